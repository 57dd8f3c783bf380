package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Save helper of the full-screen view: the activity the save results are shown on, and the
 * settings that name the wallpaper folder (the downloaded/offline screen reads the name too).
 */
public class DownloadHelper {
    public Context context;
    public Settings settings;

    public DownloadHelper(Activity activity) {
        this.context = activity;
        this.settings = new Settings(activity.getSharedPreferences("IphoneWallpaper", Context.MODE_PRIVATE));
    }

    /**
     * The "IphoneWallpaper" preferences, read the same way WallpaperApp's download task reads them.
     */
    public static class Settings {
        public final SharedPreferences prefs;

        public Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getFolderName() {
            return prefs.getString("gallery_name", "IphoneWallpaper");
        }
    }
}

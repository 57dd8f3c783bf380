package app.download;

import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;

import java.io.File;

/**
 * Runs on the UI thread after the full-screen view wrote a wallpaper: tells the user where it was
 * saved and rechecks the saved copy so the save button is hidden.
 */
public class SaveSuccessRunnable implements Runnable {
    public final DownloadHelper helper;
    public final File file;

    public SaveSuccessRunnable(DownloadHelper helper, File file) {
        this.helper = helper;
        this.file = file;
    }

    @Override
    public void run() {
        Toast.makeText(helper.context, "Wallpaper saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        ((Wallpaper_FullScreenActivity) helper.context).isSavedLocally();
    }
}

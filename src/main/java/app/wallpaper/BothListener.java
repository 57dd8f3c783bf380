/*
 * Applies a bitmap chosen in the full-screen view to both wallpapers when its dialog option is
 * tapped. The static set is shared with HomeListener and LockListener, which differ only in the
 * flags and message they pass.
 */
package app.wallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;

import java.io.IOException;

/**
 * "Both" option of the full-screen view's apply dialog: sets the shown bitmap as the wallpaper of
 * both the home and the lock screen, closes the dialog and tells the user.
 */
public class BothListener implements View.OnClickListener {
    public final Wallpaper_FullScreenActivity activity;
    public final Bitmap bitmap;
    public final Dialog dialog;

    public BothListener(Wallpaper_FullScreenActivity activity, Bitmap bitmap, Dialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        set(activity, bitmap, dialog, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, "Home and lock screen wallpaper set");
    }

    /**
     * What each option of the dialog does: sets the bitmap on the given screens (WallpaperManager
     * flags), tells the user with done or the error, and closes the dialog.
     */
    public static void set(Wallpaper_FullScreenActivity activity, Bitmap bitmap, Dialog dialog, int which, String done) {
        try {
            // A null crop rect uses the whole bitmap, and true allows the system to back it up.
            WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which);
            Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
        // Outside the try, so the dialog closes after a success and after an IOException alike.
        dialog.dismiss();
    }
}

/*
 * Applies a bitmap bound at construction to the lock screen only, by handing BothListener.set just
 * FLAG_LOCK; the home screen is not written by this call.
 */
package app.wallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_FullScreenActivity;

/**
 * "Lock" option of the full-screen view's apply dialog: sets the shown bitmap as the wallpaper of
 * the lock screen, closes the dialog and tells the user.
 */
public class LockListener implements View.OnClickListener {
    public final Wallpaper_FullScreenActivity activity;
    public final Bitmap bitmap;
    public final Dialog dialog;

    public LockListener(Wallpaper_FullScreenActivity activity, Bitmap bitmap, Dialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // FLAG_LOCK (2) alone targets the lock wallpaper; failure handling and the dialog's
        // dismissal are left to set.
        BothListener.set(activity, bitmap, dialog, WallpaperManager.FLAG_LOCK, "Lock screen wallpaper set");
    }
}

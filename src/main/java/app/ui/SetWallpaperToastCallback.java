/*
 * Ad callback used by the set-wallpaper task. When the ad closes it shows a short success toast on
 * the task's outer activity.
 */
package app.ui;

import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;

import app.core.AdManager;

public final class SetWallpaperToastCallback implements AdManager.AdCallback {
    /**
     * Only the task's outer activity is used, as the toast context; the message argument is
     * ignored.
     */
    public final HDCamera_WallpaperSetActivity.SetWallpaperTask owner;

    @Override
    public final void onAdClosed(String message) {
        // The toast is shown after the ad flow completes.
        Toast.makeText(owner.outer, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }

    public SetWallpaperToastCallback(HDCamera_WallpaperSetActivity.SetWallpaperTask owner) {
        this.owner = owner;
    }
}

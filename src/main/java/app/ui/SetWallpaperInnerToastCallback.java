/*
 * Ad callback that confirms the wallpaper was set, with a short toast once the ad closes. It uses
 * the owning listener's outer activity as the toast context.
 */
package app.ui;

import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;

import app.core.AdManager;

/**
 * The toast text is fixed and does not depend on the message passed in.
 */
public final class SetWallpaperInnerToastCallback implements AdManager.AdCallback {
    public final HDCamera_WallpaperSetActivity.SetWallpaperListener owner;

    @Override
    public final void onAdClosed(String message) {
        // This mirrors SetWallpaperToastCallback, but for the listener owner.
        Toast.makeText(owner.outer, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }

    public SetWallpaperInnerToastCallback(HDCamera_WallpaperSetActivity.SetWallpaperListener owner) {
        this.owner = owner;
    }
}

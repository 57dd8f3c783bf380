package app.ui;

import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;

import app.core.AdManager;

public final class SetWallpaperToastCallback implements AdManager.AdCallback {
    public final HDCamera_WallpaperSetActivity.SetWallpaperTask owner;

    @Override
    public final void onAdClosed(String message) {
        // 0 is Toast.LENGTH_SHORT. The toast is shown after the ad flow completes.
        Toast.makeText(owner.outer, "Set Wallpaper Successfully", 0).show();
    }

    public SetWallpaperToastCallback(HDCamera_WallpaperSetActivity.SetWallpaperTask owner) {
        this.owner = owner;
    }
}

package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

import app.core.AdManager;

/**
 * Ad callback of the hub's download entry: opens the wallpaper files screen on the wallpapers
 * saved to Downloads once the ad flow completes.
 */
public final class DownloadWallClickListener implements AdManager.AdCallback {
    public final HDCamera_ListWallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        activity.startActivity(new Intent(activity, HDCamera_DownloadWallpaperSetActivity.class));
    }

    public DownloadWallClickListener(HDCamera_ListWallpaperActivity activity) {
        this.activity = activity;
    }
}

package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

import app.core.AdManager;

/**
 * Ad callback of the hub's offline entry: opens the wallpaper files screen on the copies kept
 * for offline use once the ad flow completes. That screen starts their download, from the server
 * of the last online list opened (ServerConfig.baseUrl).
 */
public final class OfflineWallClickListener implements AdManager.AdCallback {
    public final HDCamera_ListWallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        activity.startActivity(new Intent(activity, HDCamera_DownloadWallpaperSetActivity.class).putExtra("offline", true));
    }

    public OfflineWallClickListener(HDCamera_ListWallpaperActivity activity) {
        this.activity = activity;
    }
}

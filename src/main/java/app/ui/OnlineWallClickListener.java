package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_AWallPaperActivity;

import app.core.AdManager;
import app.wallpaper.ServerConfig;

/**
 * Ad callback of the hub's first online entry: points the online screen at the first
 * wallpaper server of the remote config and opens it once the ad flow completes.
 */
public final class OnlineWallClickListener implements AdManager.AdCallback {
    public final HDCamera_ListWallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        ServerConfig.baseUrl = ServerConfig.wallpaper1;
        activity.startActivity(new Intent(activity, HDCamera_AWallPaperActivity.class));
    }

    public OnlineWallClickListener(HDCamera_ListWallpaperActivity activity) {
        this.activity = activity;
    }
}

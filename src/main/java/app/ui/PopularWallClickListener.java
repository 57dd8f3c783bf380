package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_PopularWallActivity;

import app.core.AdManager;

/**
 * Ad callback of the hub's popular entry: opens the popular wallpaper screen once the ad flow
 * completes.
 */
public final class PopularWallClickListener implements AdManager.AdCallback {
    public final HDCamera_ListWallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        activity.startActivity(new Intent(activity, HDCamera_PopularWallActivity.class));
    }

    public PopularWallClickListener(HDCamera_ListWallpaperActivity activity) {
        this.activity = activity;
    }
}

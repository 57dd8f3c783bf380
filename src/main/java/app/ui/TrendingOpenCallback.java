/*
 * Ad callback that opens the trending wallpaper screen from the wallpaper list activity after the
 * ad closes, whatever message it carries.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_TrendingWallActivity;

import app.core.AdManager;

public final class TrendingOpenCallback implements AdManager.AdCallback {
    public final HDCamera_ListWallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        // Started from the activity itself, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(activity, HDCamera_TrendingWallActivity.class));
    }

    public TrendingOpenCallback(HDCamera_ListWallpaperActivity activity) {
        this.activity = activity;
    }
}

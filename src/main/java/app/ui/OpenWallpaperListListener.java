/*
 * Callback that opens HDCamera_ListWallpaperActivity from HDCamera_SecondActivity once an ad
 * closes, so the wallpaper list shows only after the ad.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

import app.core.AdManager;

public final class OpenWallpaperListListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenWallpaperListListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // adTag is not used.
        activity.startActivity(new Intent(activity, HDCamera_ListWallpaperActivity.class));
    }
}

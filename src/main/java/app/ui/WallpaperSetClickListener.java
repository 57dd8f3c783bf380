/*
 * Click handler that asks the ad manager to show a full-screen ad, handing it a
 * WallpaperSetAdCallback built on this activity.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;

import app.core.AdManager;

public final class WallpaperSetClickListener implements View.OnClickListener {
    public final HDCamera_WallpaperSetActivity activity;

    @Override
    public final void onClick(View view) {
        AdManager.getInstance().showFullScreenAd(activity, new WallpaperSetAdCallback(activity));
    }

    public WallpaperSetClickListener(HDCamera_WallpaperSetActivity activity) {
        this.activity = activity;
    }
}

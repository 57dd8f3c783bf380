package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_activity.Cat_WallpaperActivity;

import app.core.AdManager;

/**
 * Ad callback of the hub's category entry: opens the category wallpaper tabs once the ad flow
 * completes.
 */
public final class AllCatClickListener implements AdManager.AdCallback {
    public final HDCamera_ListWallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        activity.startActivity(new Intent(activity, Cat_WallpaperActivity.class));
    }

    public AllCatClickListener(HDCamera_ListWallpaperActivity activity) {
        this.activity = activity;
    }
}

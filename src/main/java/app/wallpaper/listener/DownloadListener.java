/*
 * Holds the category activity so that, when AdManager reports the ad closed, it can open the
 * downloads screen without the offline extra, which makes that screen list the Downloads folder.
 */
package app.wallpaper.listener;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_activity.Cat_WallpaperActivity;

import app.core.AdManager;

/**
 * Ad callback of the category screen's download entry: opens the wallpapers saved to Downloads,
 * like the hub's download entry, once the ad flow completes.
 */
public final class DownloadListener implements AdManager.AdCallback {
    public final Cat_WallpaperActivity activity;

    @Override
    public final void onAdClosed(String message) {
        // The screen is started from the callback, so nothing opens unless AdManager calls
        // onAdClosed.
        activity.startActivity(new Intent(activity, HDCamera_DownloadWallpaperSetActivity.class));
    }

    public DownloadListener(Cat_WallpaperActivity activity) {
        this.activity = activity;
    }
}

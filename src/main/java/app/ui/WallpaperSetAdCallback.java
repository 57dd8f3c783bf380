/*
 * Bridges AdManager's ad-closed callback to the wallpaper set screen, starting that screen's
 * SetWallpaperTask each time the callback fires.
 */
package app.ui;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;

import app.core.AdManager;

/**
 * Full-screen ad callback of the set screen's home button: once the ad is gone it starts the task
 * that sets the shown wallpaper on the home screen.
 */
public final class WallpaperSetAdCallback implements AdManager.AdCallback {
    /**
     * Needed for the qualified creation activity.new SetWallpaperTask(), since the task is an
     * inner class of that activity.
     */
    public final HDCamera_WallpaperSetActivity activity;

    @Override
    public final void onAdClosed(String message) {
        // A fresh task per call, since an AsyncTask instance runs only once.
        activity.new SetWallpaperTask().execute();
    }

    public WallpaperSetAdCallback(HDCamera_WallpaperSetActivity activity) {
        this.activity = activity;
    }
}

/*
 * Click handler that starts the home-screen wallpaper task of
 * HDCamera_DownloadWallpaperSetActivity.
 */
package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

public final class DownloadWallpaperClickListener implements View.OnClickListener {
    public final HDCamera_DownloadWallpaperSetActivity activity;

    public DownloadWallpaperClickListener(HDCamera_DownloadWallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A fresh inner task is built on each click, because one AsyncTask instance can be
        // executed only once.
        activity.new HomeWallpaperTask().execute();
    }
}

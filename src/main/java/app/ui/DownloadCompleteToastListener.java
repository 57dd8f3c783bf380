package app.ui;

import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

import app.core.AdManager;

public final class DownloadCompleteToastListener implements AdManager.AdCallback {
    public final HDCamera_DownloadWallpaperSetActivity.HomeWallpaperTask holder;

    public DownloadCompleteToastListener(HDCamera_DownloadWallpaperSetActivity.HomeWallpaperTask task) {
        this.holder = task;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // The toast waits for the ad to close. The text matches the lock-task toast.
        Toast.makeText(this.holder.activity, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }
}

package app.ui;

import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

import app.core.AdManager;

public final class DownloadCompleteToastListener implements AdManager.AdCallback {
    public final HDCamera_DownloadWallpaperSetActivity.WallpaperDownloadTask holder;

   public DownloadCompleteToastListener(HDCamera_DownloadWallpaperSetActivity.WallpaperDownloadTask wallpaperDownloadTask) {
        this.holder = wallpaperDownloadTask;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // The toast waits for the ad to close. The text matches the apply-task toast.
        Toast.makeText(this.holder.activity, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }
}

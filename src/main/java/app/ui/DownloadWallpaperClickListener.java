package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

public final class DownloadWallpaperClickListener implements View.OnClickListener {
    public final HDCamera_DownloadWallpaperSetActivity activity;

    public DownloadWallpaperClickListener(HDCamera_DownloadWallpaperSetActivity downloadWallpaperSetActivity) {
        this.activity = downloadWallpaperSetActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HDCamera_DownloadWallpaperSetActivity downloadWallpaperSetActivity = this.activity;
        // A fresh task is created per click because an AsyncTask instance can run only once. The
        // inner-class form binds it to this activity.
        downloadWallpaperSetActivity.new WallpaperDownloadTask().execute(new Void[0]);
    }
}

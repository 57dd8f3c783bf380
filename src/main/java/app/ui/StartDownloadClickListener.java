package app.ui;

import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

public final class StartDownloadClickListener implements View.OnClickListener  {
    public final HDCamera_DownloadWallpaperSetActivity activity;

    public StartDownloadClickListener(HDCamera_DownloadWallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starts the lock screen task. A new instance is created per click since an AsyncTask runs
        // only once.
        activity.new LockWallpaperTask().execute();
    }
}

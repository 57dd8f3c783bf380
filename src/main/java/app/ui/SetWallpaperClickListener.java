package app.ui;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

import java.util.Objects;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final HDCamera_DownloadWallpaperSetActivity activity;

    public SetWallpaperClickListener(HDCamera_DownloadWallpaperSetActivity wall4) {
        this.activity = wall4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HDCamera_DownloadWallpaperSetActivity downloadWallpaperSetActivity = this.activity;
        Objects.requireNonNull(downloadWallpaperSetActivity);
        try {
            // decodeFile returns null for a missing or undecodable file. Any exception from
            // decoding or setting is caught and shown.
            downloadWallpaperSetActivity.setWallpaper(BitmapFactory.decodeFile(downloadWallpaperSetActivity.imagePath));
        } catch (Exception exception) {
            Toast.makeText(downloadWallpaperSetActivity, exception.toString(), Toast.LENGTH_LONG).show();
        }
    }
}

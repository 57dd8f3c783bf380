package app.ui;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_DownloadWallpaperSetActivity;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final HDCamera_DownloadWallpaperSetActivity activity;

    public SetWallpaperClickListener(HDCamera_DownloadWallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // decodeFile returns null for a missing or undecodable file. Any exception from
            // decoding or setting is caught and shown.
            activity.setWallpaper(BitmapFactory.decodeFile(activity.imagePath));
        } catch (Exception exception) {
            Toast.makeText(activity, exception.toString(), Toast.LENGTH_LONG).show();
        }
    }
}

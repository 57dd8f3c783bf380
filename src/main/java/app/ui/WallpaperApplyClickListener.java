package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;

public final class WallpaperApplyClickListener implements View.OnClickListener {
    public final HDCamera_WallpaperSetActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            // If the drawable is missing or is not a BitmapDrawable, or setting fails, the user is
            // told.
            activity.setWallpaper(((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
        } catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public WallpaperApplyClickListener(HDCamera_WallpaperSetActivity activity) {
        this.activity = activity;
    }
}

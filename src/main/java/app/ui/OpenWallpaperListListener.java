package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ListWallpaperActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

import app.core.AdManager;

import java.util.Objects;

/**
 * Navigation happens only in onAdClosed, after the ad is gone; adTag is ignored.
 */
public final class OpenWallpaperListListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenWallpaperListListener(HDCamera_SecondActivity hDCamera_SecondActivity) {
        this.activity = hDCamera_SecondActivity;
    }

    @Override // app.core.AdManager.AdCallback
    public final void onAdClosed(String adTag) {
        HDCamera_SecondActivity hDCamera_SecondActivity = this.activity;
        // Throws NullPointerException here rather than inside the Intent constructor.
        Objects.requireNonNull(hDCamera_SecondActivity);
        hDCamera_SecondActivity.startActivity(new Intent(hDCamera_SecondActivity, HDCamera_ListWallpaperActivity.class));
    }
}

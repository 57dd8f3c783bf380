package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SelectImageListActivity;

import app.core.AdManager;

import java.util.Objects;

public final class OpenImageListListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenImageListListener(HDCamera_SecondActivity hDCamera_SecondActivity) {
        this.activity = hDCamera_SecondActivity;
    }

    @Override // app.core.AdManager.AdCallback
    public final void onAdClosed(String adTag) {
        HDCamera_SecondActivity hDCamera_SecondActivity = this.activity;
        Objects.requireNonNull(hDCamera_SecondActivity);
        hDCamera_SecondActivity.startActivity(new Intent(hDCamera_SecondActivity, HDCamera_SelectImageListActivity.class));
    }
}

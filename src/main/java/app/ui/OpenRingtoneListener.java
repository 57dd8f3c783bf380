package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

import app.core.AdManager;

import java.util.Objects;

/**
 * Navigation to the ringtone screen waits for onAdClosed; adTag is not used.
 */
public final class OpenRingtoneListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenRingtoneListener(HDCamera_SecondActivity hDCamera_SecondActivity) {
        this.activity = hDCamera_SecondActivity;
    }

    @Override // app.core.AdManager.AdCallback
    public final void onAdClosed(String adTag) {
        HDCamera_SecondActivity hDCamera_SecondActivity = this.activity;
        // Throws NullPointerException here rather than inside the Intent constructor.
        Objects.requireNonNull(hDCamera_SecondActivity);
        hDCamera_SecondActivity.startActivity(new Intent(hDCamera_SecondActivity, HDCamera_RingToneActivity.class));
    }
}

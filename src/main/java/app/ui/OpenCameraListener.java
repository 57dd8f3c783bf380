/*
 * Callback that opens HDCamera_ProCameraActivity from HDCamera_SecondActivity once an ad closes,
 * so the screen change waits for the ad.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProCameraActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

import app.core.AdManager;

public final class OpenCameraListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenCameraListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // adTag is not consulted.
        activity.startActivity(new Intent(activity, HDCamera_ProCameraActivity.class));
    }
}

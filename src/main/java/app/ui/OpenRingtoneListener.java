/*
 * Callback that opens HDCamera_RingToneActivity from HDCamera_SecondActivity once an ad closes, so
 * the ringtone screen appears only after the ad.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_RingToneActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;

import app.core.AdManager;

public final class OpenRingtoneListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenRingtoneListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // adTag plays no part.
        activity.startActivity(new Intent(activity, HDCamera_RingToneActivity.class));
    }
}

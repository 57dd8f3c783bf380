/*
 * Callback that opens HDCamera_SelectImageListActivity from HDCamera_SecondActivity once an ad
 * closes, so navigation waits for the ad to finish.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SelectImageListActivity;

import app.core.AdManager;

public final class OpenImageListListener implements AdManager.AdCallback {
    public final HDCamera_SecondActivity activity;

    public OpenImageListListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // The ad tag is not checked.
        activity.startActivity(new Intent(activity, HDCamera_SelectImageListActivity.class));
    }
}

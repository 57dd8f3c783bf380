/*
 * Ad-close callback that moves from HDCamera_SecondActivity into the face-filter screen of the
 * com.syneno.livefacefiltersandeditor package.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SecondActivity;
import com.syneno.livefacefiltersandeditor.StartActivity;

import app.core.AdManager;

public final class OpenStartActivityListener implements AdManager.AdCallback {
    /**
     * The activity serves as both launch context and caller.
     */
    public final HDCamera_SecondActivity activity;

    public OpenStartActivityListener(HDCamera_SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String adTag) {
        // Launches StartActivity once the ad closes; adTag is ignored.
        activity.startActivity(new Intent(activity, StartActivity.class));
    }
}

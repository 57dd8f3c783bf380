/*
 * Ends the splash by starting the home screen and finishing the splash; AppOpenManager.goOn calls
 * run directly rather than posting it.
 */
package app.ui;

import android.content.Intent;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_HomeActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SplashActivity;

/**
 * The splash's last step: opens the home screen and closes the splash.
 */
public class SplashDelayRunnable implements Runnable {
    public final HDCamera_SplashActivity activity;

    public SplashDelayRunnable(HDCamera_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HDCamera_HomeActivity.class));
        // Finishing after the start takes the splash off the back stack, so back from home does
        // not return to it.
        activity.finish();
    }
}

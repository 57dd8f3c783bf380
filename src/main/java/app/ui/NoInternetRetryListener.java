package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SplashActivity;

import app.core.WallpaperApp;

/**
 * Retry of the splash's no-internet panel: checks again the same way the splash does; once online
 * the panel is hidden and the config is fetched, otherwise the panel stays.
 */
public class NoInternetRetryListener implements View.OnClickListener {
    public final HDCamera_SplashActivity activity;
    public final RelativeLayout panel;

    public NoInternetRetryListener(HDCamera_SplashActivity activity, RelativeLayout panel) {
        this.activity = activity;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable() && WallpaperApp.instance.checkInternetSpeed(1000)) {
            panel.setVisibility(View.GONE);
            activity.fetchRemoteConfig();
        } else {
            panel.setVisibility(View.VISIBLE);
        }
    }
}

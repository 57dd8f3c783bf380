/*
 * Shows the exit layout; yesclick marks the app as closing through AppOpenManager's static flag,
 * then finishes this activity and every one below it with the same affinity.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.AppOpenManager;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

/**
 * Exit screen that home's back leads to: Exit closes the app.
 */
public class HDCamera_ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_exit);
    }

    public void yesclick(View view) {
        // Set before the activities finish, so the flag is already true while they close.
        AppOpenManager.isAppClosing = true;
        finishAffinity();
    }
}

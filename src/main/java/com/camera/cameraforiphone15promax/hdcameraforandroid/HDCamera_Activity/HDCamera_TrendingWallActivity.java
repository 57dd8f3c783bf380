/*
 * Shows a full-screen page with a banner ad and hosts TrendingWallFragment in the mainframe
 * container. The back arrow and system back both pass through an ad step before closing.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import d.d.a.a.j.m.TrendingWallFragment;

public class HDCamera_TrendingWallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_hdcamera_trending_wall);

        FrameLayout admobBanner = findViewById(R.id.admobBanner);
        AdManager.getInstance().showBanner(HDCamera_TrendingWallActivity.this, admobBanner);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TrendingWallFragment f = new TrendingWallFragment();
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is replaced on every onCreate, including a recreation in which the fragment
        // manager has already restored the previous one.
        fm.beginTransaction().replace(R.id.mainframe, f).commit();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only from the showAdThen callback, whatever isShown reports.
        AdManager.getInstance().showAdThen(this, isShown -> super.onBackPressed());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

}

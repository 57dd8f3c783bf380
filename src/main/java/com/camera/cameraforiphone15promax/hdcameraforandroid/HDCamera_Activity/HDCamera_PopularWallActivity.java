/*
 * Shows a WallpaperListFragment in the mainframe container under a native banner ad. The back key,
 * from the system or from ivBack, waits for AdManager's back ad callback before closing.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.wallpaper.fragment.WallpaperListFragment;

public class HDCamera_PopularWallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hdcamera_popular_wall);

        FrameLayout frameLayout  = findViewById(R.id.admobNative_banner);
        AdManager.getInstance().showNativeBanner(HDCamera_PopularWallActivity.this,frameLayout);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The fragment is replaced in every onCreate, including after a configuration change, so a
        // new fragment takes the place of any one the system restored.
        WallpaperListFragment libraryFragment = new WallpaperListFragment();
        FragmentManager wallpaperactivity = getSupportFragmentManager();
        wallpaperactivity.beginTransaction().replace(R.id.mainframe, libraryFragment).commit();
    }


    @Override
    public void onBackPressed() {
        // The activity closes only when AdManager invokes this callback.
        AdManager.getInstance().showBackAd(HDCamera_PopularWallActivity.this, result -> super.onBackPressed());
    }
}

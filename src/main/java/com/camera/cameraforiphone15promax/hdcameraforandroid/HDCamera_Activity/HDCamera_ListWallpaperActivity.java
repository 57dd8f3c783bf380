/*
 * Menu screen of wallpaper sources: every click handler first shows an interstitial through
 * AdManager and passes it a listener built from this activity, and that listener decides what
 * follows the ad. A large native ad fills the admobNativeLarge frame on creation, and the back key
 * also waits for the back ad callback before closing.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.ui.AllCatClickListener;
import app.ui.DownloadWallClickListener;
import app.ui.OfflineWallClickListener;
import app.ui.OnlineWallClickListener;
import app.ui.OnlineWallpaperClickListener2;
import app.ui.PopularWallClickListener;
import app.ui.TrendingOpenCallback;

public class HDCamera_ListWallpaperActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The screen closes only when AdManager invokes this callback, so closing depends on how
        // the back ad finishes.
        AdManager.getInstance().showBackAd(HDCamera_ListWallpaperActivity.this, result -> super.onBackPressed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_list_wallpaper);

        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        AdManager.getInstance().showNativeLarge(HDCamera_ListWallpaperActivity.this, frameLayout);
    }

    public void allcatwallpaperclick(View view) {
        // Each handler below follows the same pattern and differs only in the listener class
        // handed to showInterstitial.
        AdManager.getInstance().showInterstitial(HDCamera_ListWallpaperActivity.this, new AllCatClickListener(this));
    }

    public void downloadwallpaperclick2(View view) {
        AdManager.getInstance().showInterstitial(HDCamera_ListWallpaperActivity.this, new DownloadWallClickListener(this));
    }

    public void offlinewallpaperclick(View view) {
        AdManager.getInstance().showInterstitial(HDCamera_ListWallpaperActivity.this, new OfflineWallClickListener(this));
    }

    public void onlinewallpaperclick(View view) {
        AdManager.getInstance().showInterstitial(HDCamera_ListWallpaperActivity.this, new OnlineWallClickListener(this));
    }

    public void onlinewallpaperclick2(View view) {
        AdManager.getInstance().showInterstitial(HDCamera_ListWallpaperActivity.this, new OnlineWallpaperClickListener2(this));
    }

    public void popularwallpaperclick2(View view) {
        AdManager.getInstance().showInterstitial(HDCamera_ListWallpaperActivity.this, new PopularWallClickListener(this));
    }


    public void trendingwallpaperclick2(View view) {
        // Unlike the other handlers this one passes this instead of the qualified activity
        // reference, which refers to the same activity here.
        AdManager.getInstance().showInterstitial(this, new TrendingOpenCallback(this));
    }
}

/*
 * Hosts a four-tab wallpaper browser with a native ad above it. Four icon tabs and a ViewPager
 * adapter built for four pages are kept in step in both directions: a page change listener selects
 * the matching tab, and selecting a tab moves the pager. The back action and the download click
 * both go through AdManager first, and the real action is passed in as a callback or listener.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.core.AdManager;
import app.wallpaper.adapter.WallpaperPagerAdapter;
import app.wallpaper.listener.DownloadListener;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;
import com.google.android.material.tabs.TabLayout;

public class Cat_WallpaperActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_cat__wallpaper);
        FrameLayout nativeAdContainer = findViewById(R.id.admobNative_banner);
        AdManager.getInstance().showNative(this,nativeAdContainer);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.home));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.trending));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.popular));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.iphone));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The page count 4 must match the four tabs added above, because tabs and pages are paired
        // by position.
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, getSupportFragmentManager(), 4);
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(viewPager.getCurrentItem());
        // Swiping to a page updates the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's index is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * The View parameter fits the shape of a click handler; the interstitial call receives a
     * DownloadListener bound to this activity.
     */
    public void downloadwallpaperclick22(View view){
        AdManager.getInstance().showInterstitial(Cat_WallpaperActivity.this,new DownloadListener(Cat_WallpaperActivity.this));

    }



    @Override
    public void onBackPressed() {
        // The system back action runs only when AdManager calls this callback; adResult is
        // ignored.
        AdManager.getInstance().showBackAd(this, adResult -> super.onBackPressed());
    }

    @Override
    public void onStart() {
        super.onStart();
    }



}

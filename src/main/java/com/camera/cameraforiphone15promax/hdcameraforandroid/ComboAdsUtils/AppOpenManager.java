/*
 * Loads at most one app-open ad per construction and decides only when it arrives whether to show
 * it, using static flags the rest of the app sets. A load failure, a blocked show, a show failure
 * and the ad's dismissal all end in goOn, which moves the splash to home only while it is still
 * the current, unfinished activity.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.SplashDelayRunnable;

/**
 * App-open ad of the splash. The splash sets the statics and constructs it; with a non-empty
 * adUnitId it loads an app-open ad and shows it over currentActivity (only while isAdEnabled, and
 * not while the splash is active or the app is closing). Once the ad is closed, or when none
 * loads or shows, a splash in currentActivity goes on to home. With an empty adUnitId nothing
 * loads and the splash goes on by its own timer.
 */
public class AppOpenManager {
    /**
     * Read when the ad arrives, not when loading starts, so a change made during the load still
     * counts.
     */
    public static boolean isSplashActive = false;
    public static boolean isAdEnabled = false;
    public static boolean isAppClosing = false;
    public static Activity currentActivity;
    public static String adUnitId = "";

    public AppOpenManager(Application application) {
        // With a null or empty id no load happens, neither callback runs and this class never
        // calls goOn.
        if (adUnitId != null && !adUnitId.isEmpty()) {
            AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    showAd(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("TAGappopen", "onAdFailedToLoad: " + loadAdError);
                    goOn();
                }
            });
        }
    }

    public void showAd(AppOpenAd ad) {
        // Dropping the ad still calls goOn, so a splash waiting on this result is released either
        // way.
        if (!isAdEnabled || isSplashActive || isAppClosing || currentActivity == null) {
            goOn();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                goOn();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                goOn();
            }
        });
        ad.show(currentActivity);
    }

    /** Hands a waiting splash on to the home screen. */
    public void goOn() {
        // isFinishing keeps a splash that already moved on, for example by its own timer, from
        // opening home a second time.
        if (currentActivity instanceof HDCamera_SplashActivity && !currentActivity.isFinishing()) {
            new SplashDelayRunnable((HDCamera_SplashActivity) currentActivity).run();
        }
    }
}

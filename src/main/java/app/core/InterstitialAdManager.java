package app.core;

import android.app.Activity;
import android.util.Log;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the one interstitial the ad steps show. The splash sets adData and adsEnabled and starts
 * loadAd; shouldShow is turned off when the app-open ad takes the interstitial's place. adLoaded
 * is true only while a loaded ad is waiting to be shown.
 */
public class InterstitialAdManager {
    public static InterstitialAdManager instance;

    public AppAdAllData_Pojo adData;
    public boolean adLoaded = false;
    public boolean adsEnabled = false;
    public boolean shouldShow = true;
    public InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Asks for an ad with the config's interstitial unit; the answer arrives later on the main
     * thread.
     */
    public void loadAd(Activity activity) {
        adLoaded = false;
        InterstitialAd.load(activity, adData.getAdmobinterid(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("TAGinterstitial", "onAdFailedToLoad: " + loadAdError);
                interstitialAd = null;
                adLoaded = false;
            }
        });
    }
}

package app.core;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Keeps one banner loaded ahead for the screens' banner slots. It loads only when the splash has
 * enabled ads; loaded stays false until the banner has an ad.
 */
public class BannerAdManager {
    public static BannerAdManager instance;

    public AdView adView;
    public boolean loaded = false;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void preload(Activity activity) {
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        if (!ads.adsEnabled) {
            return;
        }
        loaded = false;
        final AdView view = new AdView(activity.getApplicationContext());
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId(ads.adData.getAdmobbannerid());
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView = view;
                loaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("TAGbanner", "onAdFailedToLoad: " + loadAdError);
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }
}

package app.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Runs the ad step in front of a screen change and hands control on through AdCallback once the
 * ad is gone. With no ad to show, the callback runs at once, so navigation never waits on an ad.
 * Interstitial-like steps and the back step show InterstitialAdManager's loaded ad (interstitial
 * steps only while its shouldShow is on), banner slots get BannerAdManager's loaded banner, and
 * native slots stay as they are.
 */
public class AdManager {

    public interface AdCallback {
        void onAdClosed(String adTag);
    }

    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        // shouldShow is off while the app-open ad stands in for interstitials.
        if (InterstitialAdManager.getInstance().shouldShow) {
            showFullScreen(activity, callback, "interstitial");
        } else {
            callback.onAdClosed("interstitial");
        }
    }

    public void showAd(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showAdThen(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showFullScreenAd(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showInterstitialAd(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showBackInterstitial(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showBackAd(Activity activity, AdCallback callback) {
        showFullScreen(activity, callback, "back");
    }

    /**
     * Shows the loaded interstitial with the loader behind it and calls back once it is closed;
     * the next one starts loading then. With none loaded the callback runs at once.
     */
    public void showFullScreen(final Activity activity, final AdCallback callback, final String adTag) {
        final InterstitialAdManager ads = InterstitialAdManager.getInstance();
        if (!ads.adsEnabled || !ads.adLoaded || ads.interstitialAd == null) {
            callback.onAdClosed(adTag);
            return;
        }
        InterstitialAd ad = ads.interstitialAd;
        ads.interstitialAd = null;
        ads.adLoaded = false;
        LoaderDialog.getInstance().showLoader(activity);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                closed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                closed();
            }

            void closed() {
                LoaderDialog.getInstance().dismissLoader();
                ads.loadAd(activity);
                callback.onAdClosed(adTag);
            }
        });
        ad.show(activity);
    }

    public void showBanner(Activity activity, FrameLayout container) {
        BannerAdManager banner = BannerAdManager.getInstance();
        if (banner.loaded && banner.adView != null) {
            // The one preloaded banner moves to the screen now showing it.
            if (banner.adView.getParent() != null) {
                ((ViewGroup) banner.adView.getParent()).removeView(banner.adView);
            }
            container.removeAllViews();
            container.addView(banner.adView);
        }
    }

    /** No native ad unit in the config: the slot stays empty. */
    public void showNative(Activity activity, FrameLayout container) {
    }

    public void showNativeBanner(Activity activity, FrameLayout container) {
        showNative(activity, container);
    }

    public void showNativeLarge(Activity activity, FrameLayout container) {
        showNative(activity, container);
    }
}

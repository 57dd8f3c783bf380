package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for AdMob's interstitial (not served here). It never fills: load answers with a
 * "no fill" error on the main looper, so no instance is ever handed out.
 */
public abstract class InterstitialAd {
    /**
     * Every argument but callback is ignored; AdMob would request an ad for adUnitId.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdRequest.fail(callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's callback of a shown full-screen ad (not served here).
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

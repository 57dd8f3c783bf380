package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's initialisation callback (not served here).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}

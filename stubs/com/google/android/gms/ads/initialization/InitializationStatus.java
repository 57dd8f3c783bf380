package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's initialisation result (not served here); carries nothing.
 */
public interface InitializationStatus {
}

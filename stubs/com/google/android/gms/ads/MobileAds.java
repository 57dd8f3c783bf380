package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for AdMob (not served here): initialisation only reports that it is complete.
 */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Answers synchronously, inside initialize; AdMob answers later, asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}

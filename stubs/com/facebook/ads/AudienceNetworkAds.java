package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Meta Audience Network (not served here): initialisation does nothing.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

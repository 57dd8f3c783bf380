package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's banner sizes (not served here).
 */
public class AdSize {
    /**
     * Carries no width or height, unlike AdMob's 320x50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}

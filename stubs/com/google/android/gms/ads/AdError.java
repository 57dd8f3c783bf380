package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's error (not served here).
 */
public class AdError {
    /**
     * AdMob reads these through getCode() and getMessage(); here they are bare public fields.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}

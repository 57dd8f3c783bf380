package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's ad request (not served here). No ad ever fills: every load made with a
 * request is answered on the main looper with a "no fill" error (see fail).
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Unlike AdMob's builder, this one takes no keywords or extras, so the built request holds
         * nothing.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Stand-in only (AdMob has no such member): posts a load's "no fill" answer to the main
     * looper.
     */
    public static void fail(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}

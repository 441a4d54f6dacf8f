// Stand-in for Audience Network's AdError; the stand-in ads only ever report "No fill", posted to
// the main looper like the real SDK's callbacks.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /**
     * This stub gives no error code; the real NO_FILL is public, with code 1001.
     */
    static final AdError NO_FILL = new AdError("No fill");
    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    static void postNoFill(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_FILL));
        }
    }
}

// Stand-in for Mintegral's MTGInterstitialHandler: loads no ad and reports "no fill" on the main
// looper.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MTGInterstitialHandler {
    private InterstitialListener listener;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final InterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialLoadFail("no fill"));
        }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}

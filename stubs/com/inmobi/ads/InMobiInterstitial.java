// Stand-in for InMobi's InMobiInterstitial: loads no ad (never ready) and reports "no fill" to its
// listener on the main looper.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, InMobiAdRequestStatus.NO_FILL));
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Empty: no ad ever loads to show.
     */
    public void show() {
    }
}

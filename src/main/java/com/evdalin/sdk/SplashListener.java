package com.evdalin.sdk;

/**
 * Callbacks from SplashAd: those of an interstitial, and onAdDismiss when its time is up.
 */
public interface SplashListener extends InterstitialListener {
    /**
     * Called at most once, and only when SplashAd's timer fires before the ad finished any other
     * way.
     */
    void onAdDismiss();
}

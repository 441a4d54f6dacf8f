package com.evdalin.sdk;

/**
 * Callbacks from AdBannerView, the interstitial's content.
 */
public interface AdEventListener {
    void onAdClicked();

    void onAdClose();

    void onAdFailed(AdError error);
}

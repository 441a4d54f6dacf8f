/*
 * Callbacks for an interstitial's failure, close, click and display, made by InterstitialActivity
 * and InterstitialAd.
 */
package com.evdalin.sdk;

public interface InterstitialListener {
    void onFailed(AdError error);

    void onAdClose();

    void onAdClicked();

    void onAdDisplayed();
}

package com.evdalin.sdk;

/**
 * Callbacks through which NativeAd reports display, failure and clicks to its caller.
 */
public interface NativeAdListener {
    void onAdDisplayed(NativeAd nativeAd);
    void onFailed(AdError errorMessage);
    void onAdClicked();
    void onAdClose();
}

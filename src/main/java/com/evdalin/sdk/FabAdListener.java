/*
 * Callbacks that FabAd makes to the host app for a tap, a close, a failed request and a display.
 */
package com.evdalin.sdk;

public interface FabAdListener {
    void onAdClicked();

    void onAdClose();

    void onFailed(AdError error);

    void onAdDisplayed();
}

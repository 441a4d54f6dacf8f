package com.evdalin.sdk;

/**
 * Told by DeviceInfo when the advertising id lookup ends: onAdShown with an id, onAdClosed without.
 */
public interface AdLifecycleListener {
    void onAdShown();

    void onAdClosed();
}

package com.evdalin.sdk;

/**
 * Told by ApiClient how the install report went: onAdClicked when it was taken, onAdFailed when not.
 */
public interface AdCallbackListener {
    void onAdClicked();

    void onAdFailed();
}

/*
 * Callbacks an AdView makes to its host on click, failure, close and display.
 */
package com.evdalin.sdk;

public interface AdListener {
    public abstract void onAdClicked();

    public abstract void onFailed(AdError adError);

    public abstract void onAdClose();

    public abstract void onAdDisplayed();
}

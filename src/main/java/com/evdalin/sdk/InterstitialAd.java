/*
 * Caller-side handle for an interstitial ad. It stores an ad id and a listener and, on show(),
 * starts InterstitialActivity with the id in its extras. The listener is passed to the activity
 * through the activity's static field.
 */
package com.evdalin.sdk;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class InterstitialAd {
    private InterstitialListener listener;
    private Context context;
    private String adId = "";

    public InterstitialAd(Context context, String adId) {
        this.context = context;
        setAdId(adId);
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void loadAd() {

    }

    public void setAdListener(InterstitialListener listener) {
        this.listener = listener;
        // The activity keeps one static listener, so the last InterstitialAd to call this receives
        // the events of every launch.
        InterstitialActivity.setListener(listener);
    }

    @SuppressLint("WrongConstant")
    public void show() {
        if (SdkState.getInstance().isMainProcess(context)) {
            Intent intent = new Intent(context, InterstitialActivity.class);
            // NEW_TASK lets startActivity work from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(EncodedStrings.EXTRA_AD_ID), getAdId());
            intent.putExtras(bundle);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }

            // Fires right after the launch request, only for numeric ids, whether or not the
            // activity started.
            if (ClickHandler.getInstance().isNumeric(getAdId()) && listener != null) {
                listener.onAdDisplayed();
            }
        }
    }
}

package com.wellaren.lopscoop.common.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.util.toast.Logger;

/**
 * Google Mobile Ads loader for the "admob" and "admobn" entries of an ad list. Google Mobile Ads
 * is a stand-in here (stubs/) that serves no ad, so every request ends in "no fill": the listener
 * gets false on the main looper, as the SDK's load failure would give it, and AdLoader moves on
 * to the next entry.
 */
public class AdmobLoader {
    /**
     * Every log line carries this tag, so one filter shows every ad request and its result.
     */
    private static String TAG = "ADtestLOG:::AdmobLoader";

    public void loadContainerAd(Context context, String adId, int adFormat, LinearLayout container, AdmobListener listener) {
        // The context, format and container do not change the outcome. The listener is always told
        // false.
        reportNoFill(adId, listener);
    }

    public void loadInterstitialAd(Context context, String adId, AdmobListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadListAd(Context context, String adId, int adNumber, ContentListAdapter.ViewHolderFacebookBigPic holder, AdmobListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadRecommendListAd(Context context, String adId, int adNumber, ContentListAdapter.ViewHolderRecommendAd holder, AdmobListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadRewardedVideoAd(Context context, String adId, AdmobListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadNativeAdWithButton(Context context, String adId, LinearLayout container, Button button, AdmobListener listener) {
        reportNoFill(adId, listener);
    }

    private void reportNoFill(String adId, final AdmobListener listener) {
        Logger.log(TAG, "onAdFailedToLoad: no fill, ID:" + adId);
        // Posting rather than calling directly means onResult never runs before the load call
        // returns, and it always runs on the main thread, whatever thread called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // listener must be non-null. A null one would throw later on the main thread, away
                // from the caller.
                listener.onResult(false);
            }
        });
    }

    public interface AdmobListener {
        /**
         * Called once per load request.
         */
        void onResult(boolean adShowed);
    }
}

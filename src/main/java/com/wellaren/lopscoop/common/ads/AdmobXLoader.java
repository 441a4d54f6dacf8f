package com.wellaren.lopscoop.common.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.util.toast.Logger;

/**
 * Google Mobile Ads loader for the "admobx" entries of an ad list. Google Mobile Ads is a stand-in
 * here (stubs/) that serves no ad, so every request ends in "no fill": the listener gets false on
 * the main looper, as the SDK's load failure would give it, and AdLoader moves on to the next
 * entry.
 */
public class AdmobXLoader {
    /**
     * Used as the log tag, separate from AdmobLoader's, so logs show which loader answered.
     */
    private static String TAG = "ADtestLOG:::AdmobXLoader";

    public void loadContainerAd(Context context, String adId, int adFormat, LinearLayout container, AdmobXListener listener) {
        // Whatever the request type, the answer is the same single false.
        reportNoFill(adId, listener);
    }

    public void loadInterstitialAd(Context context, String adId, AdmobXListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadListAd(Context context, String adId, int adNumber, ContentListAdapter.ViewHolderFacebookBigPic holder, AdmobXListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadRecommendListAd(Context context, String adId, int adNumber, ContentListAdapter.ViewHolderRecommendAd holder, AdmobXListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadRewardedVideoAd(Context context, String adId, AdmobXListener listener) {
        reportNoFill(adId, listener);
    }

    public void loadNativeAd(Context context, String adId, LinearLayout container, AdmobXListener listener) {
        reportNoFill(adId, listener);
    }

    private void reportNoFill(String adId, final AdmobXListener listener) {
        Logger.log(TAG, "onAdFailedToLoad: no fill, ID:" + adId);
        // The answer goes to the main looper's queue, so callers may touch views in onResult and
        // always get it after their load call has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Needs a non-null listener. A null one would fail only when this runnable runs.
                listener.onResult(false);
            }
        });
    }

    public interface AdmobXListener {
        /**
         * Called once per load request.
         */
        void onResult(boolean adShowed);
    }
}

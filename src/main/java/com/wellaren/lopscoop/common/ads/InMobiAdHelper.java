/*
 * Loads InMobi banner and interstitial ads from a placement id given as a decimal string, and
 * reports each outcome as a boolean through InMobiCallback. A banner is built at 320x50 dp inside
 * the caller's LinearLayout and stays hidden until its load succeeds. An interstitial shows itself
 * from the load-success listener, but only when it is ready and no other app is on top. Each
 * created ad object and banner container is also added to AdResourceCleaner's static lists. Any
 * exception, such as NumberFormatException from a non-numeric id, is caught and printed, and then
 * the callback never fires.
 */
package com.wellaren.lopscoop.common.ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.db.AppPreferences;

import java.util.Map;

public class InMobiAdHelper {
    /**
     * Latest banner view; each loadBanner call replaces it, and the failure listener sets it to
     * null while the view itself stays attached to the layout.
     */
    private InMobiBanner banner;
    /**
     * Latest interstitial; each loadInterstitial call replaces it, and it is added to the cleaner
     * only after load has started.
     */
    private InMobiInterstitial interstitial;
    /**
     * Log tag for both ad kinds; the anonymous listeners read it through getTag.
     */
    private static String TAG = "ADtestLOG:::";

    static String getTag() {
        return TAG;
    }

    public void loadBanner(final Context context, final String adId,
                           final LinearLayout banner_layout, final InMobiCallback callback) {
        try {
            Logger.log(TAG, "inMobiBannerAd:" + adId);
            // An empty id reports false at once and leaves the layout untouched.
            if (StringUtils.isEmpty(adId)) {
                callback.onResult(false);
                return;
            }
            // The string id becomes the numeric placement, so "12345" maps to placement 12345; any
            // non-digit text throws here before the layout changes.
            this.banner = new InMobiBanner(context, Long.parseLong(adId));
            AdResourceCleaner.linearLayouts.add(banner_layout);
            banner_layout.setGravity(Gravity.CENTER);
            // The banner's fixed 320x50 dp slot in pixels, e.g. 640x100 on a density-2.0 screen.
            int width = dpToPx(320, context);
            int height = dpToPx(50, context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            banner_layout.addView(banner, layoutParams);
            AdResourceCleaner.linearLayouts.add(banner_layout);
            AdResourceCleaner.inMobiBanners.add(banner);
            // GONE takes no space, so the slot stays collapsed until the success listener shows
            // it; after a failed load it stays collapsed.
            banner_layout.setVisibility(View.GONE);
            Logger.log(TAG, "mopub--banner--mAdmobBannerId:" + adId);
            this.banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
            // Only load success and load failure reach the callback; every other event is logged
            // only.
            this.banner.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                    super.onAdLoadSucceeded(inMobiBanner);
                    Logger.log(getTag(), "banner_______onAdLoadSucceeded");
                    banner_layout.setVisibility(View.VISIBLE);
                    callback.onResult(true);
                }

                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                    Logger.log(getTag(), "banner_______onAdLoadFailed:" + inMobiAdRequestStatus.getMessage());
                    callback.onResult(false);
                    // Drops the helper's reference after a failure; a later loadBanner creates a
                    // fresh view.
                    banner = null;
                }

                @Override
                public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    super.onAdClicked(inMobiBanner, map);
                    Logger.log(getTag(), "banner_______onAdClicked");
                }

                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                    super.onAdDisplayed(inMobiBanner);
                    Logger.log(getTag(), "banner_______onAdDisplayed");
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {
                    super.onAdDismissed(inMobiBanner);
                    Logger.log(getTag(), "banner_______onAdDismissed");
                }

                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                    super.onUserLeftApplication(inMobiBanner);
                    Logger.log(getTag(), "banner_______onUserLeftApplication");
                }

                @Override
                public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiBanner, map);
                    Logger.log(getTag(), "banner_______onRewardsUnlocked");
                }

                @Override
                public void onRequestPayloadCreated(byte[] bytes) {
                    super.onRequestPayloadCreated(bytes);
                    Logger.log(getTag(), "banner_______onRequestPayloadCreated");
                }

                @Override
                public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                    Logger.log(getTag(), "banner_______onRequestPayloadCreationFailed");
                }
            });
            if (this.banner != null) {
                // Starts the request asynchronously; the listener above delivers the result later.
                this.banner.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a shown ad the callback gets true twice, first from onAdWillDisplay and then from
     * onAdDisplayed, so callers must tolerate repeated results.
     */
    public void loadInterstitial(final Context context, final String adId, final InMobiCallback callback) {
        try {
            Logger.log(TAG, "MopubInterstitialAd:" + adId);
            if (StringUtils.isEmpty(adId)) {
                callback.onResult(false);
                return;
            }
            Logger.log(TAG, "Mopub--Interstitial--MopubInterstitialId:" + adId);
            // The listener captures context and adId, so the preference write and the log lines
            // refer to this request.
            this.interstitial = new InMobiInterstitial(context, Long.parseLong(adId), new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                    super.onAdLoadSucceeded(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onAdLoadSucceeded" + "ID:" + adId);
                    // When another app is on top the ad loads but is not shown, and no result is
                    // reported for this request.
                    if (inMobiInterstitial.isReady()) {
                        if (!LopscoopApp.isOtherAppOnTop()) {
                            inMobiInterstitial.show();
                        }
                    } else {
                        // A loaded ad that is not ready is only logged, and the callback is not
                        // called.
                        Log.d(getTag(), "onAdLoadSuccessful inMobiInterstitial not ready" + "ID:" + adId);
                    }
                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    Logger.log(getTag(), "interstitial_____onAdLoadFailed..." + inMobiAdRequestStatus + "ID:" + adId);
                    callback.onResult(false);
                }

                @Override
                public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                    super.onAdReceived(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onAdReceived" + "ID:" + adId);
                }

                @Override
                public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    super.onAdClicked(inMobiInterstitial, map);
                    Logger.log(getTag(), "interstitial_____onAdClicked" + "ID:" + adId);
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                    super.onAdWillDisplay(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onAdWillDisplay" + "ID:" + adId);
                    // First success report, sent just before the ad appears.
                    callback.onResult(true);
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onAdDisplayed" + "ID:" + adId);
                    // Records in the AppPreferences singleton that a reward video was shown,
                    // before the second true result.
                    AppPreferences.getInstance(context).setRewardVideo(true);
                    callback.onResult(true);
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onAdDisplayFailed" + "ID:" + adId);
                    // A show that fails after a successful load still reports false.
                    callback.onResult(false);
                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onAdDismissed" + "ID:" + adId);
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                    super.onUserLeftApplication(inMobiInterstitial);
                    Logger.log(getTag(), "interstitial_____onUserLeftApplication" + "ID:" + adId);
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiInterstitial, map);
                    Logger.log(getTag(), "interstitial_____onRewardsUnlocked" + "ID:" + adId);
                }

                @Override
                public void onRequestPayloadCreated(byte[] bytes) {
                    super.onRequestPayloadCreated(bytes);
                    Logger.log(getTag(), "interstitial_____onRequestPayloadCreated" + "ID:" + adId);
                }

                @Override
                public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                    Logger.log(getTag(), "interstitial_____onRequestPayloadCreationFailed" + "ID:" + adId);
                }
            });
            // Registered with the cleaner only after load returns, so an exception from load
            // leaves it unregistered.
            interstitial.load();
            AdResourceCleaner.inMobiInterstitials.add(interstitial);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives true when a banner loads or an interstitial is about to display or has displayed,
     * and false for an empty id or a load or display failure.
     */
    public interface InMobiCallback {
        void onResult(boolean status);
    }

    /**
     * Rounds density times dp, so 50 dp at density 1.5 gives 75 px and 320 dp gives 480 px.
     */
    private int dpToPx(final int dps, final Context c) {
        return Math.round(c.getResources().getDisplayMetrics().density * dps);
    }
}

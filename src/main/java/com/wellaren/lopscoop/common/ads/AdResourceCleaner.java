/*
 * Holds public static lists of ad objects from several ad SDKs, plus the layouts and views that
 * host them, and releases them on demand. Any code in the process can add to the lists.
 * clearInterstitialAds empties the full-screen and video lists. clearBannerAds empties the banner,
 * native and container lists. Each list is drained from the front, calling the SDK's destroy,
 * unregister or cache-clearing method where one is invoked, so that after a successful run no
 * references remain here.
 */
package com.wellaren.lopscoop.common.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.wellaren.lopscoop.base.LopscoopApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are grouped by ad type. The Overflow and Extra lists hold further instances of the same
 * types as their base lists and are released exactly like them by clearBannerAds.
 */
public class AdResourceCleaner {

    /**
     * clearBannerAds unregisters native ads in these two lists from their views and then destroys
     * them. Null entries are skipped but still removed.
     */
    public static List<NativeAd> nativeAds = new ArrayList<>();
    public static List<NativeAd> nativeAdsOverflow = new ArrayList<>();

    public static List<NativeBannerAd> nativeBannerAds = new ArrayList<>();
    public static List<NativeBannerAd> nativeBannerAdsOverflow = new ArrayList<>();

    /**
     * clearInterstitialAds calls destroy on each non-null entry before removing it.
     */
    public static List<InterstitialAd> interstitialAds = new ArrayList<>();

    /**
     * Entries in adViews are hidden and then destroyed. Entries in adViewsOverflow are only
     * destroyed, with no visibility change.
     */
    public static List<AdView> adViews = new ArrayList<>();
    public static List<AdView> adViewsOverflow = new ArrayList<>();

    /**
     * clearBannerAds handles the base, Overflow and Extra lists of both Google view types the same
     * way: a null check, then destroy, then removal.
     */
    public static List<com.google.android.gms.ads.AdView> gmsAdViews = new ArrayList<>();
    public static List<PublisherAdView> publisherAdViews = new ArrayList<>();

    public static List<com.google.android.gms.ads.AdView> gmsAdViewsOverflow = new ArrayList<>();
    public static List<PublisherAdView> publisherAdViewsOverflow = new ArrayList<>();

    public static List<com.google.android.gms.ads.AdView> gmsAdViewsExtra = new ArrayList<>();
    public static List<PublisherAdView> publisherAdViewsExtra = new ArrayList<>();

    /**
     * clearInterstitialAds empties these lists by removing the entries, without any call made on
     * them.
     */
    public static List<com.google.android.gms.ads.InterstitialAd> gmsInterstitialAds = new ArrayList<>();
    public static List<PublisherInterstitialAd> publisherInterstitialAds = new ArrayList<>();

    //video ads
    public static List<RewardedVideoAd> rewardedVideoAds = new ArrayList<>();

    /**
     * clearInterstitialAds calls clearVideoCache on each of these handlers before removing it; the
     * handler itself is not destroyed.
     */
    public static List<MTGRewardVideoHandler> mintegralRewardVideoHandlers = new ArrayList<>();

    public static List<InMobiBanner> inMobiBanners = new ArrayList<>();

    public static List<InMobiInterstitial> inMobiInterstitials = new ArrayList<>();

    public static List<MtgNativeHandler> mintegralNativeHandlers = new ArrayList<>();

    public static List<MTGInterstitialHandler> mintegralInterstitialHandlers = new ArrayList<>();

    public static List<MTGInterstitialVideoHandler> mintegralInterstitialVideoHandlers = new ArrayList<>();

    /**
     * These are containers of ad views. clearBannerAds hides the linear layouts and removes the
     * children of both layout kinds.
     */
    public static List<LinearLayout> linearLayouts = new ArrayList<>();

    public static List<RelativeLayout> relativeLayouts = new ArrayList<>();


    /**
     * clearBannerAds only sets these views to GONE. They are not detached from their parents or
     * destroyed.
     */
    public static List<View> views = new ArrayList<>();

    /**
     * Drains each interstitial and rewarded-video list in turn. Every loop uses the same pattern:
     * read index i, release the entry if it is non-null, remove it, then step i back so the next
     * pass reads index 0 again. With three entries, i goes 0, then -1 back to 0, twice more, and
     * the loop stops when size reaches 0. Nothing here catches exceptions, so a throwing release
     * call stops the method and leaves the later lists untouched.
     */
    public static void clearInterstitialAds() {
        for (int i = 0; i < inMobiInterstitials.size(); i++) {
            InMobiInterstitial inMobiInterstitial = inMobiInterstitials.get(i);
            if (null != inMobiInterstitial) {
            }
            inMobiInterstitials.remove(i);
            i--;
        }

        for (int i = 0; i < mintegralInterstitialHandlers.size(); i++) {
            MTGInterstitialHandler mtgInterstitialHandler = mintegralInterstitialHandlers.get(i);
            if (null != mtgInterstitialHandler) {
            }
            mintegralInterstitialHandlers.remove(i);
            i--;
        }

        for (int i = 0; i < mintegralInterstitialVideoHandlers.size(); i++) {
            MTGInterstitialVideoHandler mtgInterstitialVideoHandler = mintegralInterstitialVideoHandlers.get(i);
            if (null != mtgInterstitialVideoHandler) {
            }
            mintegralInterstitialVideoHandlers.remove(i);
            i--;
        }

        for (int i = 0; i < gmsInterstitialAds.size(); i++) {
            com.google.android.gms.ads.InterstitialAd gmsInterstitialAd = gmsInterstitialAds.get(i);
            if (null != gmsInterstitialAd) {
            }
            gmsInterstitialAds.remove(i);
            i--;
        }

        for (int i = 0; i < publisherInterstitialAds.size(); i++) {
            PublisherInterstitialAd publisherInterstitialAd = publisherInterstitialAds.get(i);
            if (null != publisherInterstitialAd) {
            }
            publisherInterstitialAds.remove(i);
            i--;
        }

        for (int i = 0; i < interstitialAds.size(); i++) {
            InterstitialAd interstitialAd = interstitialAds.get(i);
            if (null != interstitialAd) {
                interstitialAd.destroy();
            }
            interstitialAds.remove(i);
            i--;
        }

        for (int i = 0; i < rewardedVideoAds.size(); i++) {
            RewardedVideoAd rewardedVideoAd = rewardedVideoAds.get(i);
            if (null != rewardedVideoAd) {
                // No context is passed into this static method, so the rewarded ad is destroyed
                // with the application context held by LopscoopApp.
                rewardedVideoAd.destroy(LopscoopApp.appContext);
            }
            rewardedVideoAds.remove(i);
            i--;
        }

        for (int i = 0; i < mintegralRewardVideoHandlers.size(); i++) {
            MTGRewardVideoHandler mtgRewardVideoHandler = mintegralRewardVideoHandlers.get(i);
            if (null != mtgRewardVideoHandler) {
                mtgRewardVideoHandler.clearVideoCache();
            }
            mintegralRewardVideoHandlers.remove(i);
            i--;
        }
    }

    /**
     * Releases banner, native and container entries inside one try block. The loops without a null
     * check dereference each entry directly. A null entry or any other exception therefore ends
     * the whole method through the catch. Every list after the failing one keeps its entries, and
     * the failing entry stays too, because removal comes after the call.
     */
    public static void clearBannerAds() {

        try {
            for (int i = 0; i < inMobiBanners.size(); i++) {
                InMobiBanner inMobiBanner = inMobiBanners.get(i);
                // removeAllViews detaches the banner's children; the banner itself is not
                // destroyed.
                inMobiBanner.removeAllViews();
                inMobiBanners.remove(i);
                i--;
            }

            for (int i = 0; i < mintegralNativeHandlers.size(); i++) {
                MtgNativeHandler mtrewardVideoHandler = mintegralNativeHandlers.get(i);
                mtrewardVideoHandler.clearVideoCache();
                mintegralNativeHandlers.remove(i);
                i--;
            }

            for (int i = 0; i < linearLayouts.size(); i++) {
                LinearLayout linearLayout = linearLayouts.get(i);
                // The container is set to GONE, so it takes no layout space, before its ad
                // children are removed.
                linearLayout.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                linearLayouts.remove(i);
                i--;
            }

            for (int i = 0; i < relativeLayouts.size(); i++) {
                RelativeLayout relativeLayout = relativeLayouts.get(i);
                relativeLayout.removeAllViews();
                relativeLayouts.remove(i);
                i--;
            }

            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                view.setVisibility(View.GONE);
                views.remove(i);
                i--;
            }

            // Containers and views are handled before the native ads themselves. Each native ad is
            // unregistered from its view before destroy is called.
            for (int i = 0; i < nativeAds.size(); i++) {
                NativeAd nativeAd = nativeAds.get(i);
                if (null != nativeAd) {
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                }
                nativeAds.remove(i);
                i--;
            }

            for (int i = 0; i < nativeAdsOverflow.size(); i++) {
                NativeAd nativeAdOf = nativeAdsOverflow.get(i);
                if (null != nativeAdOf) {
                    nativeAdOf.unregisterView();
                    nativeAdOf.destroy();
                }
                nativeAdsOverflow.remove(i);
                i--;
            }
            for (int i = 0; i < nativeBannerAds.size(); i++) {
                NativeBannerAd nativeBannerAd = nativeBannerAds.get(i);
                if (null != nativeBannerAd) {
                    nativeBannerAd.unregisterView();
                    nativeBannerAd.destroy();
                }
                nativeBannerAds.remove(i);
                i--;
            }
            for (int i = 0; i < nativeBannerAdsOverflow.size(); i++) {
                NativeBannerAd nativeBannerAd = nativeBannerAdsOverflow.get(i);
                if (null != nativeBannerAd) {
                    nativeBannerAd.unregisterView();
                    nativeBannerAd.destroy();
                }
                nativeBannerAdsOverflow.remove(i);
                i--;
            }

            for (int i = 0; i < adViews.size(); i++) {
                com.facebook.ads.AdView adView = adViews.get(i);
                if (null != adView) {
                    // Only this list is hidden before destroy. The overflow list below is
                    // destroyed with its visibility left unchanged.
                    adView.setVisibility(View.GONE);
                    adView.destroy();
                }
                adViews.remove(i);
                i--;
            }

            for (int i = 0; i < adViewsOverflow.size(); i++) {
                com.facebook.ads.AdView adViewOf = adViewsOverflow.get(i);
                if (null != adViewOf) {
                    adViewOf.destroy();
                }
                adViewsOverflow.remove(i);
                i--;
            }

            for (int i = 0; i < gmsAdViews.size(); i++) {
                com.google.android.gms.ads.AdView gmsAdView = gmsAdViews.get(i);
                if (null != gmsAdView) {
                    gmsAdView.destroy();
                }
                gmsAdViews.remove(i);
                i--;
            }

            for (int i = 0; i < gmsAdViewsOverflow.size(); i++) {
                com.google.android.gms.ads.AdView gmsAdView = gmsAdViewsOverflow.get(i);
                if (null != gmsAdView) {
                    gmsAdView.destroy();
                }
                gmsAdViewsOverflow.remove(i);
                i--;
            }

            for (int i = 0; i < gmsAdViewsExtra.size(); i++) {
                com.google.android.gms.ads.AdView gmsAdView = gmsAdViewsExtra.get(i);
                if (null != gmsAdView) {
                    gmsAdView.destroy();
                }
                gmsAdViewsExtra.remove(i);
                i--;
            }

            for (int i = 0; i < publisherAdViews.size(); i++) {
                PublisherAdView publisherAdView = publisherAdViews.get(i);
                if (null != publisherAdView) {
                    publisherAdView.destroy();
                }
                publisherAdViews.remove(i);
                i--;
            }

            for (int i = 0; i < publisherAdViewsOverflow.size(); i++) {
                PublisherAdView publisherAdView = publisherAdViewsOverflow.get(i);
                if (null != publisherAdView) {
                    publisherAdView.destroy();
                }
                publisherAdViewsOverflow.remove(i);
                i--;
            }

            for (int i = 0; i < publisherAdViewsExtra.size(); i++) {
                PublisherAdView publisherAdView = publisherAdViewsExtra.get(i);
                if (null != publisherAdView) {
                    publisherAdView.destroy();
                }
                publisherAdViewsExtra.remove(i);
                i--;
            }
        }
        catch (Exception e){
            // Exceptions are printed and swallowed, so callers cannot tell that clearing stopped
            // early.
            e.printStackTrace();
        }
    }


}

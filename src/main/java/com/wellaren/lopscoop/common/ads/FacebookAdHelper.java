/*
 * Loads Facebook Audience Network ads and shows them in the app's views: native ads with a media
 * view, large-picture native ads in list rows, native banners in a container or a recommendation
 * row, 50dp banners, 250dp rectangles and interstitials. Most load methods follow the same path.
 * An empty placement id reports false at once. Otherwise the method destroys the previous ad of
 * that kind held in a field, creates a new SDK object, records it and its container in static
 * lists on AdResourceCleaner, hides the container, attaches a listener and starts the request. The
 * listener later reports through AdCallback and, for native kinds, fills the layout through a
 * private bind method that sets texts, hides empty fields, adds the AdChoices view and registers
 * the clickable views with the SDK.
 */
package com.wellaren.lopscoop.common.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * For each ad kind kept in a field, an instance holds only the latest ad. Calling a load method of
 * that kind again replaces the field, and native listeners treat an ad that no longer matches the
 * field as a failure.
 */
public class FacebookAdHelper {

    /** Log */
    private String logTag = "ADtestLOG:::";
    private String deviceHash = "8C1288331C3ACE626CCAB46676C55BC7";

    /** バナー広告用コンテナ */
    LinearLayout bannerContainer;
    /** 大型画像ネイティブ広告用コンテナ */
    RelativeLayout nativeAdContainer;
    /** バナー広告用ビュー */
    private AdView bannerAdView;
    /** インタースティシャル広告 */
    private InterstitialAd interstitialAd;
    /** ネイティブ広告用ビュー */
    View adItemView;
    /** ネイティブ広告 */
    private NativeAd nativeAd;
    /** 矩形広告用ビュー */
    private AdView rectangleAdView;
    /** ネイティブバナー広告 */
    private NativeBannerAd nativeBannerAd;

    /**
     * Reports the outcome of one load request. It gets false at once when the id is empty, and
     * false from the listener on an SDK error or when a native ad arrives that is no longer the
     * current one. It gets true once the ad has loaded.
     */
    public interface AdCallback {
        /** success:true,false */
        void onResult(boolean success);
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////ネイティブ広告////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////


    /**
     * ネイティブ広告
     */
    public void loadNativeAd(Context activity, final String id, final LinearLayout fl, final AdCallback callback, final Button btClick) {
        // An exception thrown while setting up the request is only printed, and the callback is
        // not called, so the caller gets no result for that request.
        try {
            Logger.log(logTag, "facebookNativeAd:" + id);
            // An empty placement id ends the request before any SDK object or view is created. The
            // caller receives false synchronously, inside this call.
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }

            resetAdState();
            // The ad is kept in a local, not in the nativeAd field, so each call owns its own ad
            // object and the listener binds the ad created here. This method destroys no earlier
            // native ad.
            final NativeAd mNativeAd = new NativeAd(activity, id);
            AdResourceCleaner.nativeAds.add(mNativeAd);
            // A new item layout is inflated on each call and appended to fl, hidden until the ad
            // loads. fl is not cleared first, so every call adds another child.
            adItemView = View.inflate(activity, R.layout.item_facebook_big_ad, null);
            // The field adItemView is overwritten by later calls. This final copy keeps the
            // listener bound to the view inflated by this particular call.
            final View mAdItemView = adItemView;
            fl.addView(adItemView);
            adItemView.setVisibility(View.GONE);
            AdResourceCleaner.views.add(adItemView);

            Logger.log(logTag, "facebook--native--showFacebookAd:" + id);

            mNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Logger.log(logTag, "facebook--native--Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Logger.log(logTag, "facebook--native--Native ad failed to load: " + adError.getErrorMessage());
                    // On failure the item view stays GONE and fl's visibility is left unchanged.
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Logger.log(logTag, "facebook--native--Native ad is loaded and ready to be displayed!");


                    // Accepts only a delivery for the ad object created by this call. Any other ad
                    // reports false and leaves the views untouched.
                    if (mNativeAd == null || mNativeAd != ad) {
                        callback.onResult(false);
                        return;
                    }

                    if (mNativeAd != null) {
                        // Clears any earlier registration of this ad's views before
                        // bindNativeAdView registers them again.
                        mNativeAd.unregisterView();
                    }

                    // fl is shown and the caller told of success before the views are filled. A
                    // callback that inspects the item still sees it GONE and unbound;
                    // bindNativeAdView makes it visible.
                    fl.setVisibility(View.VISIBLE);
                    callback.onResult(true);

                    // Bind the ad to the inflated view
                    bindNativeAdView(activity, mAdItemView, mNativeAd, btClick);

                    Logger.log(logTag, "facebook--native--showFacebookAd-----:" + mNativeAd.toString());

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Logger.log(logTag, "facebook--native--onAdClicked----:" + ad.getPlacementId());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Logger.log(logTag, "facebook--native--onLoggingImpression----:" + ad.getPlacementId());
                }
            });

            // Request an ad
            mNativeAd.loadAd(
                    NativeAdBase.MediaCacheFlag.ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大型画像広告
     */
    public void loadBigPicNativeAd(Context activity, final String id, final ContentListAdapter.ViewHolderFacebookBigPic facebookBigPicHolder, final AdCallback callback) {
        try {
            Logger.log(logTag, "facebookNativeAd:" + id);
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }
            resetAdState();

            // Unlike loadNativeAd, this method keeps its ad in the nativeAd field and destroys the
            // previous one first, so only one large-picture ad from this helper is live at a time.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }

            nativeAd = new NativeAd(activity, id);
            // The ad goes to nativeAdsOverflow and its container to relativeLayouts on
            // AdResourceCleaner, separately from the lists used by loadNativeAd.
            AdResourceCleaner.nativeAdsOverflow.add(nativeAd);
            // The container belongs to the list row's holder. It stays GONE until the load
            // succeeds, so a row whose request fails shows no empty ad frame.
            nativeAdContainer = facebookBigPicHolder.rlFacebookAd;
            nativeAdContainer.setVisibility(View.GONE);
            AdResourceCleaner.relativeLayouts.add(nativeAdContainer);

            Logger.log(logTag, "facebook--native--showFacebookAd:" + id);

            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Logger.log(logTag, "facebook--native--Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Logger.log(logTag, "facebook--native--Native ad failed to load: " + adError.getErrorMessage());
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Logger.log(logTag, "facebook--native--Native ad is loaded and ready to be displayed!");


                    // The field is read here, not a local. Example: rows A then B call this
                    // method, and A's ad arrives after B's call has replaced the field. nativeAd
                    // is then B's ad, so A's ad reports false and is not bound.
                    if (nativeAd == null || nativeAd != ad) {
                        callback.onResult(false);
                        return;
                    }

                    if (nativeAd != null) {
                        nativeAd.unregisterView();
                    }

                    // The container is shown and success reported before bindBigPicAd fills the
                    // texts and registers the views.
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    callback.onResult(true);

                    // Let the list item wrap its content
                    View itemView = facebookBigPicHolder.itemView;
                    // The row's height is set to wrap content so it grows to fit the ad.
                    // bindBigPicAd repeats both this and the unregister, so each runs twice for
                    // one load.
                    ViewGroup.LayoutParams p3 = itemView.getLayoutParams();
                    p3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(p3);

                    // The field is passed, and it was just checked to be this delivered ad.
                    bindBigPicAd(activity, facebookBigPicHolder, nativeAd);

                    Logger.log(logTag, "facebook--native--showFacebookAd-----:" + nativeAd.toString());

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Logger.log(logTag, "facebook--native--onAdClicked----:" + ad.getPlacementId());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Logger.log(logTag, "facebook--native--onLoggingImpression----:" + ad.getPlacementId());
                }
            });

            // Request an ad
            nativeAd.loadAd(
                    NativeAdBase.MediaCacheFlag.ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////ネイティブバナー広告/////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * ネイティブバナー広告
     */
    public void loadNativeBannerAd(final Context activity, final String id, final LinearLayout bannerContainer, final AdCallback callback) {
        try {
            Logger.log(logTag, "facebookNativeBannerAd:" + id);
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }
            // The previous native banner is destroyed before a new one replaces the field. Its
            // listener then no longer matches the field and would report false if it still fired.
            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
                nativeBannerAd = null;
            }

            resetAdState();
            nativeBannerAd = new NativeBannerAd(activity, id);
            // Recorded in AdResourceCleaner.nativeBannerAds. The container itself is not added to
            // any list in this method.
            AdResourceCleaner.nativeBannerAds.add(nativeBannerAd);
            // The container stays hidden until an ad has loaded and been inflated into it.
            bannerContainer.setVisibility(View.GONE);
            Logger.log(logTag, "facebook--nativeBanner--showFacebookAd:" + id);

            // リスナー設定
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onMediaDownloaded()----:");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Logger.log(logTag, "facebook--nativeBanner--onError()-----:" + adError.getErrorMessage());
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onAdLoaded()-----:" + ad.getPlacementId());

                    // Same guard as the other native loaders: an ad that is not the one currently
                    // in the field is reported as a failure and not shown.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        callback.onResult(false);
                        return;
                    }

                    if (nativeBannerAd != null) {
                        nativeBannerAd.unregisterView();
                    }

                    // Success is reported before the layout is inflated and filled.
                    callback.onResult(true);

                    // Inflate Native Ad into Container
                    LinearLayout adView =
                            (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_facebook_small_ad, bannerContainer, false);
                    // Clearing before adding keeps exactly one ad layout in the container, however
                    // often an ad is loaded into it. Inflating with attachToRoot false applies the
                    // container's layout params without adding the view twice.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(adView);

                    bannerContainer.setVisibility(View.VISIBLE);
                    // The field bannerContainer points at this container only after a successful
                    // load. The parameter of the same name shadows the field, hence the qualified
                    // assignment.
                    FacebookAdHelper.this.bannerContainer = bannerContainer;

                    // Nativeバナー広告の構築
                    NativeAdLayout nativeAdLayout = adView.findViewById(R.id.native_ad_layout);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The AdChoices view is tied to this ad and its NativeAdLayout. The choices
                    // container is cleared first so it holds only this one.
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    AdIconView nativeAdIcon = adView.findViewById(R.id.iv_thumbnail);
                    TextView nativeAdTitle = adView.findViewById(R.id.tv_title_ad);
                    TextView nativeAdBody = adView.findViewById(R.id.tv_desc_ad);
                    Button nativeAdCallToAction = adView.findViewById(R.id.bt_click);

                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the row when the ad
                    // has no call to action.
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    // Title and body are only hidden when empty. This works because the layout is
                    // freshly inflated on each load, so no earlier GONE state carries over.
                    if (StringUtils.isEmpty(nativeBannerAd.getAdvertiserName())) {
                        nativeAdTitle.setVisibility(View.GONE);
                    } else {
                        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    }
                    if (StringUtils.isEmpty(nativeBannerAd.getAdBodyText())) {
                        nativeAdBody.setVisibility(View.GONE);
                    } else {
                        nativeAdBody.setText(nativeBannerAd.getAdBodyText());
                    }
                    if (StringUtils.isEmpty(nativeBannerAd.getSponsoredTranslation())) {
                        sponsoredLabel.setVisibility(View.GONE);
                    } else {
                        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                        sponsoredLabel.setVisibility(View.VISIBLE);
                    }

                    List<View> clickableViews = new ArrayList<>();

                    // Only the call-to-action button is clickable for this ad; the title, body and
                    // icon are not in the list.
                    clickableViews.add(nativeAdCallToAction);

                    // 広告のクリックやインプレッション回数の測定を可能にするために、広告をUI表示としてレジスターします
                    nativeBannerAd.registerViewForInteraction(
                            nativeAdLayout, nativeAdIcon, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onAdClicked----:" + ad.getPlacementId());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onLoggingImpression----:" + ad.getPlacementId());
                }
            });

            // Request an ad
            nativeBannerAd.loadAd(
                    NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * おすすめ欄用
     */
    public void loadRecommendNativeBannerAd(final Context activity, final String id, final ContentListAdapter.ViewHolderRecommendAd recommendAdHolder, final AdCallback callback) {
        try {
            Logger.log(logTag, "facebookNativeBannerAd:" + id);
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }

            // The recommendation row uses the same nativeBannerAd field as loadNativeBannerAd. A
            // call to either method replaces the ad the other is waiting for.
            resetAdState();

            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
                nativeBannerAd = null;
            }

            nativeBannerAd = new NativeBannerAd(activity, id);
            // The ad and the row's container are recorded in the overflow and linearLayouts lists
            // on AdResourceCleaner.
            AdResourceCleaner.nativeBannerAdsOverflow.add(nativeBannerAd);
            // Here the field bannerContainer points at the row's container when the request
            // starts, not only after success as in loadNativeBannerAd.
            bannerContainer = recommendAdHolder.llFacebookAd;
            bannerContainer.setVisibility(View.GONE);
            AdResourceCleaner.linearLayouts.add(bannerContainer);
            Logger.log(logTag, "facebook--nativeBanner--showFacebookAd:" + id);

            // リスナー設定
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onMediaDownloaded()----:");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Logger.log(logTag, "facebook--nativeBanner--onError()-----:" + adError.getErrorMessage());
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onAdLoaded()-----:" + ad.getPlacementId());

                    // An older request whose ad was replaced in the field by a later call ends
                    // here with false, and its row stays hidden.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        callback.onResult(false);
                        return;
                    }

                    if (nativeBannerAd != null) {
                        nativeBannerAd.unregisterView();
                    }

                    // Let the list item wrap its content
                    View itemView = recommendAdHolder.itemView;
                    // The row is resized to wrap content before the container becomes visible, so
                    // the ad appears at its full height.
                    ViewGroup.LayoutParams p3 = itemView.getLayoutParams();
                    p3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(p3);

                    recommendAdHolder.llFacebookAd.setVisibility(View.VISIBLE);
                    callback.onResult(true);
                    // bindRecommendBannerAd again unregisters the ad and resets the row height
                    // before filling the holder's views.
                    bindRecommendBannerAd(activity, recommendAdHolder, nativeBannerAd);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onAdClicked----:" + ad.getPlacementId());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Logger.log(logTag, "facebook--nativeBanner--onLoggingImpression----:" + ad.getPlacementId());
                }
            });

            // Request an ad
            nativeBannerAd.loadAd(
                    NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////バナー広告////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * バナー広告
     */
    public void loadBannerAd(final Context activity, final String id, final LinearLayout bannerContainer, final AdCallback callback) {
        try {
            Logger.log(logTag, "facebookBannerAd:" + id);
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }

            // The old banner view is detached from its parent before it is destroyed, so the
            // container never keeps a destroyed view.
            if (bannerAdView != null) {
                if (bannerAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
                }
                bannerAdView.destroy();
                bannerAdView = null;
            }

            resetAdState();

            // バナー広告ビューを生成します
            bannerAdView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);
            // Recorded in AdResourceCleaner.adViews. The container is recorded in linearLayouts
            // below.
            AdResourceCleaner.adViews.add(bannerAdView);

            Logger.log(logTag, "facebook--banner--showFacebookAd:" + id);

            // The bannerContainer parameter shadows the field, so the qualified name is needed to
            // store it.
            FacebookAdHelper.this.bannerContainer = bannerContainer;
            // 広告ビューをレイアウトに追加します
            FacebookAdHelper.this.bannerContainer.addView(bannerAdView);
            // The new banner is added before the container is hidden. Other children already in
            // the container are not removed, only the previous banner view.
            bannerContainer.setVisibility(View.GONE);
            AdResourceCleaner.linearLayouts.add(bannerContainer);

            // バナー広告のためのリスナー
            final AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // 広告読み込み失敗時の呼び出し
                    Logger.log(logTag, "facebook--banner--onError:" + adError.getErrorMessage());

                    // On error the container stays GONE, with the unloaded banner view still
                    // inside it.
                    callback.onResult(false);

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Logger.log(logTag, "facebook--banner--onAdLoaded");
                    // The container is shown only once the banner has loaded, then success is
                    // reported.
                    bannerContainer.setVisibility(View.VISIBLE);
                    callback.onResult(true);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // 広告クリック時の呼び出し
                    Logger.log(logTag, "facebook--banner--onAdClicked");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // 広告表示時にインプレッションログを記録するために呼び出された
                    Logger.log(logTag, "facebook--banner--onLoggingImpression");
                }
            };
            // The listener is attached before loadAd so the results of this request reach it.
            bannerAdView.setAdListener(adListener);

            // Request an ad
            bannerAdView.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////インスレスティシャル広告////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * インタースティシャル広告
     */
    public void loadInterstitialAd(final Context activity, final String id, final AdCallback callback) {
        try {
            Logger.log(logTag, "facebookInterstitialAd:" + id);
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }

            // Destroys the previous interstitial before a new one replaces the field.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }

            resetAdState();

            interstitialAd = new InterstitialAd(activity, id);
            // Recorded in AdResourceCleaner.interstitialAds.
            AdResourceCleaner.interstitialAds.add(interstitialAd);
            Logger.log(logTag, "facebook--interstitial--showFacebookAd:" + id);

            // Each callback reads the interstitialAd field, not the ad passed in. It therefore
            // acts on whichever interstitial the field holds at the time.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // インタースティシャル広告表示時の呼び出し
                    Logger.log(logTag, "facebook--interstitial--Interstitial ad displayed.:" + ad.getPlacementId());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // インタースティシャル広告が閉じられたときに呼び出されます。
                    Logger.log(logTag, "facebook--interstitial--onInterstitialDismissed:" + ad.getPlacementId());
                    // The field is destroyed when the ad is dismissed, but it is not set to null
                    // here.
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // 広告読み込み失敗時の呼び出し
                    Logger.log(logTag, "facebook--interstitial----onError" + adError.getErrorMessage());
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // 広告が読み込まれ、ディスプレイに使用できる状態にある。
                    Logger.log(logTag, "facebook--interstitial----onAdLoaded:" + ad.getPlacementId());

                    // The ad is shown only while no other app is on top, yet success is reported
                    // in both cases. Example: if an ad loads while the user has switched away, the
                    // callback gets true and nothing is shown.
                    if (interstitialAd != null) {
                        if (!LopscoopApp.isOtherAppOnTop()) {
                            //広告を表示します
                            interstitialAd.show();
                        }
                        callback.onResult(true);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // 広告クリック時の呼び出し
                    Logger.log(logTag, "facebook--interstitial--onAdClicked:" + ad.getPlacementId());

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // 広告表示時にインプレッションログを記録するために呼び出された
                    Logger.log(logTag, "facebook--interstitial----onLoggingImpression:" + ad.getPlacementId());
                }
            };
            interstitialAd
                    .setAdListener(interstitialAdListener);

            // Request an ad
            interstitialAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //////////////矩形広告////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * 矩形広告
     */
    public void loadRectangleAd(final Context activity, final String id, final LinearLayout rectangleAdContainer, final AdCallback callback) {
        try {
            Logger.log(logTag, "setFacebookRectangleAd:" + id);
            if (StringUtils.isEmpty(id)) {
                callback.onResult(false);
                return;
            }

            // Destroys the previous rectangle ad before a new 250dp-high one replaces the field.
            if (rectangleAdView != null) {
                rectangleAdView.destroy();
                rectangleAdView = null;
            }

            resetAdState();

            rectangleAdView = new AdView(activity, id,
                    AdSize.RECTANGLE_HEIGHT_250);
            // The view goes to adViewsOverflow, and its container to linearLayouts.
            AdResourceCleaner.adViewsOverflow.add(rectangleAdView);
            // Adビューのレイアウトへの追加
            rectangleAdContainer.addView(rectangleAdView);
            AdResourceCleaner.linearLayouts.add(rectangleAdContainer);

            // This listener only logs and reports. It never changes the container's visibility, so
            // the caller decides whether to show rectangleAdContainer.
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // 広告読み込み失敗時の呼び出し
                    Logger.log(logTag, ad.getPlacementId() + ":" + adError.getErrorMessage());
                    callback.onResult(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Logger.log(logTag, ad.getPlacementId() + ":onAdLoaded");
                    // Success is reported with the view already inside the container, which it
                    // joined before loading.
                    callback.onResult(true);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // 広告クリック時の呼び出し
                    Logger.log(logTag, ad.getPlacementId() + ":onAdClicked");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // 広告表示時にインプレッションログを記録するために呼び出された
                    Logger.log(logTag, ad.getPlacementId() + ":onLoggingImpression");
                }
            };
            // The listener is set before loadAd is called, so this request's result reaches it.
            rectangleAdView.setAdListener(adListener);

            // Request an ad
            rectangleAdView.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void resetAdState() {

    }

    ///////////////////////// Bind Ad to Layout /////////////////////////

    private void bindNativeAdView(Context context, View adItemView, NativeAd nativeAd, Button btClick) {
        // The item was inflated GONE by loadNativeAd. It becomes visible only here, once the ad
        // data is bound.
        adItemView.setVisibility(View.VISIBLE);

// Find the Ad Media View from the inflated view. Type: MediaView
        MediaView nativeAdMedia = adItemView.findViewById(R.id.native_ad_media);

// Find the Ad Title View from the inflated view. Type: TextView
        TextView nativeAdTitle = adItemView.findViewById(R.id.item_ad_title);

        // Empty advertiser names hide the title. Non-empty ones also set VISIBLE explicitly, so a
        // rebind after an empty name shows it again.
        if (StringUtils.isEmpty(nativeAd.getAdvertiserName())) {
            nativeAdTitle.setVisibility(View.GONE);
        } else {
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdTitle.setVisibility(View.VISIBLE);
        }

        TextView nativeAdBody = adItemView.findViewById(R.id.tv_desc_ad);
        if (StringUtils.isEmpty(nativeAd.getAdBodyText())) {
            nativeAdBody.setVisibility(View.GONE);
        } else {
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdBody.setVisibility(View.VISIBLE);
        }

        AdIconView nativeAdIcon = adItemView.findViewById(R.id.native_ad_icon);

        Button nativeAdCallToAction = adItemView.findViewById(R.id.bt_click);

        NativeAdLayout nativeAdLayout = adItemView.findViewById(R.id.native_ad_layout);
        TextView sponsoredLabel = adItemView.findViewById(R.id.native_ad_sponsored_label);
        LinearLayout adChoicesContainer = adItemView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is tied to this ad and NativeAdLayout. The container is cleared first
        // so rebinding does not stack several of them.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // アクション ボタン
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // The sponsored label is hidden when the SDK gives no translated text, otherwise shown
        // with that text.
        if (StringUtils.isEmpty(nativeAd.getSponsoredTranslation())) {
            sponsoredLabel.setVisibility(View.GONE);
        } else {
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            sponsoredLabel.setVisibility(View.VISIBLE);
        }

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();

        // Use the caller's button as the call to action when one is given
        if (btClick == null) {
            // Without a caller button, the layout's own bt_click becomes the clickable view and is
            // tagged as the call to action.
            clickableViews.add(nativeAdCallToAction);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }else{
            // A caller-supplied button replaces bt_click as the clickable, tagged call to action.
            // bt_click still receives the text and visibility set above.
            clickableViews.add(btClick);
            NativeAdBase.NativeComponentTag.tagView(btClick, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }

// クリックとインプレッション回数を計測するため広告ビューを登録します
        nativeAd.registerViewForInteraction(
                nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

        // Icon, title and body are tagged after registration. Only the call-to-action view was
        // added to the clickable list.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
    }

    private void bindBigPicAd(Context context, ContentListAdapter.ViewHolderFacebookBigPic facebookBigPicHolder, final NativeAd nativeAd) {
        // Clears any earlier registration of this ad before the holder's views are registered
        // again, since list rows can be rebound.
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }

        // Let the list item wrap its content
        View itemView = facebookBigPicHolder.itemView;
        // The row is set to wrap content so its height follows the ad's content.
        ViewGroup.LayoutParams p3 = itemView.getLayoutParams();
        p3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(p3);

        // The AdChoices view is added only when the holder has a container for it. The container
        // is cleared first so it holds only this ad's view.
        if (facebookBigPicHolder.mAdChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, facebookBigPicHolder.nativeAdLayout);
            facebookBigPicHolder.mAdChoicesContainer.removeAllViews();
            facebookBigPicHolder.mAdChoicesContainer.addView(adOptionsView, 0);
        }

        // The holder's button shows the ad's call-to-action text and is INVISIBLE rather than GONE
        // when there is none.
        facebookBigPicHolder.btClick.setText(nativeAd.getAdCallToAction());
        facebookBigPicHolder.btClick.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Each text field is hidden when the ad gives no value and made visible otherwise, which
        // resets state left by an earlier ad in a reused row.
        if (StringUtils.isEmpty(nativeAd.getAdvertiserName())) {
            facebookBigPicHolder.itemAdTitle.setVisibility(View.GONE);
        } else {
            facebookBigPicHolder.itemAdTitle.setText(nativeAd.getAdvertiserName());
            facebookBigPicHolder.itemAdTitle.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(nativeAd.getAdBodyText())) {
            facebookBigPicHolder.tvDesc.setVisibility(View.GONE);
        } else {
            facebookBigPicHolder.tvDesc.setText(nativeAd.getAdBodyText());
            facebookBigPicHolder.tvDesc.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(nativeAd.getSponsoredTranslation())) {
            facebookBigPicHolder.tvSponsoredLabel.setVisibility(View.GONE);
        } else {
            facebookBigPicHolder.tvSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            facebookBigPicHolder.tvSponsoredLabel.setVisibility(View.VISIBLE);
        }

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the holder's button is clickable; the media view and icon are passed separately for
        // display.
        clickableViews.add(facebookBigPicHolder.btClick);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                facebookBigPicHolder.nativeAdLayout,
                facebookBigPicHolder.nativeAdMedia,
                facebookBigPicHolder.ivAdIcon, clickableViews);
        // Tags mark each holder view with the ad component it shows, including the button as the
        // call to action.
        NativeAdBase.NativeComponentTag.tagView(facebookBigPicHolder.ivAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(facebookBigPicHolder.itemAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(facebookBigPicHolder.tvDesc, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(facebookBigPicHolder.btClick, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    private void bindRecommendBannerAd(Context context, ContentListAdapter.ViewHolderRecommendAd recommendAdHolder, NativeBannerAd nativeBannerAd) {
        // A reused recommendation row may still hold an earlier registration, which is cleared
        // before binding again.
        if (nativeBannerAd != null) {
            nativeBannerAd.unregisterView();
        }

        // Let the list item wrap its content
        View itemView = recommendAdHolder.itemView;
        // The row wraps its content so the banner's height is not limited by a previous layout
        // height.
        ViewGroup.LayoutParams p3 = itemView.getLayoutParams();
        p3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(p3);

        // The AdChoices view is added only when this holder provides a container for it, replacing
        // any earlier one.
        if (recommendAdHolder.mAdChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, recommendAdHolder.nativeAdLayout);
            recommendAdHolder.mAdChoicesContainer.removeAllViews();
            recommendAdHolder.mAdChoicesContainer.addView(adOptionsView, 0);
        }

        // アクション ボタン
        recommendAdHolder.btClick.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        recommendAdHolder.btClick.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The advertiser name goes into the row's list title and is hidden when empty, otherwise
        // made visible again.
        if (StringUtils.isEmpty(nativeBannerAd.getAdvertiserName())) {
            recommendAdHolder.tvListTitle.setVisibility(View.GONE);
        } else {
            recommendAdHolder.tvListTitle.setText(nativeBannerAd.getAdvertiserName());
            recommendAdHolder.tvListTitle.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(nativeBannerAd.getAdBodyText())) {
            recommendAdHolder.tvDesc.setVisibility(View.GONE);
        } else {
            recommendAdHolder.tvDesc.setText(nativeBannerAd.getAdBodyText());
            recommendAdHolder.tvDesc.setVisibility(View.VISIBLE);
        }

        // The sponsored label follows the same rule: hidden without translated text, otherwise
        // shown with it.
        if (StringUtils.isEmpty(nativeBannerAd.getSponsoredTranslation())) {
            recommendAdHolder.tvSponsoredLabel.setVisibility(View.GONE);
        } else {
            recommendAdHolder.tvSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
            recommendAdHolder.tvSponsoredLabel.setVisibility(View.VISIBLE);
        }

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the button is clickable. The holder's nativeAdMedia is passed as the ad image in
        // the registration below.
        clickableViews.add(recommendAdHolder.btClick);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                recommendAdHolder.nativeAdLayout,
                recommendAdHolder.nativeAdMedia, clickableViews);

    }

}

/*
 * Drives the com.evdalin.sdk banner, interstitial, splash, floating and native ads, and reports
 * each outcome through LopAdCallback. Every method returns false at once for an empty id, then
 * builds the ad, attaches a listener that maps display to true and failure to false, and starts
 * it. Banner and native containers are hidden until their ad displays and are added to
 * AdResourceCleaner's static list. Native ads are drawn by inflateNativeAd, and both native
 * methods check the reported ad against the shared nativeAd field, so only the newest request is
 * drawn. Exceptions are printed and swallowed, and then no callback fires.
 */
package com.wellaren.lopscoop.common.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.Logger;
import com.evdalin.sdk.AdError;
import com.evdalin.sdk.AdListener;
import com.evdalin.sdk.AdSize;
import com.evdalin.sdk.AdView;
import com.evdalin.sdk.FabAd;
import com.evdalin.sdk.FabAdListener;
import com.evdalin.sdk.InterstitialAd;
import com.evdalin.sdk.InterstitialListener;
import com.evdalin.sdk.NativeAd;
import com.evdalin.sdk.NativeAdListener;
import com.evdalin.sdk.SplashAd;
import com.evdalin.sdk.SplashListener;

/**
 * Wraps the evdalin ad types; each load call replaces the matching field, so one helper keeps
 * only the latest ad of each kind.
 */
public class LopAdHelper {
    /**
     * Latest splash ad; each loadSplash call replaces it.
     */
    SplashAd splashAd;
    InterstitialAd interstitialAd;
    /**
     * Newest native request, shared by both native methods; their listeners compare the reported
     * ad with it to reject ads from older requests.
     */
    NativeAd nativeAd;
    FabAd fabAd;
    AdView bannerView;
    /**
     * Container that last drew a native ad; it is set only when a native ad displays.
     */
    LinearLayout nativeContainer;
    private String TAG = "ADtestLOG:::LopAdUtils";

    /**
     * 自定义Banner
     *
     * @param bannerId
     */
    public void loadBanner(final Context activity, String bannerId, final int adFormat, final LinearLayout bannerContainer, final LopAdCallback callback) {
        try {
            if (StringUtils.isEmpty(bannerId)) {
                callback.onResult(false);
                return;
            }
            Logger.log(TAG, "lopBannerAd:" + bannerId);
            bannerView = new AdView(activity, bannerId);
            // Format 1 selects the standard banner size and 2 the medium rectangle; any other
            // value leaves the size the SDK sets by default.
            if (adFormat == 1) {
                bannerView.setAdSize(AdSize.BANNER);
            }
            if (adFormat == 2) {
                bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }
            bannerContainer.setGravity(Gravity.CENTER);
            AdResourceCleaner.linearLayouts.add(bannerContainer);
            // The container stays collapsed until onAdDisplayed makes it visible, and a failure
            // leaves it collapsed.
            bannerContainer.setVisibility(View.GONE);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdDisplayed() {
                    Logger.log(TAG, "onAdDisplayed");
                    bannerContainer.setVisibility(View.VISIBLE);
                    callback.onResult(true);
                }

                @Override
                public void onAdClose() {
                    Logger.log(TAG, "onAdClose");
                }

                @Override
                public void onFailed(AdError adError) {
                    Logger.log(TAG, "lop--banner--onFailed()--请求失败" + adError);
                    callback.onResult(false);
                }

                @Override
                public void onAdClicked() {
                    // Logged under its own "ad--" tag, not this helper's tag.
                    Logger.log("ad--", "onAdClicked");
                }
            });
            // The load starts before the view is attached, and the attach happens while the
            // container is still GONE, so nothing shows until display.
            bannerView.loadAd();
            bannerContainer.addView(bannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows right after starting the load, unless another app is on top; in that case the ad loads
     * but is not shown.
     */
    public void loadInterstitial(final Context activity, String interstitialId, final LopAdCallback callback) {
        try {
            if (StringUtils.isEmpty(interstitialId)) {
                callback.onResult(false);
                return;
            }
            Logger.log(TAG, "lopInterstitialAd:" + interstitialId);
            // Replaces any earlier interstitial held by this helper.
            interstitialAd = new InterstitialAd(activity, interstitialId);
            interstitialAd.setAdListener(new InterstitialListener() {

                @Override
                public void onAdDisplayed() {
                    Logger.log(TAG, "onAdDisplayed");
                    callback.onResult(true);
                }

                @Override
                public void onAdClose() {
                    Logger.log(TAG, "onAdClose");
                }

                @Override
                public void onFailed(AdError adError) {
                    Logger.log(TAG, "onFailed:" + adError);
                    callback.onResult(false);
                }

                @Override
                public void onAdClicked() {
                    Logger.log(TAG, "onAdClicked");
                }
            });
            // show follows loadAd right away, without waiting for a listener event.
            interstitialAd.loadAd();
            if (!LopscoopApp.isOtherAppOnTop()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException into
     * the catch and no result is reported; maxTimeOut goes to the SDK unchanged.
     */
    public void loadSplash(Context activity, String unitId, long maxTimeOut, final LinearLayout parent, final LopAdCallback callback) {
        try {
            if (StringUtils.isEmpty(unitId)) {
                callback.onResult(false);
                return;
            }
            splashAd = new SplashAd((Activity) activity, unitId, maxTimeOut);
            splashAd.setAdListener(new SplashListener() {
                @Override
                public void onAdDisplayed() {
                    Logger.log(TAG, "onAdDisplayed");
                    callback.onResult(true);
                }

                @Override
                public void onAdDismiss() {
                    Logger.log(TAG, "onAdDismiss");
                }

                @Override
                public void onFailed(AdError adError) {
                    // A splash failure reports false without logging.
                    callback.onResult(false);
                }

                @Override
                public void onAdClicked() {
                    Logger.log(TAG, "onAdClicked");
                }

                @Override
                public void onAdClose() {
                    Logger.log(TAG, "onAdClose");
                }
            });
            splashAd.loadAd();
            // The splash is added as a child of the given layout and then shown, after its load
            // has started.
            parent.addView(splashAd);
            splashAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * forceRefresh is passed to the SDK constructor as is; only display and failure reach the
     * callback, and clicks and close are ignored.
     */
    public void loadFab(Context activity, String unitId, boolean forceRefresh, final LopAdCallback callback) {
        try {
            if (StringUtils.isEmpty(unitId)) {
                callback.onResult(false);
                return;
            }
            Logger.log(TAG + "lopFabAd", unitId);
            fabAd = new FabAd(activity, unitId, forceRefresh);
            fabAd.setAdListener(new FabAdListener() {
                @Override
                public void onAdDisplayed() {
                    callback.onResult(true);
                }

                @Override
                public void onFailed(AdError adError) {
                    callback.onResult(false);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClose() {

                }
            });
            // Here show is the only call that starts the ad; no loadAd step comes before it.
            fabAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义原生广告
     */
    public void loadNative(final Context context, final String nativeId, final LinearLayout container, final LopAdCallback callback) {
        try {
            if (StringUtils.isEmpty(nativeId)) {
                callback.onResult(false);
                return;
            }
            Logger.log(TAG + "lopNativeAd", nativeId);
            // Removing the old views first keeps one native ad in the container, because
            // inflateNativeAd only appends.
            container.removeAllViews();
            nativeAd = new NativeAd(context, nativeId);
            container.setVisibility(View.GONE);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdDisplayed(NativeAd nativeAdObj) {
                    Logger.log(TAG, "onAdDisplayed");
                    // If loadNative runs twice before the first ad arrives, the first listener
                    // finds nativeAd pointing to the second request, so it reports false and draws
                    // nothing.
                    if (nativeAd == null || nativeAd != nativeAdObj) {
                        callback.onResult(false);
                        return;
                    }
                    // The callback receives true before the view is inflated, so it runs while the
                    // container is still empty.
                    callback.onResult(true);
                    nativeContainer = container;
                    nativeContainer.setVisibility(View.VISIBLE);
                    AdResourceCleaner.linearLayouts.add(nativeContainer);
                    inflateNativeAd(context, nativeAdObj, nativeContainer);
                }

                @Override
                public void onFailed(AdError adError) {
                    Logger.log(TAG, "AdError:" + adError);
                    callback.onResult(false);
                }

                @Override
                public void onAdClicked() {
                    Logger.log(TAG, "onAdClicked");
                }

                @Override
                public void onAdClose() {
                    Logger.log(TAG, "onAdClose");
                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant for a list row; because it shares the nativeAd field with loadNative, a call to
     * either method turns the other's pending ad into a rejected, older request.
     */
    public void loadNativeIntoViewHolder(final Context context, final String nativeId, final ContentListAdapter.ViewHolderFacebookBigPic holder, final LopAdCallback callback) {
        try {
            if (StringUtils.isEmpty(nativeId)) {
                callback.onResult(false);
                return;
            }
            Logger.log(TAG + "lopNativeAds", nativeId);
            holder.itemllAdmob.removeAllViews();
            nativeAd = new NativeAd(context, nativeId);
            holder.itemllAdmob.setVisibility(View.GONE);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdDisplayed(final NativeAd nativeObj) {
                    Logger.log(TAG, "onAdDisplayed");
                    // Same check against older requests as in loadNative, which protects recycled
                    // rows from drawing an ad requested for an earlier binding.
                    if (nativeAd == null || nativeAd != nativeObj) {
                        callback.onResult(false);
                        return;
                    }
                    callback.onResult(true);
                    View v = holder.itemView;
                    // The row height is set to WRAP_CONTENT so the row grows to fit the inflated
                    // native layout.
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    v.setLayoutParams(params);
                    // Hides the row's other ad layout so only itemllAdmob shows this ad.
                    holder.rlFacebookAd.setVisibility(View.GONE);
                    holder.itemllAdmob.setVisibility(View.VISIBLE);
                    nativeContainer = holder.itemllAdmob;
                    AdResourceCleaner.linearLayouts.add(holder.itemllAdmob);
                    inflateNativeAd(context, nativeObj, holder.itemllAdmob);
                }

                @Override
                public void onFailed(AdError adError) {
                    Logger.log(TAG, "AdError:" + adError);
                    callback.onResult(false);
                }

                @Override
                public void onAdClicked() {
                    Logger.log(TAG, "onAdClicked");
                }

                @Override
                public void onAdClose() {
                    Logger.log(TAG, "onAdClose");
                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends rather than replaces, so callers clear the container first; it fills the title,
     * description and button text plus three bitmaps, then registers the view with the ad.
     */
    public void inflateNativeAd(Context context, final NativeAd nativeAd, final LinearLayout container) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With attachToRoot false, inflate returns the layout root itself, sized with the
        // container's parameters, and addView on the next line attaches it.
        LinearLayout nativeAdView = (LinearLayout) mInflater.inflate(R.layout.ad_native_layout, container, false);
        container.addView(nativeAdView);
        TextView titleView = nativeAdView.findViewById(R.id.ad_view_title);
        TextView bodyView = nativeAdView.findViewById(R.id.ad_view_body);
        Button actionButton = nativeAdView.findViewById(R.id.ad_view_action_button);
        ImageView headerImg = nativeAdView.findViewById(R.id.ad_view_header_image);
        ImageView mainImg = nativeAdView.findViewById(R.id.ad_view_image);
        ImageView logoImg = nativeAdView.findViewById(R.id.item_logo_img);
        titleView.setText(nativeAd.getTitle());
        bodyView.setText(nativeAd.getDescription());
        actionButton.setText(nativeAd.getButtonContent());
        mainImg.setImageBitmap(nativeAd.getDrawable());
        headerImg.setImageBitmap(nativeAd.getDrawableIcon());
        logoImg.setImageBitmap(nativeAd.getDrawableLogo());
        // Registers the whole inflated view and the action button with the ad object, after every
        // field has been filled.
        nativeAd.registerView(nativeAdView, actionButton);
    }

    /**
     * Receives true when an ad displays, and false for an empty id, an SDK failure, or a native ad
     * that belongs to an older request.
     */
    public interface LopAdCallback {
        void onResult(boolean status);
    }
}

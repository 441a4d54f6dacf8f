/*
 * Loads four kinds of Mintegral ads (interstitial, native banner, interstitial video and reward
 * video) and reports each outcome through AdCallback. Each load method builds an SDK handler, adds
 * it to a static list in AdResourceCleaner, installs a listener and starts the request. When a
 * load succeeds, the listener reports true and, unless LopscoopApp says another app is on top,
 * shows the ad straight away. The handler fields and the context field are shared instance state,
 * so each call replaces them. For banners, data goes from onAdLoaded through renderBannerCampaign,
 * which reads nativeHandler and this.context, and then on to preloadNativeTemplate.
 */
package com.wellaren.lopscoop.common.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.RewardVideoListener;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.toast.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MintegralAds {
    /**
     * Static log tag used by every method and, through getTag, by the anonymous listeners.
     */
    private static String TAG = "ADtestLOG:::";
    /**
     * Each handler field holds only the most recent handler of its kind, and a new load call
     * overwrites it. The listeners read the field when they fire, not the handler they were
     * created with.
     */
    private MTGInterstitialHandler interstitialHandler;
    private MtgNativeHandler nativeHandler;
    private MTGInterstitialVideoHandler interstitialVideoHandler;
    private MTGRewardVideoHandler rewardVideoHandler;
    /**
     * Set by the interstitial, banner and interstitial video loaders but not by the reward loader.
     * renderBannerCampaign loads the banner icon with this value, and the reward listener saves
     * its flag through it.
     */
    private Context context;


    static String getTag() {
        return TAG;
    }

    //Interstitial
    public void loadInterstitialAd(Context context, String unitId, AdCallback callback) {
        // An empty unit id reports false at once and creates nothing. Any exception, such as one
        // thrown by the SDK constructor, is printed and swallowed, so the callback may then never
        // be called.
        try {
            this.context = context;
            Logger.log(TAG, "mintegralAdInterstitial--Id:" + unitId);
            if (StringUtils.isEmpty(unitId)) {
                callback.onResult(false);
            } else {
                HashMap<String, Object> params = new HashMap<>();

                // The SDK reads the unit id from this map under the "unit_id" key.
                params.put("unit_id", unitId);
                interstitialHandler = new MTGInterstitialHandler(context, params);
                // The handler is recorded in the shared AdResourceCleaner list before loading
                // starts.
                AdResourceCleaner.mintegralInterstitialHandlers.add(interstitialHandler);

                interstitialHandler.setInterstitialListener(new InterstitialListener() {

                    @Override
                    public void onInterstitialShowSuccess() {
                        Logger.log(getTag(), "onInterstitialShowSuccess");
                    }

                    @Override
                    public void onInterstitialShowFail(String s) {
                        Logger.log(getTag(), "onInterstitialShowFail errorMsg:" + s);
                        // This can fire after onInterstitialLoadSuccess has already reported true,
                        // so a caller may get true and then false for the same ad.
                        callback.onResult(false);
                    }

                    @Override
                    public void onInterstitialLoadSuccess() {
                        Logger.log(getTag(), "onInterstitialLoadSuccess");
                        // Success is reported before the show attempt. If another app is on top,
                        // the ad is loaded but not shown, and the callback still receives true.
                        if (interstitialHandler != null) {
                            callback.onResult(true);
                            if (!LopscoopApp.isOtherAppOnTop())
                                interstitialHandler.show();
                        }
                    }

                    @Override
                    public void onInterstitialLoadFail(String s) {
                        Logger.log(getTag(), "onInterstitialLoadFail errorMsg:" + s);
                        callback.onResult(false);
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Logger.log(getTag(), "onInterstitialClosed");
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        Logger.log(getTag(), "onInterstitialAdClick");
                    }
                });
                // Starts the asynchronous load. The result comes back only through the listener
                // set above.
                interstitialHandler.preload();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Banner
    public void loadBannerAd(Context context, String unitId, LinearLayout layout, AdCallback callback) {
        // Same empty-id rule as the interstitial. Otherwise the target layout is hidden, a native
        // handler is built from the SDK's default properties for the unit, and load() is called.
        // The banner appears only once onAdLoaded has rendered it.
        try {
            this.context = context;
            Logger.log(TAG, "mintegralBannerAd--Id:" + unitId);
            if (StringUtils.isEmpty(unitId)) {
                callback.onResult(false);
            } else {
                // The layout stays GONE on a load error, so a failed banner takes up no space.
                layout.setVisibility(View.GONE);
                AdResourceCleaner.linearLayouts.add(layout);
                Map<String, Object> properties = MtgNativeHandler.getNativeProperties(unitId);
                nativeHandler = new MtgNativeHandler(properties, context);
                AdResourceCleaner.mintegralNativeHandlers.add(nativeHandler);
                // This is the same template that preloadNativeTemplate passes to the SDK preload.
                NativeListener.Template template = new NativeListener.Template(3, 1);
                nativeHandler.addTemplate(template);
                nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
                    @Override
                    public void onAdLoaded(List<Campaign> list, int i) {
                        // Order matters here. The campaign view is added first, then a preload for
                        // the same unit is requested, then the layout is made visible and the
                        // caller is told about the success.
                        renderBannerCampaign(layout, list, context);

                        preloadNativeTemplate(unitId);
                        layout.setVisibility(View.VISIBLE);
                        callback.onResult(true);
                        Logger.log(getTag(), "mintegralBannerAd--onAdLoaded:success");
                    }


                    @Override
                    public void onAdClick(Campaign campaign) {
                        Logger.log(getTag(), "onAdClick");
                    }

                    @Override
                    public void onAdFramesLoaded(List<Frame> list) {
                    }

                    @Override
                    public void onLoggingImpression(int adsourceType) {
                    }

                    @Override
                    public void onAdLoadError(String s) {
                        Logger.log(getTag(), "mintegralBannerAdLoadError:" + s);
                        // The layout was already hidden above, so only the callback tells the
                        // caller about the failure.
                        callback.onResult(false);
                    }


                });
                nativeHandler.load();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //InterstitialVideo
    public void loadInterstitialVideoAd(Context context, String unitId, AdCallback callback) {
        // The context is cast to Activity. Any other Context throws a ClassCastException, which
        // the catch below prints, and the callback is never called in that case.
        try {
            this.context = context;
            if (StringUtils.isEmpty(unitId)) {
                callback.onResult(false);
            } else {
                Logger.log(TAG, "mintegralAdInterstitialVideo--Id:" + unitId);
                interstitialVideoHandler = new MTGInterstitialVideoHandler((Activity) context, unitId);
                AdResourceCleaner.mintegralInterstitialVideoHandlers.add(interstitialVideoHandler);

                interstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
                    @Override
                    public void onLoadSuccess(String s) {

                        // Only logs (the message text says ShowSuccess). The load result is
                        // reported from onVideoLoadSuccess.
                        Logger.log(getTag(), "onInterstitialShowSuccess");

                    }

                    @Override
                    public void onVideoLoadSuccess(String s) {
                        Logger.log(getTag(), "onVideoLoadSuccess:" + Thread.currentThread());
                        // Same pattern as the interstitial: report true, then show only when no
                        // other app is on top.
                        if (interstitialVideoHandler != null) {
                            callback.onResult(true);
                            if (!LopscoopApp.isOtherAppOnTop())
                                interstitialVideoHandler.show();
                        }
                    }

                    @Override
                    public void onVideoLoadFail(String s) {
                        // Both a load failure and a later show failure report false. A show
                        // failure can therefore follow an earlier true.
                        callback.onResult(false);
                        Logger.log(getTag(), "onVideoLoadFail errorMsg:" + s);
                    }

                    @Override
                    public void onShowFail(String s) {
                        callback.onResult(false);
                        Logger.log(getTag(), "onShowFail=" + s);
                    }

                    @Override
                    public void onAdShow() {
                        Logger.log(getTag(), "onAdShow");
                    }

                    @Override
                    public void onAdClose(boolean isCompleteView) {
                        Logger.log(getTag(), "onAdClose" + isCompleteView);
                    }

                    @Override
                    public void onVideoAdClicked(String onVideoAdClicked) {
                        Logger.log(getTag(), "mintegralonVideoAdClicked");

                    }

                    @Override
                    public void onVideoComplete(String s) {
                        Logger.log(getTag(), "onVideoComplete");

                    }

                    @Override
                    public void onEndcardShow(String s) {
                        Logger.log(getTag(), "onEndcardShow");

                    }
                });

                interstitialVideoHandler.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //RewardVideo
    public void loadRewardVideoAd(Context context, String unitId, AdCallback callback) {
        // Unlike the other loaders, this one has no empty-id check and does not set this.context,
        // so the onVideoComplete handler uses whatever context an earlier load call left behind.
        try {
            rewardVideoHandler = new MTGRewardVideoHandler((Activity) context, unitId);
            AdResourceCleaner.mintegralRewardVideoHandlers.add(rewardVideoHandler);


            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(String s) {
                    Logger.log(getTag(), "onLoadSuccess:" + Thread.currentThread());
                }

                @Override
                public void onVideoLoadSuccess(String s) {
                    Logger.log(getTag(), "onVideoLoadSuccess:" + Thread.currentThread());
                    // The handler must report ready before the callback and show() run. If it is
                    // not ready, nothing is reported from this event.
                    if (rewardVideoHandler.isReady()) {
                        callback.onResult(true);
                        if (!LopscoopApp.isOtherAppOnTop())
                            rewardVideoHandler.show("1", "112831");
                    }
                }

                @Override
                public void onVideoLoadFail(String s) {
                    Logger.log(getTag(), "onVideoLoadFail errorMsg:" + s);
                    callback.onResult(false);
                }

                @Override
                public void onShowFail(String s) {
                    Logger.log(getTag(), "onShowFail=" + s);
                }

                @Override
                public void onAdShow() {
                    Logger.log(getTag(), "onAdShow");
                }

                @Override
                public void onAdClose(boolean isCompleteView, String RewardName,
                                      float RewardAmout) {
                    // Both branches below only log. The reward is recorded in onVideoComplete, not
                    // here.
                    Logger.log(getTag(), "onAdClose rewardinfo :" + "RewardName:" + RewardName
                            + "RewardAmout:" + RewardAmout + " isCompleteView\uff1a" + isCompleteView);
                    if (isCompleteView) {
                        Logger.log(getTag(), "onADClose:" + isCompleteView + "," + "rName:" + RewardName + "\uff0c"
                                + "RewardAmout:" + RewardAmout);

                    } else {
                        Logger.log(getTag(), "onADClose:" + isCompleteView + "," + "rName:" + RewardName + "\uff0c"
                                + "RewardAmout:" + RewardAmout);

                    }
                }

                @Override
                public void onVideoAdClicked(String s) {
                    Logger.log(getTag(), "onVideoAdClicked");
                }

                @Override
                public void onVideoComplete(String s) {

                    Logger.log(getTag(), "onVideoComplete");
                    // A completed video stores the reward flag in AppPreferences and then calls
                    // the callback with true a second time, after the true already sent from
                    // onVideoLoadSuccess.
                    AppPreferences.getInstance(context).setRewardVideo(true);
                    callback.onResult(true);

                }

                @Override
                public void onEndcardShow(String s) {
                    Logger.log(getTag(), "onEndcardShow");
                }
            });

            rewardVideoHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Native
    public void preloadNativeTemplate(String unitId) {
        // Builds the preload request map: "layout_type", "unit_id" and "native_info", where
        // "native_info" is the template list serialized by MtgNativeHandler.getTemplateString.
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", unitId);
        // native ad template
        List<NativeListener.Template> list = new ArrayList<>();
        list.add(new NativeListener.Template(3, 1));
        preloadMap.put("native_info", MtgNativeHandler.getTemplateString(list));
        sdk.preload(preloadMap);
    }

    protected void renderBannerCampaign(LinearLayout layout, List<Campaign> message, Context context) {
        // Inflates a fresh banner view with no parent and fills it from the first campaign, then
        // appends it to the layout.
        layout.setVisibility(View.VISIBLE);

        // Inflated with a null parent, so it is attached only by the addView call at the end.
        View nativeShow=LayoutInflater.from(context).inflate(R.layout.facebook_banner_layout, null);

        RelativeLayout nativeContentView = (RelativeLayout) nativeShow.findViewById(R.id.mintegral_banner_rl);
        nativeContentView.setVisibility(View.VISIBLE);

        ImageView mAvatar = (ImageView) nativeShow.findViewById(R.id.mintegral_banner_iv_icon);

        TextView tvAppName = (TextView) nativeShow.findViewById(R.id.mintegral_banner_tv_title);
        TextView tvmAppDesc = (TextView) nativeShow.findViewById(R.id.mintegral_banner_tv_app_desc);
        TextView tvmCallToAction = (TextView) nativeShow.findViewById(R.id.mintegral_banner_tv_cta);


        Campaign campaign = null;
        // Only the first campaign is used. With a null or empty list, the inflated view is still
        // added with its default texts.
        if (message != null && message.size() > 0) {
            campaign = message.get(0);

            // The content view is registered with nativeHandler only when the campaign has an icon
            // URL. A campaign without one is displayed but not registered.
            if (!StringUtils.isEmpty(campaign.getIconUrl())) {
                ImageLoader.loadCircleImage(this.context, campaign.getIconUrl(), mAvatar);
                nativeHandler.registerView(nativeContentView, campaign);

            }
            // app title
            tvAppName.setText("" + campaign.getAppName());
            // app description
            tvmAppDesc.setText("" + campaign.getAppDesc());
            // call to action
            tvmCallToAction.setText(campaign.getAdCall());
        }

        // addView appends, so each successful load into the same layout adds another banner view.
        layout.addView(nativeShow);
    }


    /**
     * Receives one boolean per outcome. Callers should expect more than one call per load, as the
     * listeners above show.
     */
    public interface AdCallback {
        void onResult(boolean success);
    }
}

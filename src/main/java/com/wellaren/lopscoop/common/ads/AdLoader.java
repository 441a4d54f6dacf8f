/*
 * Runs a fallback chain of ad placements for one screen scene. It takes a list of "network$_$id"
 * entries from AdStrategyManager or from the caller, and loadNextAd pops the first entry, checks
 * that network's enabled switch and the blacklist, and passes the id to that network's helper for
 * the requested adType. Each helper reports back through an inner callback class: a failed result
 * decrements adCount and asks loadNextAd for the next entry, and a shown result sets adShown so
 * later results are ignored. When entries run out or an ad shows, the click listener given to the
 * constructor can run, depending on the scene, so the caller's action goes on with or without an
 * ad. The Context sits in a static field shared by every instance.
 */
package com.wellaren.lopscoop.common.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.db.AppPreferences;

import java.util.List;

public class AdLoader {
    /**
     * Prefix for all Logger output; the scene name or a network label is appended to it.
     */
    private String logTag = "ADtestLOG:::";

    /**
     * Entries not yet finished. It drops once per skipped entry in loadNextAd and once per helper
     * result in the callbacks. While a load is in flight it is one more than adList.size(), since
     * that entry has already been removed from the list.
     */
    private int adCount=0;
    /**
     * Raw entry most recently taken from the head of adList, before splitting.
     */
    private String currentAdEntry="";

    /**
     * Static, so every instance shares one Context, and each constructor that assigns it replaces
     * the one used by all other instances, including ones whose loads are still running.
     */
    private static Context appContext;
    /**
     * Ordered network$_$id entries. loadNextAd consumes them from the front, so the list is
     * changed in place.
     */
    private List<String> adList;
    /**
     * Format name chosen by the caller, such as BannerAd or InterstitialAd. Each load method
     * matches it exactly and loads nothing for a name it does not list.
     */
    private String adType;
    private View triggerView;
    /**
     * Action to run when the chain ends, either after an ad shows or when the list is exhausted,
     * depending on the scene. It is null for constructors that do not take it, and loadNextAd then
     * skips it on exhaustion.
     */
    private View.OnClickListener clickListener;
    /**
     * Passed to the AdMob loaders for BannerAd, ListAd and RecommendListAd; it is 1 unless a
     * list-row constructor supplies recurrenceNumber.
     */
    private int adNumber = 1;
    /**
     * Id part of the current entry, read by every load method.
     */
    private String adId;

    FacebookAdHelper facebookLoader;
    AdmobLoader admobLoader;
    AdmobXLoader admobXLoader;
    LopAdHelper lopLoader;
    InMobiAdHelper inMobiLoader;
    MintegralAds mtgLoader;
    MintegralAds mtgxLoader;

    private String tabName = "";
    /**
     * Set by the first callback that reports a shown ad. After that, each callback skips its
     * counting and chaining, so a late or repeated result cannot start another load.
     */
    private boolean adShown = false;

    /**
     * Layout that inline formats load into; it is cleared before every attempt.
     */
    private LinearLayout container;

    private Button nativeAdButton = null;

    /**
     * Row holders for list formats. Each is set only by the constructors that take it; ListAd
     * loads into the big-picture holder and RecommendListAd into the recommend holder.
     */
    private ContentListAdapter.ViewHolderFacebookBigPic bigPicHolder;
    private ContentListAdapter.ViewHolderRecommendAd recommendHolder;

    /**
     * Only when the isFlagEvent preference is set does this fetch the scene's entries and store
     * the arguments. Otherwise adList stays null and adCount stays 0, so loadNextAd loads nothing.
     */
    public AdLoader(Context context, String tabName, String adUniqueType) {
        boolean isShow = AppPreferences.getInstance(appContext).isFlagEvent();
        if (isShow) {
            // AdResourceCleaner is called before the scene's entries are fetched; the container
            // constructor below does not make this call.
            AdResourceCleaner.clearInterstitialAds();
            adList = AdStrategyManager.getInstance(context).getAdIdsForScene(tabName);
            this.tabName = tabName;
            appContext = context;
            this.adType = adUniqueType;
            // adCount starts equal to the list size. A null list from AdStrategyManager would
            // throw here, because size() is called directly.
            adCount = adList.size();
        }
    }

    /**
     * Same flag gate as above, but it also keeps the trigger view and listener that the callbacks
     * and loadNextAd fire when the chain ends.
     */
    public AdLoader(Context context, String tabName, String adUniqueType, View view, View.OnClickListener onClickListener) {
        boolean isShow = AppPreferences.getInstance(appContext).isFlagEvent();
        if (isShow) {
            AdResourceCleaner.clearInterstitialAds();
            adList = AdStrategyManager.getInstance(context).getAdIdsForScene(tabName);
            this.tabName = tabName;
            appContext = context;
            this.adType = adUniqueType;
            this.triggerView = view;
            this.clickListener = onClickListener;
            adCount = adList.size();
            // For the account-record scene an empty list runs the action at once, during
            // construction, because no callback will ever arrive. With the flag off nothing is
            // stored and the listener is not run from here.
            if (adCount <= 0) {
                if (this.tabName.equals("my_tab_account_record"))
                    this.clickListener.onClick(this.triggerView);
            }
        }
    }

    /**
     * Container variant for inline formats. Unlike the other flag-gated constructors, it does not
     * call AdResourceCleaner first.
     */
    public AdLoader(Context context, String tabName, String adUniqueType, LinearLayout container) {
        boolean isShow = AppPreferences.getInstance(appContext).isFlagEvent();
        if (isShow) {
            adList = AdStrategyManager.getInstance(context).getAdIdsForScene(tabName);
            this.tabName = tabName;
            appContext = context;
            this.adType = adUniqueType;
            this.container = container;
            adCount = adList.size();
        }
    }

    /**
     * List-row variant: it takes the entries from the caller instead of AdStrategyManager and has
     * no flag check, so the chain is always set up. recurrenceNumber becomes adNumber for the
     * AdMob list loaders. ids must be non-null, since its size is read at once, and loadNextAd
     * empties it in place.
     */
    public AdLoader(Context context, String tabName, String adUniqueType, ContentListAdapter.ViewHolderFacebookBigPic bigPicHolder, int recurrenceNumber, List<String> ids) {
        appContext = context;
        this.tabName = tabName;
        this.adType = adUniqueType;
        this.bigPicHolder = bigPicHolder;
        this.adNumber = recurrenceNumber;
        this.adList = ids;
        adCount = adList.size();
    }

    /**
     * Same as the constructor above, but for a recommend row: the holder is kept for
     * RecommendListAd loads.
     */
    public AdLoader(Context context, String tabName, String adUniqueType, ContentListAdapter.ViewHolderRecommendAd recommendHolder, int recurrenceNumber, List<String> ids) {
        appContext = context;
        this.tabName = tabName;
        this.adType = adUniqueType;
        this.recommendHolder = recommendHolder;
        this.adNumber = recurrenceNumber;
        this.adList = ids;
        adCount = adList.size();
    }

    /**
     * Flag-gated recommend-row variant that uses the scene's configured entries; adNumber stays 1
     * and no listener is kept.
     */
    public AdLoader(Context context, String tabName, String adUniqueType, ContentListAdapter.ViewHolderRecommendAd recommendHolder) {
        boolean isShow = AppPreferences.getInstance(appContext).isFlagEvent();
        if (isShow) {
            appContext = context;
            this.adType = adUniqueType;
            this.recommendHolder = recommendHolder;
            adList = AdStrategyManager.getInstance(context).getAdIdsForScene(tabName);
            this.tabName = tabName;
            adCount = adList.size();
        }
    }


///////////////////////////////////////////////////////////Core Ad loading methods//////////////////////////////////////////////
    public void loadNextAd() {
        // Either starts one network load, whose callback calls back here on failure, or skips the
        // head entry and recurses at once. Example: with entries fan$_$A and admob$_$B, adCount 2
        // and the Facebook switch off, A is removed, adCount drops to 1 and the recursion takes B;
        // if B's load then fails, its callback drops adCount to 0. Any exception is printed and
        // swallowed, which ends the chain without running the listener.
        try {
            // When the count reaches zero, or the list was never fetched, the else branch runs the
            // scene's action if a listener was given.
            if (adList != null && adCount > 0) {
                // Before the load operations, clear the "Ad Container" for Inline Ads
                clearContainers();
                Logger.log(logTag+tabName, "stringList:"+adList.toString());
                // Determine next Ad Unit
                currentAdEntry = adList.get(0);
                // remove(Object) drops the first equal element, which is the head just read, so
                // each attempt shrinks the list by one.
                adList.remove(currentAdEntry);
                String[] splitStrArray = splitAdEntry(currentAdEntry);

                // An entry without exactly one separator, such as "fan$_$" which splits to one
                // part, matches no branch. adCount is not decremented, no load or listener runs,
                // and the chain stops here.
                if (splitStrArray.length == 2) {
                    String adUniqueType = splitStrArray[0];
                    adId = splitStrArray[1];
                    Logger.log(logTag+tabName, "ADID:"+adId+"--tabAd:"+tabName+"--stringList:"+adList.toString());
                    if (adUniqueType.equals("fan")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.fnEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        // When this network's switch is off, nothing is loaded and the entry is
                        // counted as consumed, so the chain moves on to the next entry.
                        if (AdStrategyManager.fnEnabled) {
                            Logger.log(logTag+"Fn", ""+adId.contains(AdStrategyManager.adIdBlackList));
                            // A blacklisted id is skipped the same way as a closed switch.
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadFacebookAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else if (adUniqueType.equals("admob")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.amEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        if (AdStrategyManager.amEnabled) {
                            // Besides the blacklist, this branch also skips when the
                            // isItemAdmobBanner preference is set.
                            if (!AdStrategyManager.adIdBlackList.contains(adId)&&!AppPreferences.getInstance(appContext).isItemAdmobBanner()) {
                                loadAdmobAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                            // The preference is cleared only after the load or skip, and on the
                            // skip path that is after the recursive call returns. Any further
                            // admob entry reached inside that recursion is therefore skipped too.
                            // When the AdMob switch is off, the preference is left unchanged.
                            AppPreferences.getInstance(appContext).setItemAdmobBanner(false);
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    }else if (adUniqueType.equals("admobx")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.amxEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        if (AdStrategyManager.amxEnabled) {
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadAdmobXAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else if (adUniqueType.equals("lopads")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.ldEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        if (AdStrategyManager.ldEnabled) {
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadLopAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else if (adUniqueType.equals("inmobi")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.imEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        if (AdStrategyManager.imEnabled) {
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadInMobiAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else if (adUniqueType.equals("mtg")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.mtgEnabled+"--ad_mtg_black:"+AdStrategyManager.adIdBlackList);
                        if (AdStrategyManager.mtgEnabled) {
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadMtgAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else if (adUniqueType.equals("mtgx")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.mtgxEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        if (AdStrategyManager.mtgxEnabled) {
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadMtgxAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else if (adUniqueType.equals("admobn")) {
                        Logger.log(logTag+tabName, "adType:"+adUniqueType+"--is_open:"+AdStrategyManager.adnEnabled+"--ad_id_black:"+AdStrategyManager.adIdBlackList);
                        if(AdStrategyManager.adnEnabled){
                            if (!AdStrategyManager.adIdBlackList.contains(adId)) {
                                loadAdmobAd();
                            } else {
                                adCount -= 1;
                                loadNextAd();
                            }
                        } else {
                            adCount -= 1;
                            loadNextAd();
                        }
                    } else {
                        // An unknown network prefix counts as consumed like a skipped entry and
                        // goes straight to the next entry.
                        adCount -= 1;
                        loadNextAd();
                    }
                }

            } else {
                // Reached on exhaustion, including from callbacks of scenes that do not run the
                // action themselves.
                if (clickListener != null)
                    clickListener.onClick(triggerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs analytics for the current id and starts the Facebook helper for adType; every format
     * here registers a new FacebookCallback, which is what keeps the chain going. An adType not
     * listed, such as SplashAd, loads nothing and registers no callback, so the chain halts with
     * adCount unchanged.
     */
    private void loadFacebookAd() {

        Logger.log(logTag+"setFnAd", "mAdType:"+adType+"--adId"+adId);
        // Event tracker
        if (StringUtils.isEmpty(adId)) {
        } else {
            // Two named placements get an extra native-ad event tagged 1 or 2. Other ids, and an
            // empty id, get only the detailed event below.
            if ("FACEBOOK_PLACEMENT_ID_1".equals(adId)) {
                AnalyticsTracker2.getInstance(appContext).logFacebookNative(adType, "1");
            }
            if ("FACEBOOK_PLACEMENT_ID_2".equals(adId)) {
                AnalyticsTracker2.getInstance(appContext).logFacebookNative(adType, "2");
            }
        }
        AnalyticsTracker2.getInstance(appContext).logAdEventDetailed(tabName,adType,"facebook");
        // Each attempt creates a new helper, replacing the one held from the previous attempt.
        facebookLoader = new FacebookAdHelper();
        if (adType.equals("NativeAd") || adType.equals("NativeAd2")) {
            facebookLoader.loadNativeAd(appContext, adId, container, new FacebookCallback(),nativeAdButton);
        }else if (adType.equals("NativeBannerAd")) {
            facebookLoader.loadNativeBannerAd(appContext, adId, container, new FacebookCallback());
        }else if (adType.equals("BannerAd")) {
            facebookLoader.loadBannerAd(appContext, adId, container, new FacebookCallback());
        }else if (adType.equals("InterstitialAd")) {
            facebookLoader.loadInterstitialAd(appContext, adId, new FacebookCallback());
        }else if (adType.equals("RectangleAd")) {
            facebookLoader.loadRectangleAd(appContext, adId, container, new FacebookCallback());
        }else if (adType.equals("ListAd")) {
            // The list formats use the row holders, which are null unless the matching constructor
            // supplied them.
            facebookLoader.loadBigPicNativeAd(appContext, adId, bigPicHolder, new FacebookCallback());
        }else if (adType.equals("RecommendListAd")) {
            facebookLoader.loadRecommendNativeBannerAd(appContext, adId, recommendHolder,new FacebookCallback());
        }

    }

    /**
     * Same dispatch for AdMob, used by both admob and admobn entries. BannerAd, ListAd and
     * RecommendListAd pass adNumber, while NativeAd, NativeBannerAd and RectangleAd pass the fixed
     * values 3, 2 and 2 to the same container loader.
     */
    private void loadAdmobAd() {
        Logger.log(logTag+"setAmAd", "mAdType:"+adType+"--adId"+adId);
        AnalyticsTracker2.getInstance(appContext).logAdEventDetailed(tabName,adType,"admob");
        admobLoader = new AdmobLoader();
        if (adType.equals("BannerAd")) {
            admobLoader.loadContainerAd(appContext, adId, adNumber, container, new AdmobCallback());
        }else if (adType.equals("InterstitialAd")) {
            admobLoader.loadInterstitialAd(appContext, adId, new AdmobCallback());
        }else if (adType.equals("ListAd")) {
            admobLoader.loadListAd(appContext, adId, adNumber, bigPicHolder, new AdmobCallback());
        }else if (adType.equals("RecommendListAd")) {
            admobLoader.loadRecommendListAd(appContext, adId, adNumber, recommendHolder, new AdmobCallback());
        }
        else if (adType.equals("RewardedVideoAd")) {
            admobLoader.loadRewardedVideoAd(appContext, adId, new AdmobCallback());
        }
        else if (adType.equals("NativeAd2")) {
            // Only NativeAd2 goes through the loader that also takes the button.
            admobLoader.loadNativeAdWithButton(appContext, adId, container, nativeAdButton, new AdmobCallback());
        }
        else if (adType.equals("NativeAd")) {
            admobLoader.loadContainerAd(appContext, adId, 3, container, new AdmobCallback());
        }else if (adType.equals("NativeBannerAd")) {
            admobLoader.loadContainerAd(appContext, adId, 2, container, new AdmobCallback());
        }else if (adType.equals("RectangleAd")) {
            admobLoader.loadContainerAd(appContext, adId, 2, container, new AdmobCallback());
        }
    }

    /**
     * Mirrors loadAdmobAd with AdmobXLoader and AdmobXCallback. The one difference is that
     * NativeAd2 calls loadNativeAd, which takes no button.
     */
    private void loadAdmobXAd() {
        Logger.log(logTag+"setAmAd", "mAdType:"+adType+"--adId"+adId);
        AnalyticsTracker2.getInstance(appContext).logAdEventDetailed(tabName,adType,"admobx");
        admobXLoader = new AdmobXLoader();
        if (adType.equals("BannerAd")) {
            admobXLoader.loadContainerAd(appContext, adId, adNumber, container, new AdmobXCallback());
        }else if (adType.equals("InterstitialAd")) {
            admobXLoader.loadInterstitialAd(appContext, adId, new AdmobXCallback());
        }else if (adType.equals("ListAd")) {
            admobXLoader.loadListAd(appContext, adId, adNumber, bigPicHolder, new AdmobXCallback());
        }else if (adType.equals("RecommendListAd")) {
            admobXLoader.loadRecommendListAd(appContext, adId, adNumber, recommendHolder, new AdmobXCallback());
        }
        else if (adType.equals("RewardedVideoAd")) {
            admobXLoader.loadRewardedVideoAd(appContext, adId, new AdmobXCallback());
        }
        else if (adType.equals("NativeAd2")) {
            admobXLoader.loadNativeAd(appContext, adId, container, new AdmobXCallback());
        }
        else if (adType.equals("NativeAd")) {
            admobXLoader.loadContainerAd(appContext, adId, 3, container, new AdmobXCallback());
        }else if (adType.equals("NativeBannerAd")) {
            admobXLoader.loadContainerAd(appContext, adId, 2, container, new AdmobXCallback());
        }else if (adType.equals("RectangleAd")) {
            admobXLoader.loadContainerAd(appContext, adId, 2, container, new AdmobXCallback());
        }
    }

    /**
     * Lop formats: NativeBannerAd passes 2 and BannerAd passes 1 to the banner loader, SplashAd
     * passes a fixed 10000L with the container, and fab_ad passes true. No analytics event is
     * logged for this network.
     */
    private void loadLopAd() {
        lopLoader = new LopAdHelper();
        if (adType.equals("NativeAd")) {
            lopLoader.loadNative(appContext, adId, container, new LopCallback());
        }else if (adType.equals("NativeBannerAd")) {
            lopLoader.loadBanner(appContext, adId, 2,container, new LopCallback());
        }else if (adType.equals("BannerAd")) {
            lopLoader.loadBanner(appContext, adId, 1,container, new LopCallback());
        }else if (adType.equals("InterstitialAd")) {
            lopLoader.loadInterstitial(appContext, adId, new LopCallback());
        }else if (adType.equals("SplashAd")) {
            lopLoader.loadSplash(appContext, adId, 10000L, container, new LopCallback());
        }else if (adType.equals("fab_ad")) {
            lopLoader.loadFab(appContext, adId, true, new LopCallback());
        }else if (adType.equals("ListAd")) {
            // ListAd uses only the big-picture holder; this network has no RecommendListAd branch.
            lopLoader.loadNativeIntoViewHolder(appContext, adId, bigPicHolder, new LopCallback());
        }
    }

    /**
     * Three formats are handled; RewardedVideoAd is loaded through the same interstitial call as
     * InterstitialAd.
     */
    private void loadInMobiAd() {
        inMobiLoader = new InMobiAdHelper();
        if (adType.equals("BannerAd")) {
            inMobiLoader.loadBanner(appContext, adId, container, new InMobiCallback());
        }else if (adType.equals("InterstitialAd")) {
            inMobiLoader.loadInterstitial(appContext, adId, new InMobiCallback());
        } else if (adType.equals("RewardedVideoAd")) {
            inMobiLoader.loadInterstitial(appContext, adId, new InMobiCallback());
        }
    }

    /**
     * Handles only BannerAd and InterstitialAd. loadMtgxAd covers the video formats with a
     * separate helper instance, and both report through MtgCallback.
     */
    private void loadMtgAd() {
        mtgLoader = new MintegralAds();
        if (adType.equals("BannerAd")) {
            mtgLoader.loadBannerAd(appContext, adId, container, new MtgCallback());
        }else if (adType.equals("InterstitialAd")) {
            mtgLoader.loadInterstitialAd(appContext, adId, new MtgCallback());
        }
    }
    private void loadMtgxAd() {
        mtgxLoader = new MintegralAds();
        if (adType.equals("InterstitialAd")) {
            mtgxLoader.loadInterstitialVideoAd(appContext, adId, new MtgCallback());
        }else if (adType.equals("RewardedVideoAd")) {
            mtgxLoader.loadRewardVideoAd(appContext, adId, new MtgCallback());
        }
    }
//////////////////////////////////////////////Callback Implementations///////////////////////////////////////////////
    public class FacebookCallback implements FacebookAdHelper.AdCallback{
        /**
         * Counts one finished attempt and moves to the next entry on failure. For the
         * reading-screen scene the action runs here instead of through loadNextAd, both on success
         * and on exhaustion. Example: a failed result with adCount 1 leaves 0, the action runs
         * once, and no further load starts.
         */
        @Override
        public void onResult(boolean adShowed) {
            // Once an ad has been shown, later results are ignored, so they can neither decrement
            // the count nor start another load.
            if (!adShown) {
                Logger.log(logTag+tabName, "FacebookCallBack:"+adShowed);
                adCount -= 1;
                if (!adShowed) {
                    // On exhaustion the reading-screen scene gets its action from this check,
                    // made before the next load can use up the list; the next load starts only
                    // while entries remain.
                    if(tabName.equals("click_duration_reading_screen")) {
                        if (adCount <= 0) {
                            clickListener.onClick(triggerView);
                        }
                    }
                    if (adCount > 0 || !tabName.equals("click_duration_reading_screen"))
                        loadNextAd();

                } else {
                    adShown = true;
                    if(tabName.equals("click_duration_reading_screen")) {
                        clickListener.onClick(triggerView);
                    }
                }
            }
        }

    }

    /**
     * Same counting as FacebookCallback, but both the account-record and reading-screen scenes run
     * the action themselves on exhaustion or success.
     */
    public class AdmobCallback implements AdmobLoader.AdmobListener{
        @Override
        public void onResult(boolean adShowed) {
            // This check comes before the adShown guard. A shown ad in the two reward scenes runs
            // the action when the isRewardVideo preference is set, even if another ad was shown
            // earlier. The success branch below then adds no second action, because it covers only
            // two other scenes.
            if (adShowed) {
                boolean isRewardVideoEvent = AppPreferences.getInstance(appContext).isRewardVideo();
                if (isRewardVideoEvent && (tabName.equals("rotary_stimulation_advertising")||tabName.equals("daily_task_watch_video_get_gold_reword_video")))
                    clickListener.onClick(triggerView);
            }
            if (!adShown) {
                Logger.log(logTag+tabName, "AdmobCallBack:"+adShowed);
                adCount -= 1;
                if (!adShowed) {
                    // These scenes must be built with the listener constructor, since the listener
                    // is called here without a null check.
                    if(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")) {
                        if (adCount <= 0) {
                            clickListener.onClick(triggerView);
                        }
                    }
                    // For other scenes the exhaustion case still calls loadNextAd, whose else
                    // branch runs the listener if one was given.
                    if (adCount > 0 || !(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")))
                        loadNextAd();
                } else {
                    adShown = true;
                    if(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")) {
                        clickListener.onClick(triggerView);
                    }
                }
            }
        }
    }

    /**
     * Same rules as AdmobCallback, without the reward-video check.
     */
    public class AdmobXCallback implements AdmobXLoader.AdmobXListener{
        @Override
        public void onResult(boolean adShowed) {
            if (!adShown) {
                Logger.log(logTag+tabName, "AdmobXCallBack:"+adShowed);
                adCount -= 1;
                if (!adShowed) {
                    if(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")) {
                        if (adCount <= 0) {
                            clickListener.onClick(triggerView);
                        }
                    }
                    if (adCount > 0 || !(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")))
                        loadNextAd();
                } else {
                    adShown = true;
                    if(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")) {
                        clickListener.onClick(triggerView);
                    }

                }
            }
        }
    }

    /**
     * Follows FacebookCallback, but logs every result, including those that arrive after adShown
     * is set.
     */
    public class LopCallback implements LopAdHelper.LopAdCallback{
        @Override
        public void onResult(boolean adShowed) {
            Logger.log(logTag+tabName, "ShowLopCallBack:"+adShowed);
            if (!adShown) {
                adCount -= 1;
                if (!adShowed) {
                    if(tabName.equals("click_duration_reading_screen")) {
                        if (adCount <= 0) {
                            clickListener.onClick(triggerView);
                        }
                    }
                    if (adCount > 0 || !tabName.equals("click_duration_reading_screen"))
                        loadNextAd();
                } else {
                    adShown = true;
                    if(tabName.equals("click_duration_reading_screen")) {
                        clickListener.onClick(triggerView);
                    }
                }
            }
        }
    }

    /**
     * Follows AdmobCallback, including the reward-video check before the guard.
     */
    public class InMobiCallback implements InMobiAdHelper.InMobiCallback{
        @Override
        public void onResult(boolean adShowed) {
            if (adShowed) {
                boolean isRewardVideoEvent = AppPreferences.getInstance(appContext).isRewardVideo();
                if (isRewardVideoEvent && (tabName.equals("rotary_stimulation_advertising")||tabName.equals("daily_task_watch_video_get_gold_reword_video")))
                    clickListener.onClick(triggerView);
            }
            if(!adShown){
                Logger.log(logTag+tabName, "ShowInMobiCallBack:"+adShowed);
                adCount -= 1;
                if (!adShowed) {
                    if(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")) {
                        if (adCount <= 0) {
                            clickListener.onClick(triggerView);
                        }
                    }
                    if (adCount > 0 || !(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")))
                        loadNextAd();
                } else {
                    adShown = true;
                    if(tabName.equals("my_tab_account_record")||tabName.equals("click_duration_reading_screen")) {
                        clickListener.onClick(triggerView);
                    }
                }
            }
        }
    }

    /**
     * Has the reward-video check of AdmobCallback, while only the reading-screen scene runs the
     * action itself, as in FacebookCallback.
     */
    public class MtgCallback implements MintegralAds.AdCallback{
        @Override
        public void onResult(boolean adShowed) {
            Logger.log(logTag+tabName, "MintegralCallBack:"+adShowed);
            if (adShowed) {
                boolean isRewardVideoEvent = AppPreferences.getInstance(appContext).isRewardVideo();
                if (isRewardVideoEvent && (tabName.equals("rotary_stimulation_advertising")||tabName.equals("daily_task_watch_video_get_gold_reword_video")))
                    clickListener.onClick(triggerView);
            }
            if(!adShown){
            adCount -= 1;
            if (!adShowed) {
                if(tabName.equals("click_duration_reading_screen")) {
                    if (adCount <= 0) {
                        clickListener.onClick(triggerView);
                    }
                }
                //show next ad
                if (adCount > 0 || !tabName.equals("click_duration_reading_screen"))
                    loadNextAd();
            } else {
                //An ad is showed, invoke callback;
                adShown = true;
                if(tabName.equals("click_duration_reading_screen")) {
                    clickListener.onClick(triggerView);
                }
            }
            }
        }
    }
    ///////////////////////////////////////////////////////Clear Ad Containers when load next Ads//////////////////////////////////////////////////////////////
    private void clearContainers(){
        // Empties every ad layout this instance knows, so views from an earlier or failed attempt
        // do not stay beside the new one. Null holders or layouts are skipped.
        if (recommendHolder!=null){
            if(recommendHolder.itemllAdmob!=null){
                recommendHolder.itemllAdmob.removeAllViews();
            }
            if(recommendHolder.llFacebookAd!=null){
                recommendHolder.llFacebookAd.removeAllViews();
            }
        }
        if (bigPicHolder!=null){
            if(bigPicHolder.itemllAdmob!=null){
                bigPicHolder.itemllAdmob.removeAllViews();
            }
            if(bigPicHolder.rlFacebookAd!=null){
                bigPicHolder.rlFacebookAd.removeAllViews();
            }
        }
        if (container!=null){
            container.removeAllViews();
        }
    }

    //////////////////////////////////////////////////////Tool Methods//////////////////////////////////////////////////////////////

    /**
     * <p>"fan$_$1234567890" -> [adType , AdId]</p>
     *
     * @param adEntry "fan$_$1234567890"
     * @return [adType , AdId] => String[]
     */
    private String[] splitAdEntry(String adEntry) {
        // The regex matches the literal three characters $_$. split drops trailing empty strings,
        // so "fan$_$" gives one part and "a$_$b$_$c" gives three; loadNextAd acts only on exactly
        // two.
        String[] result = adEntry.split("\\$\\_\\$");
        return result;
    }


}

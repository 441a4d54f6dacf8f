/*
 * Decides which ad unit ids to hand out for a named placement, and whether a screen ad may appear
 * now. Both decisions use an AdStrategyBean loaded from a file cache, or else from the bundled
 * ad_default.json asset. loadStrategy must run first; it fills the static adStrategy, the
 * per-network flags and the blacklist string. getAdIdsForScene maps a placement name to its
 * StrategyBean. shouldShow then applies frequency caps kept in SharedPreferences, and
 * getAdsForPosition rotates through the configured id groups, one group per call.
 */
package com.wellaren.lopscoop.common.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.util.FileObjectStore;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.AdStrategyBean;
import com.wellaren.net.bean.StrategyBean;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.DateUtils;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.lopscoop.util.NavigationHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * interval, number, every and adList are instance fields rewritten by every lookup, not locals, so
 * after a call they hold the values of the last placement checked.
 */
public class AdStrategyManager {

    Context context;

    private static AdStrategyManager instance;

    List<String> adList;
    public static AdStrategyBean adStrategy;
    /**
     * This value marks a network or placement as switched off. It is compared with the strategy's
     * network fields and with each StrategyBean's is_open.
     */
    private int closedValue = 0;
    /**
     * Index of the group taken from a placement's stored rotation list. It stays 0, so groups are
     * consumed from the front.
     */
    private int listIndex = 0;

    private int interval = 0;
    private int number = 0;
    private boolean enabled = true;
    /**
     * Number of read_every_screen calls that make up one cycle; -1 means show on every call. It
     * changes only when the StrategyBean supplies a value; otherwise the previous value stays.
     */
    private int every = 0;
    /**
     * Keys inside each placement's SharedPreferences file: the show count and the last show time.
     */
    private String countKey = "number";
    private String timeKey = "time";
    /**
     * Used both as the file name and as the key of the read_every_screen call counter.
     */
    private String prefsName = "Randing";
    private static String logTag = "ADtestLOG:::";

    /**
     * Each flag defaults to true. loadStrategy sets it to false when the matching strategy value
     * equals closedValue, and to true otherwise.
     */
    public static boolean fnEnabled = true;
    public static boolean amEnabled = true;
    public static boolean amxEnabled = true;
    public static boolean ldEnabled = true;
    public static boolean imEnabled = true;
    public static boolean mtgEnabled = true;
    public static boolean mtgxEnabled = true;
    public static boolean adnEnabled = true;

    /**
     * loadStrategy replaces this with the toString of the strategy's blacklist when one is
     * present; otherwise this default text stays.
     */
    public static String adIdBlackList = "ad_id_black";
    /**
     * Wall-clock milliseconds of the last screen ad allowed by shouldShowScreenAd. The initial 0
     * lets the first qualifying call pass.
     */
    public static Long lastScreenAdTime = 0l;

    public AdStrategyManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily under a class lock, with a second null check so that two racing
     * first calls create only one. The context from the first call is kept, and contexts passed
     * later are ignored.
     */
    public static AdStrategyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStrategyManager.class) {
                if (instance == null) {
                    instance = new AdStrategyManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the cached AdStrategyBean from FileObjectStore and falls back to parsing the asset
     * JSON. Gson returns null for empty input, so an empty asset makes the toString call throw.
     * Any exception is printed, and the flags not yet reached keep their previous values.
     */
    public void loadStrategy() {
        try {
            adStrategy = (AdStrategyBean) FileObjectStore.loadObject("adStrategyBean");
            if (adStrategy == null) {
                //json数据转换成java对象
                Type type = new TypeToken<AdStrategyBean>() {
                }.getType();
                // 获取assets目录下的json文件数据
                String jsonData = AdStrategyManager.readAssetFile(context, "ad_default.json");
                adStrategy = new Gson().fromJson(jsonData, type);
                Log.e("AdStrategyDataUtils", adStrategy.toString());
            } else {
                Log.e("AdStrategyDataUtilselse", adStrategy.toString());
            }

            if (adStrategy.getFN() == closedValue) {
                fnEnabled = false;
            } else {
                fnEnabled = true;
            }

            if (adStrategy.getAM() == closedValue) {
                amEnabled = false;
            } else {
                amEnabled = true;
            }

            if (adStrategy.getAMX() == closedValue) {
                amxEnabled = false;
            } else {
                amxEnabled = true;
            }

            if (adStrategy.getLD() == closedValue) {
                ldEnabled = false;
            } else {
                ldEnabled = true;
            }

            if (adStrategy.getIM() == closedValue) {
                imEnabled = false;
            } else {
                imEnabled = true;
            }

            if (adStrategy.getMTG() == closedValue) {
                mtgEnabled = false;
            } else {
                mtgEnabled = true;
            }

            if (adStrategy.getMTGX() == closedValue) {
                mtgxEnabled = false;
            } else {
                mtgxEnabled = true;
            }

            if (adStrategy.getADN() == closedValue) {
                adnEnabled = false;
            } else {
                adnEnabled = true;
            }

            if (null != adStrategy.getAd_id_black_list()) {
                adIdBlackList = adStrategy.getAd_id_black_list().toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the exact, case-sensitive placement name to the matching StrategyBean getter.
     * An unknown name returns an empty list. A null name, or a null adStrategy before loadStrategy
     * has run, throws inside the try and also yields an empty list. The local adList shadows the
     * field of the same name, which getAdsForPosition sets.
     */
    public List<String> getAdIdsForScene(String sceneName) {
        List<String> adList = new ArrayList<>();
        try {
            if (sceneName.equals("my_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_screen());
            } else if (sceneName.equals("my_down_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_down_banner());
            } else if (sceneName.equals("foryou_down_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getForyou_down_banner());
            } else if (sceneName.equals("trending_down_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getTrending_down_banner());
            } else if (sceneName.equals("my_tab_golds")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_tab_golds());
            } else if (sceneName.equals("my_tab_account_record")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_tab_account_record());
            } else if (sceneName.equals("earn_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getEarn_screen());
            } else if (sceneName.equals("earn_down_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getEarn_down_banner());
            } else if (sceneName.equals("content_detail_title_up")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_title_up());
            } else if (sceneName.equals("content_detail_fisrt_pic_down")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_fisrt_pic_down());
            } else if (sceneName.equals("content_detail_second_pic_down")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_second_pic_down());
            } else if (sceneName.equals("content_detail_thrid_pic_down")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_thrid_pic_down());
            } else if (sceneName.equals("content_detail_title_down")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_title_down());
            } else if (sceneName.equals("content_detail_recommend_up")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_recommend_up());
            } else if (sceneName.equals("content_detail_down_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_down_banner());
            } else if (sceneName.equals("video_detail_title_down")) {
                adList = getAdsForPosition(sceneName, adStrategy.getVideo_detail_title_down());
            } else if (sceneName.equals("search_result_first_index")) {
                adList = getAdsForPosition(sceneName, adStrategy.getSearch_result_first_index());
            } else if (sceneName.equals("my_search_down")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_search_down());
            } else if (sceneName.equals("read_get_golds_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getRead_get_golds_screen());
            } else if (sceneName.equals("read_every_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getRead_every_screen());
            } else if (sceneName.equals("home_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getHome_screen());
            } else if (sceneName.equals("splash_ad")) {
                adList = getAdsForPosition(sceneName, adStrategy.getSplash_ad());
            } else if (sceneName.equals("fab_ad")) {
                adList = getAdsForPosition(sceneName, adStrategy.getFab_ad());
            } else if (sceneName.equals("click_duration_reading_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_duration_reading_screen());
            } else if (sceneName.equals("click_instant_money_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_instant_money_screen());
            } else if (sceneName.equals("click_fixed_amount_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_fixed_amount_screen());
            } else if (sceneName.equals("click_video_tab_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_video_tab_screen());
            } else if (sceneName.equals("click_lopscoop_tab_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_lopscoop_tab_screen());
            } else if (sceneName.equals("time_award")) {
                adList = getAdsForPosition(sceneName, adStrategy.getTime_award());
            } else if (sceneName.equals("lopScoop_tab_chanel_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getLopScoop_tab_chanel_banner());
            } else if (sceneName.equals("rotary_stimulation_advertising")) {
                adList = getAdsForPosition(sceneName, adStrategy.getRotary_stimulation_advertising());
            } else if (sceneName.equals("content_detail_title_up_two")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_title_up_two());
            } else if (sceneName.equals("click_on_the_draw_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_on_the_draw_screen());
            } else if (sceneName.equals("close_app_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClose_app_screen());
            } else if (sceneName.equals("user_click_events_tab_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getUser_click_events_tab_screen());
            } else if (sceneName.equals("click_check_in_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_check_in_screen());
            } else if (sceneName.equals("daily_withdrawal_of_reading_time_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getDaily_withdrawal_of_reading_time_screen());
            } else if (sceneName.equals("up_daily_withdrawal_of_reading_time_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getUp_daily_withdrawal_of_reading_time_banner());
            } else if (sceneName.equals("down_daily_withdrawal_of_reading_time_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getDown_daily_withdrawal_of_reading_time_banner());
            } else if (sceneName.equals("up_check_in_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getUp_check_in_banner());
            } else if (sceneName.equals("up_set_up_icon_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getUp_set_up_icon_banner());
            } else if (sceneName.equals("events_tab_up_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getEvents_tab_up_banner());
            } else if (sceneName.equals("events_tab_down_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getEvents_tab_down_banner());
            } else if (sceneName.equals("my_coins_top_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_coins_top_banner());
            } else if (sceneName.equals("my_inr_top_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_inr_top_banner());
            } else if (sceneName.equals("my_instant_money_top_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_instant_money_top_banner());
            } else if (sceneName.equals("my_account_record_top_banner")) {
                adList = getAdsForPosition(sceneName, adStrategy.getMy_account_record_top_banner());
            }else if (sceneName.equals("daily_task_watch_video_get_gold_reword_video")) {
                adList = getAdsForPosition(sceneName, adStrategy.getDaily_task_watch_video_get_gold_reword_video());
            } else if (sceneName.equals("click_time_award_native_ad")) {
                adList = getAdsForPosition(sceneName, adStrategy.getClick_time_award_native_ad());
            } else if (sceneName.equals("content_list_whatsapp_share_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_list_whatsapp_share_screen());
            } else if (sceneName.equals("content_detail_share_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getContent_detail_share_screen());
            } else if (sceneName.equals("checkin_popupwindow_native_ad")) {
                adList = getAdsForPosition(sceneName, adStrategy.getCheckin_popupwindow_native_ad());
            } else if (sceneName.equals("already_checkin_popupwindow_native_ad")) {
                adList = getAdsForPosition(sceneName, adStrategy.getAlready_checkin_popupwindow_native_ad());
            } else if (sceneName.equals("task_screen")) {
                adList = getAdsForPosition(sceneName, adStrategy.getTask_screen());
            }
            else if (sceneName.equals("convert_button_native_ad")) {
                adList = getAdsForPosition(sceneName, adStrategy.getConvert_button_native_ad());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adList;
    }

    /**
     * Returns at most one group of ids per call and saves the remaining groups under the placement
     * name. Example with configured groups [[A,B],[C]]: the first call returns [A,B] and saves
     * [[C]]; the second returns [C] and saves an empty list; the third refills from the strategy
     * and returns [A,B] again.
     */
    private List<String> getAdsForPosition(String sceneName, StrategyBean strategyEntry) {
        adList = new ArrayList<>();
        if (null == strategyEntry) {
            return adList;
        }
        //控制是否展示
        if (!shouldShow(sceneName, strategyEntry)) {
            // shouldShow has already recorded its count and time by this point, even when the
            // rotation below yields no ids.
            return adList;
        }

        List sceneAdList = null;
        sceneAdList = FileObjectStore.loadList(sceneName);
        if (sceneAdList.size() == 0) {
            if (strategyEntry.getAd_list().size() == 0) {
                return adList;
            }
            // An empty stored list means the rotation is used up or was never saved, so it
            // restarts from the configured groups.
            sceneAdList.addAll(strategyEntry.getAd_list());
        }

        // The group's ids are copied into a fresh list instead of returning the stored group
        // object.
        adList.addAll((Collection) sceneAdList.get(listIndex));
        // Removes the first stored entry equal to adList. List equality compares elements in
        // order, so the group just copied matches itself and is the entry dropped.
        sceneAdList.remove(adList);
        FileObjectStore.saveList(sceneAdList, sceneName);

        return adList;
    }

    /**
     * Applies the placement's caps and, when it allows a show, records it. read_every_screen
     * counts calls. Every other placement uses a minimum gap in minutes plus a show count, both
     * kept in a SharedPreferences file named after the placement.
     */
    private boolean shouldShow(String sceneName, StrategyBean strategyEntry) {
        if (null == strategyEntry || strategyEntry.getIs_open().equals(closedValue)) {
            return false;
        }

        interval = strategyEntry.getInterval();
        number = strategyEntry.getNumber();
        if (strategyEntry.getEvery() != null) {
            // parseInt throws on non-numeric text. The exception reaches the try in
            // getAdIdsForScene, which then returns an empty list.
            every = Integer.parseInt(strategyEntry.getEvery());
        }
        String PrefsName = prefsName;
        boolean shouldShow = false;
        if (sceneName.equals("read_every_screen")) {
            // Example with every 3: counts 0 and 1 are incremented without a show. Count 2 fails
            // count <= 1, so the file is cleared and the ad shows, once per three calls. With
            // every 0 the else branch runs each time, so the ad always shows.
            int count = getInt2(PrefsName, PrefsName);
            if (every == -1) {
                putIntValue(PrefsName, PrefsName, count + 1);
                shouldShow = true;
            } else if (count <= every - 2) {
                Logger.log("TAG" + sceneName, "count:" + count);
                putIntValue(PrefsName, PrefsName, count + 1);
            } else {
                // Clearing the whole file removes the counter key, so getInt2 returns its default
                // 0 on the next call.
                getEditor(PrefsName).clear().commit();
                shouldShow = true;
            }
        } else {
            Date now = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = formatter.format(now);
            String oldTime = getString2(sceneName, timeKey, "");
            // A missing or unparsable stored time is treated as a first show and starts a fresh
            // record.
            if (oldTime.equals("") || !DateUtils.isValidDate(oldTime)) {
                getEditor(sceneName).clear().commit();
                putStringValue(sceneName, timeKey, date);

                int tsCount = 1;
                putIntValue(sceneName, countKey, tsCount);
                shouldShow = true;
            } else {

                // minutes since the last show
                long timeDiff = DateUtils.getTimeDifference(date, oldTime, 60000);

                int cunt = getInt2(sceneName, countKey);
                Logger.log(logTag + sceneName, timeDiff + ">>" + interval + ">>>cunt:" + cunt + ">>>tsNumber:" + number);

                //达到间隔时间
                if (timeDiff >= interval || interval == -1) {
                    // Example with interval 5 and number 3: the first call sets count 1. Later
                    // calls at least 5 minutes apart show while the stored count is 1, 2 or 3,
                    // giving four shows in total, after which count 4 blocks. Nothing in this
                    // method lowers the count while a valid time is stored.
                    if (number == -1) {
                        //符合条件
                        putStringValue(sceneName, timeKey, date);
                        putIntValue(sceneName, countKey, cunt + 1);
                        shouldShow = true;
                    } else if (cunt <= number) {
                        //符合条件
                        putStringValue(sceneName, timeKey, date);
                        putIntValue(sceneName, countKey, cunt + 1);
                        shouldShow = true;
                    }
                }
            }
        }

        return shouldShow;

    }

    /**
     * Each helper opens the named private SharedPreferences file on the stored context. A missing
     * string key yields defaultVal, and a missing int key yields 0.
     */
    private String getString2(String PrefsName, String key, String defaultVal) {
        SharedPreferences preferences = context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultVal);
    }

    private int getInt2(String PrefsName, String key) {
        return context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * 获取Editor
     */
    private SharedPreferences.Editor getEditor(String PrefsName) {
        // Returns a new Editor on each call; changes apply only once the caller commits.
        SharedPreferences preference = context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE);
        return preference.edit();
    }

    private void putStringValue(String PrefsName, String key, String value) {
        SharedPreferences.Editor ed = getEditor(PrefsName);
        // commit writes synchronously and returns false on failure. A failure is only logged.
        boolean flag = ed.putString(key, value).commit();
        if (!flag) {
            com.orhanobut.logger.Logger.d(key + " save fail", new Object[0]);
        }
    }

    public void putIntValue(String PrefsName, String key, int value) {
        SharedPreferences.Editor ed = getEditor(PrefsName);
        boolean flag = ed.putInt(key, value).commit();
        if (!flag) {
            com.orhanobut.logger.Logger.d(key + " save fail", new Object[0]);
        }
    }

    /**
     * Reads an asset as UTF-8 text. readLine drops line terminators, so lines are joined without
     * separators. An IOException is printed, and whatever text was read so far, possibly none, is
     * returned.
     */
    public static String readAssetFile(Context context, String jsonFile) {
        StringBuilder jsonData = new StringBuilder();
        AssetManager mAssetManager = context.getAssets();

        try {
            BufferedReader bufferedReader1
                    = new BufferedReader(
                    new InputStreamReader(mAssetManager.open(jsonFile), "utf-8"));
            String line = null;
            while ((line = bufferedReader1.readLine()) != null) {
                jsonData.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonData.toString();
    }

    /**
     * Allows a screen ad only when the event flag in AppPreferences is set and more than
     * sdk_ad_common_screen_inteval seconds have passed since the last allowed one. Example with
     * "30" and a show at T ms: calls up to T+30000 return false, and the first later call returns
     * true and moves lastScreenAdTime to its own time. A blank interval or a null adStrategy
     * returns false. Any exception, such as a non-numeric interval, is reported to analytics with
     * the fixed label and returns false.
     */
    public static boolean shouldShowScreenAd(Context context) {
        try {
            boolean showScreen = false;
            if (AppPreferences.getInstance(context).isFlagEvent()) {
                Logger.log("isShowScreenAd", AppPreferences.getInstance(LopscoopApp.getContext()).isFlagEvent() + ">>>" + NavigationHelper.isLoggedIn());
                if (AppPreferences.getInstance(LopscoopApp.getContext()).isFlagEvent() || NavigationHelper.isLoggedIn()) {
                    Logger.log("isShowScreenAd", "isShowScreenAd");
                    long currentTime = System.currentTimeMillis();
                    if (null != AdStrategyManager.adStrategy) {
                        String sdk_ad_common_screen_inteval = adStrategy.getSdk_ad_common_screen_inteval();
                        if (!StringUtils.isEmpty(sdk_ad_common_screen_inteval)) {
                            // The parsed value is held as a long, so interval * 1000 is computed
                            // in long arithmetic.
                            long interval = Integer.parseInt(sdk_ad_common_screen_inteval);
                            if ((currentTime - lastScreenAdTime) > interval * 1000) {
                                lastScreenAdTime = currentTime;
                                showScreen = true;
                            }
                        }
                    }
                }
            }
            return showScreen;
        } catch (Exception e) {
            AnalyticsTracker2.getInstance(context).logDetectionScreenInterval("NullPointerException");
            return false;
        }
    }
}

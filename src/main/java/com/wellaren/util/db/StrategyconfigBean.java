/*
 * Stores a server-sent configuration in a private SharedPreferences file and reads it back on
 * demand. parserJSON first empties that file. It then copies each value of data whose key occurs
 * in the updata string, and stores the notification list (merged with the cached per-item flag)
 * and the menu activity page through AppPreferences. On the normal path it then commits and, when
 * storage may be read, downloads the three share pictures. Most getters that take a Context
 * re-read their key on each call, store it in the matching field of the shared singleton and
 * return it. Object-valued sections are kept as JSON text and parsed by small inner classes whose
 * fields stay null when parsing fails.
 */
package com.wellaren.util.db;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.net.util.ImageDownloader;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyconfigBean implements Serializable {

    /**
     * Name of the private preferences file that parserJSON fills and most getters read. The
     * notification list and the menu activity page are kept in AppPreferences instead, so clearing
     * this file leaves those two untouched.
     */
    public static final String STRATEGY_CONFIGBEAN = "StrategyconfigBean";


    /**
     * Each key constant serves twice: as the name looked up in updata and in the server JSON, and
     * as the preference key the value is saved under. Renaming one changes both the expected
     * server field and the stored key.
     */
    public static final String BARRAGE_CONTENT = "barrage_content";
    public static final String BARRAGE_PERSPNAL_CENTER = "barrage_personal_center";
    public static final String BARRAGE_GRADE = "barrage_grade";

    public static final String DAILY_TURNTABLE_PAGE = "daliy_turntable_page";

    /**
     * Its value starts with DRAWER_PICTURE's value, so updata.contains(DRAWER_PICTURE) is also
     * true whenever this key is listed; parserJSON adds a has() check for that reason.
     */
    public static final String WHEEL_URL = "drawer_picture_url";
    public static final String DAILY_WATCH_VIDEOS = "daliy_watch_videos";
    public static final String GAME_CENTER = "game_center";


    public static final String LOPSCOOP_ABOUT_US = "lopscoop_about_us";//关于我们
    public static final String LOPSCOOP_FAQ = "lopscoop_faq";
    public static final String LOPSCOOP_PRAISE = "lopscoop_praise";
    public static final String JOIN_FACEBOOK_GROUP = "join_facebook_group";


    public static final String LOPSCOOP_MENU_ACTIVITY_PAGE = "lopscoop_menu_activity_page";

    public static final String REGISTER_BOOT_PICTURES = "register_boot_pictures";
    public static final String TASK_ACTIVITY_IS_OPEN = "task_activity_is_open";

    public static final String FEEDBACK_TEXT = "feedback_text";

    public static final String SHARE_BOX = "share_box";
    public static final String SHARE_COLLECTORS = "share_collectors";
    public static final String SHARE_INCOME = "share_income";

    public static final String SHOW_BOX = "show_box";
    public static final String OPEN_BOX = "open_box";
    public static final String MAIN_PAGE_TIME = "main_page_time";

    public static final String CONTENT_EFFECTIVE_READ = "content_effective_read";

    public static final String BIND_PAYTM = "is_bind_paytm";
    public static final String MY_EARN_PLAQUE = "my_and_earm_plaque";
    public static final String BIND_PAYTM_H5 = "bind_paytm_h5";

    public static final String TIME_WITHDRAWAL = "time_withdrawal";
    public static final String MIN_WITHDRAWL = "min_withdrawal";



    public static final String MY_INSERT_SCREEN = "my_insert_screen";
    public static final String COMMENT_GUIDE = "comment_guide";


    public static final String USER_GOLDS = "user_ec_h5";
    public static final String USER_WITHDRAWAL = "user_full_wr_h5";
    public static final String USER_INSTANT_MONEY = "user_anytime_wr_h5";
    public static final String USER_LEVEL = "user_level_h5";
    public static final String NOTIFICATIO = "notificationActivities";

    public static final String SHARE_RECORD = "user_share_log_h5";
    public static final String ACCOUNT_RECORD = "user_account_log_h5";
    public static final String EARN_SCREEN = "earn_screen";
    public static final String MY_SCREEN = "my_screen";
    public static final String ACCOUNT_SCREEN = "account_screen";
    public static final String MASTER_SWITCH = "master_switch";
    public static final String DRAWER_PICTURE = "drawer_picture";

    /**
     * Saved with putInt rather than putString, so the server value must be a JSON number or a
     * numeric string; getIsOldUser reads it back with -1 as the absent marker.
     */
    public static final String IS_OLD_USER = "isOld";

    public static final String Effective_Read = "effective_read_advertising";
    public static final String Gold_Currency = "gold_currency_ad";

    public static final String COLLECTORS_NOTICE = "collectors_notice";


    /**
     * Lazily created shared instance. The instance fields below only hold the last value a getter
     * read, because each Context-taking getter refills its field from storage on every call.
     */
    private static StrategyconfigBean instance;


    /**
     * Cached copies of stored values. A value put through a setter lasts only until the matching
     * Context-taking getter is next called, which overwrites it from storage.
     */
    private String barrage_content;
    private String barrage_personal_center;
    private String barrage_grade;

    private String daliy_turntable_page;
    private String drawerPictureUrl;
    private String daliy_watch_videos;
    private String game_center;
    private String lopscoop_about_us;//关于我们
    private String lopscoop_faq;

    /**
     * Object-valued sections are held as inner-class instances that their getters rebuild from the
     * stored JSON text on each call.
     */
    private LopscoopPraise lopscoop_praise;
    private LopscoopMenuActivityPage lopscoop_menu_activity_page;
    private String join_facebook_group;
    private String register_boot_pictures;

    private String feedback_text;

    private CommentGuide comment_guide;

    private String user_golds;
    private String user_withdrawal;
    private String user_instant_money;
    private String user_level;
    private String min_withdrawal;
    private String share_record;
    private String account_record;

    private String bind_paytm_h5;



    private String task_activity_is_open;

    private String collectors_notice;


    private MyInsertScreen my_insert_screen;

    private ShareCollectors share_collectors;
    private ShareBox share_box;
    private ShareIncome share_income;

    private ShowBox show_box;
    private OpenBox open_box;
    private MainPageTime main_page_time;


    private ContentEffectiveRead content_effective_read;
    private MyEarnPlaque my_and_earm_plaque;

    private EarnScreen earn_screen;
    private MyScreen my_screen;
    private AccountScreen account_screen;

    private DrawerPicture drawerPicture;// 抽屉图片

    private String master_switch;

    private String time_withdrawal;
    private String isBindPaytm;


    /**
     * Filled only by getotification; the merge in parserJSON works on local lists.
     */
    private List<NotificationActivities> notificationActivities;

    private EffectiveReadAdvertising effective_read_advertising;
    private GoldCurrencyAd gold_Currency_Ad;

    /**
     * Holds -1 after getIsOldUser when the last parserJSON did not save the key.
     */
    private int is_old_user;



    /**
     * Created on the first call and reused after that. It holds no Context, so every method that
     * touches storage takes one as an argument.
     */
    public static StrategyconfigBean getInstance() {
        if (instance == null)
            instance = new StrategyconfigBean();
        return instance;
    }

    /**
     * updata acts as a whitelist: a key is copied only when its name occurs as a substring of
     * updata, so updata may be any text that mentions the wanted keys. A null updata saves
     * nothing, but it still resets the notification list and the menu page. Each listed key must
     * exist in data, or getString throws and the remaining keys are skipped.
     */
    @SuppressLint("LongLogTag")
    public void parserJSON(String updata, JSONObject data, Context context) {

        // MODE_PRIVATE keeps the file readable only by this app's user id.
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Wipes the file before any put, so keys missing from updata later read back as their
        // getters' defaults rather than as stale earlier values. The same editor is reused after
        // this commit, and the commit at the end writes the puts below.
        edit.clear().commit();

        // One try covers every put. If a listed key is absent from data or cannot be converted,
        // the JSONException jumps past all later puts to the final commit, which still saves the
        // keys put before it. Example: updata naming my_insert_screen and share_box with data
        // lacking share_box saves only my_insert_screen and leaves the notification list and menu
        // page as they were.
        try {
            // data.getString returns a nested object or array as its JSON text, which is the form
            // the inner classes below parse later.
            if (updata != null && updata.contains(MY_INSERT_SCREEN)) {
                edit.putString(MY_INSERT_SCREEN, data.getString(MY_INSERT_SCREEN));
            }

            if (updata != null && updata.contains(SHARE_COLLECTORS)) {
                edit.putString(SHARE_COLLECTORS, data.getString(SHARE_COLLECTORS));
            }
            if (updata != null && updata.contains(SHARE_BOX)) {
                edit.putString(SHARE_BOX, data.getString(SHARE_BOX));
            }
            if (updata != null && updata.contains(SHARE_INCOME)) {
                edit.putString(SHARE_INCOME, data.getString(SHARE_INCOME));
            }

            if (updata != null && updata.contains(SHOW_BOX)) {
                edit.putString(SHOW_BOX, data.getString(SHOW_BOX));
            }
            if (updata != null && updata.contains(OPEN_BOX)) {
                edit.putString(OPEN_BOX, data.getString(OPEN_BOX));
            }

            if (updata != null && updata.contains(MAIN_PAGE_TIME)) {
                edit.putString(MAIN_PAGE_TIME, data.getString(MAIN_PAGE_TIME));
            }

            if (updata != null && updata.contains(CONTENT_EFFECTIVE_READ)) {
                edit.putString(CONTENT_EFFECTIVE_READ, data.getString(CONTENT_EFFECTIVE_READ));
            }

            if (updata != null && updata.contains(COLLECTORS_NOTICE)) {
                edit.putString(COLLECTORS_NOTICE, data.getString(COLLECTORS_NOTICE));
            }


            if (updata != null && updata.contains(BARRAGE_CONTENT)) {
                edit.putString(BARRAGE_CONTENT, data.getString(BARRAGE_CONTENT));
            }

            if (updata != null && updata.contains(BARRAGE_PERSPNAL_CENTER)) {
                edit.putString(BARRAGE_PERSPNAL_CENTER, data.getString(BARRAGE_PERSPNAL_CENTER));
            }

            if (updata != null && updata.contains(BARRAGE_GRADE)) {
                edit.putString(BARRAGE_GRADE, data.getString(BARRAGE_GRADE));
            }

            if (updata != null && updata.contains(LOPSCOOP_ABOUT_US)) {
                edit.putString(LOPSCOOP_ABOUT_US, data.getString(LOPSCOOP_ABOUT_US));
            }

            if (updata != null && updata.contains(DAILY_TURNTABLE_PAGE)) {
                edit.putString(DAILY_TURNTABLE_PAGE, data.getString(DAILY_TURNTABLE_PAGE));
            }
            if (updata != null && updata.contains(MIN_WITHDRAWL)) {//最小提现数
                edit.putString(MIN_WITHDRAWL, data.getString(MIN_WITHDRAWL));
            }

            if (updata != null && updata.contains(COMMENT_GUIDE)) {
                edit.putString(COMMENT_GUIDE, data.getString(COMMENT_GUIDE));
            }
            if (updata != null && updata.contains(LOPSCOOP_FAQ)) {
                edit.putString(LOPSCOOP_FAQ, data.getString(LOPSCOOP_FAQ));
            }

            // The menu activity page goes to AppPreferences rather than this file, so the clear
            // above does not touch it. The else branch writes an empty string so that a page from
            // an earlier call does not linger; an empty string cannot be parsed as a JSON object.
            if (updata != null && updata.contains(LOPSCOOP_MENU_ACTIVITY_PAGE)) {
                AppPreferences appPreferences = AppPreferences.getInstance(context);
                appPreferences.putUserInfo(LOPSCOOP_MENU_ACTIVITY_PAGE, data.getString(LOPSCOOP_MENU_ACTIVITY_PAGE));
            } else {
                AppPreferences appPreferences = AppPreferences.getInstance(context);
                appPreferences.putUserInfo(LOPSCOOP_MENU_ACTIVITY_PAGE, "");
            }
            if (updata != null && updata.contains(LOPSCOOP_PRAISE)) {
                edit.putString(LOPSCOOP_PRAISE, data.getString(LOPSCOOP_PRAISE));
            }

            if (updata != null && updata.contains(JOIN_FACEBOOK_GROUP)) {
                edit.putString(JOIN_FACEBOOK_GROUP, data.getString(JOIN_FACEBOOK_GROUP));
            }
            if (updata != null && updata.contains(USER_GOLDS)) {
                edit.putString(USER_GOLDS, data.getString(USER_GOLDS));
            }
            if (updata != null && updata.contains(USER_WITHDRAWAL)) {
                edit.putString(USER_WITHDRAWAL, data.getString(USER_WITHDRAWAL));
            }
            if (updata != null && updata.contains(USER_INSTANT_MONEY)) {
                edit.putString(USER_INSTANT_MONEY, data.getString(USER_INSTANT_MONEY));
            }
            if (updata != null && updata.contains(EARN_SCREEN)) {
                edit.putString(EARN_SCREEN, data.getString(EARN_SCREEN));
            }

            if (updata != null && updata.contains(MY_SCREEN)) {
                edit.putString(MY_SCREEN, data.getString(MY_SCREEN));
            }

            if (updata != null && updata.contains(ACCOUNT_SCREEN)) {
                edit.putString(ACCOUNT_SCREEN, data.getString(ACCOUNT_SCREEN));
            }

            if (updata != null && updata.contains(Effective_Read)) {
                edit.putString(Effective_Read, data.getString(Effective_Read));
            }
            if (updata != null && updata.contains(Gold_Currency)) {
                edit.putString(Gold_Currency, data.getString(Gold_Currency));
            }
            if (updata != null && updata.contains(SHARE_RECORD)) {
                edit.putString(SHARE_RECORD, data.getString(SHARE_RECORD));
            }

            if (updata != null && updata.contains(ACCOUNT_RECORD)) {
                edit.putString(ACCOUNT_RECORD, data.getString(ACCOUNT_RECORD));
            }
            if (updata != null && updata.contains(USER_LEVEL)) {
                edit.putString(USER_LEVEL, data.getString(USER_LEVEL));
            }
            if (updata != null && updata.contains(MY_EARN_PLAQUE)) {
                edit.putString(MY_EARN_PLAQUE, data.getString(MY_EARN_PLAQUE));
            }

            if (updata != null && updata.contains(FEEDBACK_TEXT)) {
                edit.putString(FEEDBACK_TEXT, data.getString(FEEDBACK_TEXT));
            }
            if (updata != null && updata.contains(REGISTER_BOOT_PICTURES)) {
                edit.putString(REGISTER_BOOT_PICTURES, data.getString(REGISTER_BOOT_PICTURES));
            }

            if (updata != null && updata.contains(TASK_ACTIVITY_IS_OPEN)) {
                edit.putString(TASK_ACTIVITY_IS_OPEN, data.getString(TASK_ACTIVITY_IS_OPEN));
            }
            if (updata != null && updata.contains(BIND_PAYTM_H5)) {
                edit.putString(BIND_PAYTM_H5, data.getString(BIND_PAYTM_H5));
            }

            // getInt accepts a number or a numeric string; any other value throws and ends the
            // puts early, as a missing key does.
            if (updata != null && updata.contains(IS_OLD_USER)) {
                edit.putInt(IS_OLD_USER, data.getInt(IS_OLD_USER));
            }

            if (updata != null && updata.contains(TIME_WITHDRAWAL)) {
                edit.putString(TIME_WITHDRAWAL, data.getString(TIME_WITHDRAWAL));
            }

            if (updata != null && updata.contains(BIND_PAYTM)) {
                edit.putString(BIND_PAYTM, data.getString(BIND_PAYTM));
            }

            if (updata != null && updata.contains(WHEEL_URL)) {
                edit.putString(WHEEL_URL, data.getString(WHEEL_URL));
            }
            if (updata != null && updata.contains(DAILY_WATCH_VIDEOS)) {
                edit.putString(DAILY_WATCH_VIDEOS, data.getString(DAILY_WATCH_VIDEOS));
            }

            if (updata != null && updata.contains(MASTER_SWITCH)) {
                edit.putString(MASTER_SWITCH, data.getString(MASTER_SWITCH));
            }

            // has() is needed because DRAWER_PICTURE's value is a prefix of WHEEL_URL's. If updata
            // lists only drawer_picture_url, it still passes the contains test, and without has()
            // the getString would throw when data has no drawer_picture key.
            if (updata != null && updata.contains(DRAWER_PICTURE) && data.has(DRAWER_PICTURE)) {
                edit.putString(DRAWER_PICTURE, data.getString(DRAWER_PICTURE));
            }
            if (updata != null && updata.contains(GAME_CENTER)) {
                edit.putString(GAME_CENTER, data.getString(GAME_CENTER));
            }


            // The notification list is rebuilt here. When updata lists it, new entries take the
            // per-item flag from cached entries with the same text. When it is not listed, or
            // updata is null, the cached list is replaced by an empty string.
            if (updata != null && updata.contains(NOTIFICATIO)) {
                //获取缓存中的数据
                List<NotificationActivities> list = getNotificationActivities(AppPreferences.getInstance(context).getUserInfoEntry(NOTIFICATIO));
                // With no cached list (null or empty) there are no flags to carry over, so the new
                // list text is stored unchanged in the else branch.
                if (list != null && list.size() > 0) {
                    Gson gson = new Gson();

                    //获取公告列表
                    String notificationActivities = data.getString(NOTIFICATIO);
                    // A new list text of "null" or "" gives null here and takes the else branch
                    // below.
                    List<NotificationActivities> activities = getNotificationActivities(notificationActivities);
                    //如果公告列表不为空的话，就遍历公告列表，取出缓存列表中暂存的状态，赋值给公告列表
                    if (activities != null && activities.size() > 0) {
                        // For each new entry, the cache is scanned for the first entry with equal
                        // text, and its flag is copied. New entries with no match keep the flag
                        // they were parsed with. Example: cache [A: true, B: false] and new [B, C,
                        // A] give B false, C as parsed and A true.
                        for (int i = 0; i < activities.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                // Entries whose text is null on either side are never matched,
                                // because text equality is the only identity used.
                                if (activities != null && activities.size() > 0 && activities.get(i).getText() != null && list.get(j).getText() != null) {
                                    if (activities.get(i).getText().equals(list.get(j).getText())) {
                                        activities.get(i).setaBoolean(list.get(j).isaBoolean());
                                        break;
                                    }
                                }
                            }
                        }
                        // The merged list is serialized with Gson and replaces the cached text, so
                        // cached entries the server no longer sends are dropped.
                        updataParserJSON(gson.toJson(activities), context);
                    } else {
                        // An empty or unparsable new list clears the cached notifications. The
                        // return also skips the final edit.commit() and the picture downloads, so
                        // values put since the clear are committed here first.
                        updataParserJSON("", context);
                        edit.commit();
                        return;
                    }
                } else {
                    // Stored as received, without a round trip through Gson.
                    updataParserJSON(data.getString(NOTIFICATIO), context);
                }
            } else {
                // Reached when updata is null or does not mention the notification key.
                updataParserJSON("", context);
            }

        } catch (JSONException e) {
            // The failure is only printed; execution continues to the commit below.
            e.printStackTrace();
        }
        // commit writes synchronously. The puts above become visible to the getters only from this
        // point.
        edit.commit();
        // Picture downloads run only after the commit and only when external storage may be read.
        // They take the addresses straight from data, not from the saved values.
        if (hasStoragePermission(context)) {
            downloadSharePics(data, context);
        }

    }


    /**
     * Overwrites the cached notification list text in AppPreferences. getNotificationActivities
     * reads an empty string as no list.
     */
    public void updataParserJSON(String s, Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.putUserInfoEntry(NOTIFICATIO, s);
    }

    /**
     * Opens the private file by name and falls back to "0" when the key was not saved, so the
     * result is never null.
     */
    public String getBindPaytmH5(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        bind_paytm_h5 = prefs.getString(BIND_PAYTM_H5, "0");
        return bind_paytm_h5;
    }

    public String getGameCenter(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        game_center = prefs.getString(GAME_CENTER, "0");
        return game_center;
    }


    /**
     * Reads the notification list text from AppPreferences and parses it on every call. A null
     * result means nothing usable is cached.
     */
    public List<NotificationActivities> getotification(Context context) {

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String s = appPreferences.getUserInfoEntry(NOTIFICATIO);
        notificationActivities = getNotificationActivities(s);

        return notificationActivities;
    }

    /**
     * -1 marks a missing key, since parserJSON saves this value only when updata names it.
     */
    public int getIsOldUser(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        is_old_user = prefs.getInt(IS_OLD_USER, -1);
        return is_old_user;
    }

    public String getTime_withdrawal(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        time_withdrawal = prefs.getString(TIME_WITHDRAWAL, "0");
        return time_withdrawal;
    }



    public String getMin_withdrawal(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        min_withdrawal = prefs.getString(MIN_WITHDRAWL, "0");
        return min_withdrawal;
    }

    public String getIsBindPaytm(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        isBindPaytm = prefs.getString(BIND_PAYTM, "0");
        return isBindPaytm;
    }

    /**
     * Reads the WHEEL_URL key, not DRAWER_PICTURE; the latter is parsed by getDrawerPicture.
     */
    public String getDrawerPictureUrl(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        drawerPictureUrl = prefs.getString(WHEEL_URL, "0");
        return drawerPictureUrl;
    }

    public String getDaliyWatchVideos(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        daliy_watch_videos = prefs.getString(DAILY_WATCH_VIDEOS, "0");
        return daliy_watch_videos;
    }

    /**
     * Parses the text kept in AppPreferences on each call. An empty or non-object text leaves all
     * three fields of the result null.
     */
    public LopscoopMenuActivityPage getLopscoop_menu_activity_page(Context context) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        lopscoop_menu_activity_page = new LopscoopMenuActivityPage(appPreferences.getUserInfo(LOPSCOOP_MENU_ACTIVITY_PAGE));
        return lopscoop_menu_activity_page;
    }

    /**
     * The "0" fallback is not a JSON object, so a missing key yields an object whose fields are
     * null.
     */
    public LopscoopPraise getLopscoop_praise(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        lopscoop_praise = new LopscoopPraise(prefs.getString(LOPSCOOP_PRAISE, "0"));
        return lopscoop_praise;
    }


    /**
     * 下载分享图片
     *
     * @param data
     * @param context
     */
    private void downloadSharePics(JSONObject data, Context context) {


        // Each picture has its own try block, so a missing or malformed section stops only that
        // download. getJSONObject throws when the section is absent or is not an object.
        try {
            //下载分享图片

            String pic_url = data.getJSONObject(SHARE_BOX).getString("pic_url");


            // getString turns a JSON null into the text "null", which is why both the empty case
            // and the literal "null" case are skipped.
            if (!TextUtils.isEmpty(pic_url)) {
                if (!"null".equals(pic_url)) {
                    // The config key is passed along with the address, and a new downloader is
                    // made for each picture.
                    new ImageDownloader().download(context, pic_url, SHARE_BOX);
                }
            }


        } catch (JSONException e1) {

            e1.printStackTrace();
        }

        // Same steps for the collectors section, independent of whether the box picture succeeded.
        try {
            //下载分享图片
            String pic_url = data.getJSONObject(SHARE_COLLECTORS).getString("pic_url");


            if (!TextUtils.isEmpty(pic_url)) {
                if (!"null".equals(pic_url)) {
                    new ImageDownloader().download(context, pic_url, SHARE_COLLECTORS);
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Same steps for the income section.
        try {
            //下载分享图片
            String pic_url = data.getJSONObject(SHARE_INCOME).getString("pic_url");


            if (!TextUtils.isEmpty(pic_url)) {
                if (!"null".equals(pic_url)) {
                    new ImageDownloader().download(context, pic_url, SHARE_INCOME);
                }
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Runtime permission checks exist only from API level 23 (M). On older versions the
     * install-time grant applies, so true is returned.
     */
    private static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int status = ActivityCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        return (status == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Object-valued getters build a fresh inner object from the stored JSON text on each call.
     * With the "" fallback the parse fails, the exception is printed, and every field of the
     * object is null.
     */
    public MyInsertScreen getMy_insert_screen(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        my_insert_screen = new MyInsertScreen(prefs.getString(MY_INSERT_SCREEN, ""));
        return my_insert_screen;
    }

    public CommentGuide getComment_guide(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        comment_guide = new CommentGuide(prefs.getString(COMMENT_GUIDE, ""));
        return comment_guide;
    }


    public ShareCollectors getShare_collectors(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        share_collectors = new ShareCollectors(prefs.getString(SHARE_COLLECTORS, ""));
        return share_collectors;
    }

    /**
     * Sets only the cached field; nothing is written to storage, and the next
     * getShare_collectors(context) replaces it.
     */
    public void setShare_collectors(ShareCollectors share_collectors) {
        this.share_collectors = share_collectors;
    }

    /**
     * Parses the stored share_box section, which holds the same values downloadSharePics reads
     * from data for its picture.
     */
    public ShareBox getShare_box(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        share_box = new ShareBox(prefs.getString(SHARE_BOX, ""));
        return share_box;
    }

    public void setShare_box(ShareBox share_box) {
        this.share_box = share_box;
    }

    public ShareIncome getShare_income(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        share_income = new ShareIncome(prefs.getString(SHARE_INCOME, ""));
        return share_income;
    }

    public void setShare_income(ShareIncome share_income) {
        this.share_income = share_income;
    }

    public ShowBox getShow_box(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        show_box = new ShowBox(prefs.getString(SHOW_BOX, ""));
        return show_box;
    }

    public void setShow_box(ShowBox show_box) {
        this.show_box = show_box;
    }

    public OpenBox getOpen_box(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        open_box = new OpenBox(prefs.getString(OPEN_BOX, ""));
        return open_box;
    }

    public void setOpen_box(OpenBox open_box) {
        this.open_box = open_box;
    }


    /**
     * With the "" fallback the returned object still gives "" from getIntervalsTime, because that
     * field starts as an empty string.
     */
    public MainPageTime getMain_page_time(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        main_page_time = new MainPageTime(prefs.getString(MAIN_PAGE_TIME, ""));
        return main_page_time;
    }

    public void setMain_page_time(MainPageTime main_page_time) {
        this.main_page_time = main_page_time;
    }

    /**
     * getQuantity on the result is null whenever any of the three keys is missing, since quantity
     * is read last.
     */
    public ContentEffectiveRead getContent_effective_read(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        content_effective_read = new ContentEffectiveRead(prefs.getString(CONTENT_EFFECTIVE_READ, ""));
        return content_effective_read;
    }

    public void setContent_effective_read(ContentEffectiveRead content_effective_read) {
        this.content_effective_read = content_effective_read;
    }


    /**
     * Returns "" rather than null when the key was not saved.
     */
    public String getCollectors_notice(Context context) {

        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        collectors_notice = prefs.getString(COLLECTORS_NOTICE, "");
        return collectors_notice;
    }

    public void setCollectors_notice(String collectors_notice) {
        this.collectors_notice = collectors_notice;
    }

    public String getBarrage_content(Context context) {


        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        barrage_content = prefs.getString(BARRAGE_CONTENT, "");
        return barrage_content;
    }

    public void setBarrage_content(String barrage_content) {
        this.barrage_content = barrage_content;
    }

    public String getBarrage_personal_center(Context context) {


        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        barrage_personal_center = prefs.getString(BARRAGE_PERSPNAL_CENTER, "");
        return barrage_personal_center;
    }

    public void setBarrage_personal_center(String barrage_personal_center) {
        this.barrage_personal_center = barrage_personal_center;
    }

    public String getBarrage_grade(Context context) {


        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        barrage_grade = prefs.getString(BARRAGE_GRADE, "");
        return barrage_grade;
    }

    public void setBarrage_grade(String barrage_grade) {
        this.barrage_grade = barrage_grade;
    }


    public String getLopscoop_faq(Context context) {

        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        lopscoop_faq = prefs.getString(LOPSCOOP_FAQ, "");
        return lopscoop_faq;
    }

    public void setLopscoop_faq(String lopscoop_faq) {
        this.lopscoop_faq = lopscoop_faq;
    }

    public String getLopscoop_about_us(Context context) {

        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        lopscoop_about_us = prefs.getString(LOPSCOOP_ABOUT_US, "");
        return lopscoop_about_us;
    }

    public void setLopscoop_about_us(String lopscoop_about_us) {
        this.lopscoop_about_us = lopscoop_about_us;
    }

    public String getJoin_facebook_group(Context context) {

        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        join_facebook_group = prefs.getString(JOIN_FACEBOOK_GROUP, "");
        return join_facebook_group;
    }

    public String getUser_golds(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        user_golds = prefs.getString(USER_GOLDS, "");
        return user_golds;
    }

    public String getUser_withdrawal(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        user_withdrawal = prefs.getString(USER_WITHDRAWAL, "");
        return user_withdrawal;
    }

    /**
     * Reads the TASK_ACTIVITY_IS_OPEN key, giving "" when it was not saved.
     */
    public String getAllStatus(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        task_activity_is_open = prefs.getString(TASK_ACTIVITY_IS_OPEN, "");
        return task_activity_is_open;
    }

    public String getUser_instant_money(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        user_instant_money = prefs.getString(USER_INSTANT_MONEY, "");
        return user_instant_money;
    }

    public String getUser_level(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        user_level = prefs.getString(USER_LEVEL, "");
        return user_level;
    }

    public MyEarnPlaque getMy_and_earm_plaque(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        my_and_earm_plaque = new MyEarnPlaque(prefs.getString(MY_EARN_PLAQUE, ""));
        return my_and_earm_plaque;
    }

    public String getFeedback_text(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        feedback_text = prefs.getString(FEEDBACK_TEXT, "");
        return feedback_text;
    }


    /**
     * Reads the REGISTER_BOOT_PICTURES key.
     */
    public String getGuideSignUp(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        register_boot_pictures = prefs.getString(REGISTER_BOOT_PICTURES, "");
        return register_boot_pictures;
    }

    /**
     * Reads the DAILY_TURNTABLE_PAGE key.
     */
    public String getDailyWheel(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        daliy_turntable_page = prefs.getString(DAILY_TURNTABLE_PAGE, "");
        return daliy_turntable_page;
    }

    public String getShare_record(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        share_record = prefs.getString(SHARE_RECORD, "");
        return share_record;
    }

    public void setShare_record(String share_record) {
        this.share_record = share_record;
    }

    public String getAccount_record(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        account_record = prefs.getString(ACCOUNT_RECORD, "");
        return account_record;
    }

    public void setAccount_record(String account_record) {
        this.account_record = account_record;
    }

    /**
     * Returns only the cached field and does not read storage. It stays null until
     * getEarnTAB(context) or setEarn_screen fills it.
     */
    public EarnScreen getEarn_screen() {
        return earn_screen;
    }

    public void setEarn_screen(EarnScreen earn_screen) {
        this.earn_screen = earn_screen;
    }

    /**
     * Returns only the cached field, which is null until getMy_screen(context) or setMy_screen
     * fills it.
     */
    public MyScreen getMy_screen() {
        return my_screen;
    }

    public void setMy_screen(MyScreen my_screen) {
        this.my_screen = my_screen;
    }

    /**
     * Returns only the cached field, which is null until getAccount_screen(context) or
     * setAccount_screen fills it.
     */
    public AccountScreen getAccount_screen() {
        return account_screen;
    }

    public void setAccount_screen(AccountScreen account_screen) {
        this.account_screen = account_screen;
    }

    public String getMasterSwitch(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        master_switch = prefs.getString(MASTER_SWITCH, "");
        return master_switch;
    }

    public void setMaster_switch(String master_switch) {
        this.master_switch = master_switch;
    }

    /**
     * Parses the stored DRAWER_PICTURE section, which parserJSON saves only when data actually has
     * that key.
     */
    public DrawerPicture getDrawerPicture(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        drawerPicture = new DrawerPicture(prefs.getString(DRAWER_PICTURE, ""));
        return drawerPicture;
    }

    public void setDrawerPicture(DrawerPicture drawerPicture) {
        this.drawerPicture = drawerPicture;
    }

    /**
     * Reads the EARN_SCREEN section and refreshes the field that the no-argument getEarn_screen
     * returns.
     */
    public EarnScreen getEarnTAB(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        this.earn_screen = new EarnScreen(prefs.getString(EARN_SCREEN, ""));
        return earn_screen;
    }

    public MyScreen getMy_screen(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        this.my_screen = new MyScreen(prefs.getString(MY_SCREEN, ""));
        return my_screen;
    }

    public AccountScreen getAccount_screen(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        this.account_screen = new AccountScreen(prefs.getString(ACCOUNT_SCREEN, ""));
        return account_screen;
    }

    /**
     * Reads the Effective_Read key; the parsed count falls back to 0 when the section is missing.
     */
    public EffectiveReadAdvertising getEffective_Read(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        this.effective_read_advertising = new EffectiveReadAdvertising(prefs.getString(Effective_Read, ""));
        return effective_read_advertising;
    }

    public GoldCurrencyAd getGold_Currency_Ad(Context context) {
        SharedPreferences prefs = context
                .getSharedPreferences(STRATEGY_CONFIGBEAN, Context.MODE_PRIVATE);
        this.gold_Currency_Ad = new GoldCurrencyAd(prefs.getString(Gold_Currency, ""));
        return gold_Currency_Ad;
    }


    /**
     * Turns cached list text into objects. null, the literal "null" and the empty string all yield
     * null rather than an empty list, so callers must check for null. Other text is parsed by
     * Gson, whose parse errors are unchecked and are not caught here.
     */
    public List<NotificationActivities> getNotificationActivities(String s) {
        Gson gson = new Gson();
        List<NotificationActivities> list = null;
        if (s != null && !"null".equals(s) && !TextUtils.isEmpty(s)) {
            // The anonymous TypeToken subclass carries the generic element type, which a plain
            // List.class could not express.
            list = gson.fromJson(s, new TypeToken<List<NotificationActivities>>() {
            }.getType());
        }
        return list;
    }


    /**
     * The inner classes are non-static, so each instance keeps a reference to the enclosing
     * configuration object. Each parses its JSON text in the constructor, reading keys in order.
     * The first missing key throws, leaving that field and all later ones null while earlier ones
     * keep their values.
     */
    public class LopscoopPraise {

        String is_open;
        String pic_url;

        public LopscoopPraise(String s) {

            try {
                JSONObject praise = new JSONObject(s);
                is_open = praise.getString("is_open");
                pic_url = praise.getString("pic_url");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


        public String getPicUrl() {
            return pic_url;
        }
    }


    /**
     * If url is missing, is_open and pic_url are still set; if is_open is missing, all three stay
     * null.
     */
    public class LopscoopMenuActivityPage {

        String is_open;
        String pic_url;
        String url;

        public LopscoopMenuActivityPage(String s) {

            try {
                JSONObject lopscoop_menu_activity_page = new JSONObject(s);
                is_open = lopscoop_menu_activity_page.getString("is_open");
                pic_url = lopscoop_menu_activity_page.getString("pic_url");
                url = lopscoop_menu_activity_page.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String isOpen() {
            return is_open;
        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * EarnScreen, MyScreen and AccountScreen read the same two keys, intervals_time and
     * upper_limit, from different stored sections. Their fields are package-private and have no
     * getters.
     */
    public class EarnScreen {
        String intervals_time;
        String upper_limit;

        public EarnScreen(String s) {
            try {
                JSONObject a = new JSONObject(s);
                intervals_time = a.getString("intervals_time");
                upper_limit = a.getString("upper_limit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class MyScreen {
        String intervals_time;
        String upper_limit;

        public MyScreen(String s) {
            try {
                JSONObject a = new JSONObject(s);
                intervals_time = a.getString("intervals_time");
                upper_limit = a.getString("upper_limit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class AccountScreen {
        String intervals_time;
        String upper_limit;

        public AccountScreen(String s) {
            try {
                JSONObject a = new JSONObject(s);
                intervals_time = a.getString("intervals_time");
                upper_limit = a.getString("upper_limit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The JSON keys differ from the field names: actionUrl comes from drawer_picture_action_url,
     * and actionType from action_type. Because actionUrl is read first, a missing action_type
     * still leaves actionUrl set.
     */
    public class DrawerPicture {
        String actionType;
        String actionUrl;

        public DrawerPicture(String s) {
            try {
                JSONObject a = new JSONObject(s);
                actionUrl = a.getString("drawer_picture_action_url");
                actionType = a.getString("action_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getActionUrl2() {
            return actionUrl;
        }

        public String getActionType2() {
            return actionType;
        }
    }

    /**
     * Needs frequency, slide_count and quantity in that order. Only quantity has a getter, and it
     * stays null if either earlier key is missing.
     */
    public class ContentEffectiveRead {

        String frequency;
        String slide_count;
        String quantity;

        public ContentEffectiveRead(String s) {

            try {
                JSONObject content_effective_read = new JSONObject(s);

                frequency = content_effective_read.getString("frequency");
                slide_count = content_effective_read.getString("slide_count");
                quantity = content_effective_read.getString("quantity");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String getQuantity() {
            return quantity;
        }
    }

    public class MainPageTime {

        String reward;
        /**
         * Starts as "" rather than null and is read last. A section missing reward, is_open or
         * intervals_time therefore still gives "" from getIntervalsTime.
         */
        String intervals_time = "";
        String is_open;

        public MainPageTime(String s) {

            try {
                JSONObject main_page_time = new JSONObject(s);
                reward = main_page_time.getString("reward");
                is_open = main_page_time.getString("is_open");
                intervals_time = main_page_time.getString("intervals_time");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String getReward() {
            return reward;
        }

        public String getIntervalsTime() {
            return intervals_time;
        }
    }

    /**
     * share_reward is read after is_open, so a section without is_open leaves both is_open and
     * share_reward null while reward is set.
     */
    public class OpenBox {

        String reward;
        String share_reward;
        String is_open;

        public OpenBox(String s) {

            try {
                JSONObject open_box = new JSONObject(s);
                reward = open_box.getString("reward");
                is_open = open_box.getString("is_open");
                share_reward = open_box.getString("share_reward");
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String getReward() {
            return reward;
        }

        public String getShareReward() {
            return share_reward;
        }
    }

    /**
     * A missing is_open leaves intervals_time null as well; a missing intervals_time leaves
     * is_open set.
     */
    public class ShowBox {

        String is_open;
        String intervals_time;

        public ShowBox(String s) {

            try {
                JSONObject show_box = new JSONObject(s);
                is_open = show_box.getString("is_open");
                intervals_time = show_box.getString("intervals_time");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String isOpen() {
            return is_open;
        }

        public String getIntervalsTime() {
            return intervals_time;
        }
    }


    /**
     * Reads pic_url, url, desc and title from the stored SHARE_INCOME section. A missing pic_url
     * leaves all four null.
     */
    public class ShareIncome {

        String pic_url;
        String url;
        String desc;
        String title;

        public ShareIncome(String s) {

            try {
                JSONObject share_income = new JSONObject(s);
                pic_url = share_income.getString("pic_url");
                url = share_income.getString("url");
                desc = share_income.getString("desc");
                // The share title is read last, so a missing title leaves the other fields set.
                title = share_income.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Same four keys as ShareIncome, parsed from the SHARE_BOX section.
     */
    public class ShareBox {

        String pic_url;
        String url;
        String desc;
        String title;

        public ShareBox(String s) {

            try {
                JSONObject share_income = new JSONObject(s);
                pic_url = share_income.getString("pic_url");
                url = share_income.getString("url");
                desc = share_income.getString("desc");
                // The share title is read last, so a missing title leaves the other fields set.
                title = share_income.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Unlike ShareBox and ShareIncome, this section also needs webview_url. When webview_url is
     * missing, title stays null too.
     */
    public class ShareCollectors {

        String pic_url;
        String url;
        String desc;
        String title;
        String webview_url;

        public ShareCollectors(String s) {

            try {
                JSONObject share_collectors = new JSONObject(s);
                pic_url = share_collectors.getString("pic_url");
                url = share_collectors.getString("url");
                desc = share_collectors.getString("desc");
                webview_url = share_collectors.getString("webview_url");
                // The share title is read last, so a missing title leaves the other fields set.
                title = share_collectors.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getWebviewUrl() {
            return webview_url;
        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * Eight keys are read in the listed order. A missing index, for example, leaves index and the
     * five keys after it null, while intervals_time and is_open stay set.
     */
    public class MyInsertScreen {

        String intervals_time;
        String is_open;
        String index;
        String upper_limit;
        String pic_url;
        String params;
        String url;
        String current_date;

        /**
         * current_date is the last key read, so it is null whenever any other key is missing.
         */
        public String getCurrentDate() {
            return current_date;
        }

        public MyInsertScreen(String s) {

            try {
                JSONObject my_insert_screen = new JSONObject(s);
                intervals_time = my_insert_screen.getString("intervals_time");
                is_open = my_insert_screen.getString("is_open");
                index = my_insert_screen.getString("index");
                upper_limit = my_insert_screen.getString("upper_limit");
                pic_url = my_insert_screen.getString("pic_url");
                params = my_insert_screen.getString("params");
                url = my_insert_screen.getString("url");
                current_date = my_insert_screen.getString("current_date");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String getIntervalsTime() {
            return intervals_time;
        }

        public String getIndex() {
            return index;
        }

        public String getUpperLimit() {
            return upper_limit;
        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getUrl() {
            return url;
        }


    }

    /**
     * All six keys must be present for percent, the last one, to be set. isOpen, getNum,
     * getClickUrl and getPercent return null for fields that were not reached.
     */
    public class CommentGuide {

        String brief;
        String is_open;
        String num;
        String title;
        String click_url;
        String percent;

        public CommentGuide(String s) {

            try {
                JSONObject comment_guide = new JSONObject(s);
                brief = comment_guide.getString("brief");
                is_open = comment_guide.getString("is_open");
                num = comment_guide.getString("num");
                title = comment_guide.getString("title");
                click_url = comment_guide.getString("click_url");
                percent = comment_guide.getString("percent");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String isOpen() {
            return is_open;
        }

        public String getNum() {
            return num;
        }

        public String getClickUrl() {
            return click_url;
        }

        public String getPercent() {
            return percent;
        }
    }

    public class MyEarnPlaque {

        String my_and_earm_plaque;
        String action_url;
        String open_web_view;

        public MyEarnPlaque(String s) {

            try {
                JSONObject my_and_earm_plaque = new JSONObject(s);
                // this. is needed because the local JSONObject has the field's name; the JSON key
                // inside the section also repeats the section name.
                this.my_and_earm_plaque = my_and_earm_plaque.getString("my_and_earm_plaque");
                this.action_url = my_and_earm_plaque.getString("action_url");
                this.open_web_view = my_and_earm_plaque.getString("open_web_view");


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        public String getMyAndEarmPlaque() {
            return my_and_earm_plaque;
        }

        public String getOpenWebView() {
            return open_web_view;
        }

        public String getUrl() {
            return action_url;
        }
    }

    /**
     * number_of_articles is an int, so it stays 0 rather than null when parsing fails; getInt also
     * accepts a numeric string.
     */
    public class EffectiveReadAdvertising {

        int number_of_articles;

        public EffectiveReadAdvertising(String s) {
            try {
                JSONObject a = new JSONObject(s);
                number_of_articles = a.getInt("number_of_articles");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * time is read before number, so a missing time leaves both fields null.
     */
    public class GoldCurrencyAd {

        String number;
        String time;

        public GoldCurrencyAd(String s) {
            try {
                JSONObject a = new JSONObject(s);
                time = a.getString("time");
                number = a.getString("number");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Element type of the cached notification list. Gson builds it from JSON and writes it back,
     * matching JSON names to these field names, so renaming a field changes both the expected and
     * the stored format.
     */
    public class NotificationActivities implements Serializable {


        String actionType;
        String createTime;
        String actionUrl;
        String text;

        /**
         * Per-item flag kept on the device. parserJSON copies it from cached entries with matching
         * text onto newly received ones, so it survives server updates.
         */
        boolean aBoolean = false;

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }

        @Override
        public String toString() {
            return "NotificationActivities{" +
                    "actionType='" + actionType + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", actionUrl='" + actionUrl + '\'' +
                    ", text='" + text + '\'' +
                    ", aBoolean=" + aBoolean +
                    '}';
        }
    }
}

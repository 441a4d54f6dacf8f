/*
 * Keeps app settings, user and account fields, share state and cached server JSON in named
 * preference stores, and rebuilds typed beans from that JSON. The six stores are held in static
 * fields and built lazily by their getters, using the Context of whichever instance asks first, so
 * every instance reuses the same stores. Named setters and getters route each key to one store
 * through the generic get/put wrappers, and supply the default that a missing key returns.
 * Task-report bookkeeping bypasses these stores and uses a raw SharedPreferences file through
 * readString, writeString, readInt, writeInt and openEditor.
 */
package com.wellaren.util.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.share.ex.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wellaren.net.bean.AccountInfoBean;
import com.wellaren.net.bean.AdStrategyListBean;
import com.wellaren.net.bean.AllChanelListBean;
import com.wellaren.net.bean.AllHotSearchChanelListBean;
import com.wellaren.net.bean.AllSearchChanelListBean;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.ChanelBean;
import com.wellaren.net.bean.ConfigInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.ContentListBean;
import com.wellaren.net.bean.HotSearchBean;
import com.wellaren.net.bean.NewUpdateInfo;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.bean.TagBean;
import com.wellaren.net.bean.TagListBean;
import com.wellaren.net.bean.UserBean;
import com.wellaren.net.bean.VideoChanelBean;
import com.wellaren.util.json.JsonStringUtil;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {

    /**
     * Set once by getInstance. The constructor is public, so other instances can exist beside this
     * one, but all of them share the static stores below.
     */
    private static AppPreferences instance;
    /**
     * Used to build stores and to open raw SharedPreferences files. Only the instance that first
     * builds a given store decides that store's Context.
     */
    private final Context context;
    /**
     * Each store field is null until its getter first runs, so reading a field directly before
     * then sees null.
     */
    public static PreferenceStore userInfoPrefs;
    public static PreferenceStore progInfoPrefs;
    public static PreferenceStore shareContentPrefs;
    public static PreferenceStore spInfoPrefs;
    public static PreferenceStore accountPrefs;
    public static PreferenceStore variablePrefs;


    public AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Returns the first instance ever built. Any context passed on a later call is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null)
                    instance = new AppPreferences(context);
            }
        }
        return instance;
    }

    /**
     * 杂项参数配置 如：语言设置
     */
    public PreferenceStore getSpInfoPrefs() {
        // The check, lock and second check make two racing threads build only one store. All six
        // getters share the PreferenceStore.class lock.
        if (spInfoPrefs == null) {
            synchronized (PreferenceStore.class) {
                if (spInfoPrefs == null)
                    spInfoPrefs = new PreferenceStore(context, "spinfo", 1);
            }
        }
        return spInfoPrefs;
    }

    /**
     * 用户信息配置
     */
    public PreferenceStore getUserInfoPrefs() {
        if (userInfoPrefs == null) {
            synchronized (PreferenceStore.class) {
                if (userInfoPrefs == null)
                    userInfoPrefs = new PreferenceStore(context, "userInfo", 1);
            }
        }
        return userInfoPrefs;
    }


    /**
     * Within this class, only clearProgInfoPrefs reaches this store.
     */
    public PreferenceStore getProgInfoPrefs() {
        if (progInfoPrefs == null) {
            synchronized (PreferenceStore.class) {
                if (progInfoPrefs == null)
                    progInfoPrefs = new PreferenceStore(context, "progInfo", 1);
            }
        }
        return progInfoPrefs;
    }


    /**
     * 分享类
     */
    public PreferenceStore getShareContentPrefs() {
        if (shareContentPrefs == null) {
            synchronized (PreferenceStore.class) {
                if (shareContentPrefs == null)
                    shareContentPrefs = new PreferenceStore(context, "share_content", 1);
            }
        }
        return shareContentPrefs;
    }


    /**
     * 账号类配置
     */
    public PreferenceStore getAccountPrefs() {
        if (accountPrefs == null) {
            synchronized (PreferenceStore.class) {
                if (accountPrefs == null)
                    accountPrefs = new PreferenceStore(context, "account", 1);
            }
        }
        return accountPrefs;
    }


    /**
     * 可变量配置
     */
    public PreferenceStore getVariablePrefs() {
        if (variablePrefs == null) {
            synchronized (PreferenceStore.class) {
                if (variablePrefs == null)
                    variablePrefs = new PreferenceStore(context, "variable", 1);
            }
        }
        return variablePrefs;
    }


    /**
     * The store is passed in explicitly, so one key name in two stores holds two independent
     * values. The putX wrappers take the store last and the getX wrappers take it first.
     */
    public boolean getBoolean(PreferenceStore sharedPref, String key,
                              boolean defValue) {
        return sharedPref.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value,
                           PreferenceStore sharedPref) {
        sharedPref.putBoolean(key, value);
    }

    public String getString(PreferenceStore sharedPref, String key,
                            String defValue) {
        return sharedPref.getString(key, defValue);
    }

    public void putString(String key, String value,
                          PreferenceStore sharedPref) {
        // Any exception from the store is swallowed, so a failed string write is silent and the
        // caller carries on. The other put wrappers let exceptions through.
        try {
            sharedPref.putString(key, value);
        } catch (Exception e) {
        }

    }

    /**
     * The default is a boxed Long. Callers below pass -1 so that a missing key reads as -1.
     */
    public Long getLong(PreferenceStore sharedPref, String key, Long defValue) {
        return sharedPref.getLong(key, defValue);
    }

    public void putLong(String key, Long value,
                        PreferenceStore sharedPref) {
        sharedPref.putLong(key, value);
    }

    public void putInt(String key, int value,
                       PreferenceStore sharedPref) {
        sharedPref.putInt(key, value);
    }

    public int getInt(PreferenceStore sharedPref, String key, int defValue) {
        return sharedPref.getInt(key, defValue);
    }


    /**
     * A return of -1 means the key was never saved.
     */
    public long getSpInfoLong(String key) {
        return getLong(getSpInfoPrefs(), key, (long) -1);
    }

    public void putSpInfoLong(String key, long value) {
        putLong(key, value, getSpInfoPrefs());
    }


    /**
     * Afterwards the user and account getters fall back to their defaults, such as "Please Login"
     * from getUserName and "No account bind" from getAccount.
     */
    public void clearUserAndAccountPrefs() {
        getUserInfoPrefs().clear();
        getAccountPrefs().clear();
    }

    public void clearProgInfoPrefs() {
        getProgInfoPrefs().clear();
    }


    public void clearShareContentPrefs() {
        getShareContentPrefs().clear();
    }

    /**
     * Reads a private SharedPreferences file by name, outside the PreferenceStore fields. Only
     * shouldReportTask uses it.
     */
    private String readString(String spName, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    /**
     * commit writes synchronously and returns false on failure. That failure is only logged, never
     * thrown.
     */
    private void writeString(String spName, String key, String value) {
        SharedPreferences.Editor editor = openEditor(spName);
        if (!editor.putString(key, value).commit()) {
            Logger.d(key + " save fail");
        }
    }

    /**
     * key1 is the preferences file name and key2 is the entry key inside it.
     */
    public void writeInt(String key1, String key2, int value) {
        SharedPreferences.Editor editor = openEditor(key1);
        if (!editor.putInt(key2, value).commit()) {
            Logger.d(key2 + " save fail");
        }
    }

    /**
     * A missing key reads as 0, which shouldReportTask treats as not yet reported today.
     */
    private int readInt(String spName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return preferences.getInt(key,0);
    }

    public void setUserName(String userName) {
        putString("userName", userName, getUserInfoPrefs());
    }


    public void setNickName(String nickName) {
        putString("nickName", nickName, getUserInfoPrefs());
    }

    /**
     * The spinfo flags below all read false until they are set.
     */
    public void setLoginIsLopcsoop(boolean isLopcsoop) {
        putBoolean("loginIsLopcsoop", isLopcsoop, getSpInfoPrefs());
    }

    public boolean isLoginIsLopcsoop() {
        return getBoolean(getSpInfoPrefs(), "loginIsLopcsoop", false);
    }

    public void setFanDeeplink(boolean Deeplink) {
        putBoolean("fan_deeplink", Deeplink, getSpInfoPrefs());
    }

    public boolean isFanDeeplink() {
        return getBoolean(getSpInfoPrefs(), "fan_deeplink", false);
    }

    public void setReferrer(boolean isReferrer) {
        putBoolean("reFerrer", isReferrer, getSpInfoPrefs());
    }

    public boolean isReferrer() {
        return getBoolean(getSpInfoPrefs(), "reFerrer", false);
    }

    public void setFacebookDeepLink(boolean isFacebookDeepLink) {
        putBoolean("isFacebookDeepLink", isFacebookDeepLink, getSpInfoPrefs());
    }

    public boolean isFacebookDeepLink() {
        return getBoolean(getSpInfoPrefs(), "isFacebookDeepLink", false);
    }

    public void setPrivacyAccepted(boolean Accepted) {
        putBoolean("privacyPrivacy", Accepted, getSpInfoPrefs());
    }

    public boolean isPrivacyAccepted() {
        return getBoolean(getSpInfoPrefs(), "privacyPrivacy", false);
    }

    public void setItemShareUrl(String url) {
        putString("itemShareUrl", url, getVariablePrefs());
    }

    public String getItemShareUrl() {
        return getString(getVariablePrefs(), "itemShareUrl", "");
    }

    public void setItemShareId(String id) {
        putString("itemShareId", id, getVariablePrefs());
    }

    public String getItemShareId() {
        return getString(getVariablePrefs(), "itemShareId", "");
    }

    public void setCurrentFragmentTag(String tag) {
        putString("CurrentFragmentTag", tag, getVariablePrefs());
    }

    public String getCurrentFragmentTag() {
        return getString(getVariablePrefs(), "CurrentFragmentTag", "LopScoop");
    }

    public void setReaded(Boolean isReaded) {
        putBoolean("isReaded", isReaded, getVariablePrefs());
    }

    public Boolean isReaded() {
        return getBoolean(getVariablePrefs(), "isReaded", false);
    }

    public void setShowAd(int ShowAd) {
        putInt("ShowAd", ShowAd, getVariablePrefs());
    }

    public int getShowAd() {
        return getInt(getVariablePrefs(), "ShowAd", 0);
    }

    public void setItemShare(Boolean isItemShare) {
        putBoolean("itemShare", isItemShare, getVariablePrefs());
    }

    public Boolean isItemShare() {
        return getBoolean(getVariablePrefs(), "itemShare", false);
    }

    public void setItemSharePosition(int itemSharePosition) {
        // The key literal differs from the method name. Changing the literal would leave
        // previously saved positions unread.
        putInt("itemSharePositon", itemSharePosition, getVariablePrefs());
    }

    public int getItemSharePosition() {
        return getInt(getVariablePrefs(), "itemSharePositon", 0);
    }

    public void setAvatarCacheDir(String dir) {
        putString("avatarCacheDir", dir, getVariablePrefs());
    }

    public String getAvatarCacheDir() {
        // An unset directory reads as "none", not "", so an emptiness test will not detect it.
        return getString(getVariablePrefs(), "avatarCacheDir", "none");
    }

    public void setItemAdmobBanner(Boolean isItemAdmobBanner) {
        putBoolean("itemAdmobBanner", isItemAdmobBanner, getVariablePrefs());
    }

    public Boolean isItemAdmobBanner() {
        return getBoolean(getVariablePrefs(), "itemAdmobBanner", false);
    }

    public void setProgress(int itemProgress) {
        putInt("progress", itemProgress, getVariablePrefs());
    }

    public int getProgress() {
        return getInt(getVariablePrefs(), "progress", 0);
    }

    public void setMyInsertTime(String MyInsertTime) {
        putString("myInsertTime", MyInsertTime, getVariablePrefs());
    }

    public String getMyInsertTime() {
        return getString(getVariablePrefs(), "myInsertTime", "");
    }

    public void setWebToAppContentId(String ContentId) {
        putString("webToAppContentID", ContentId, getVariablePrefs());
    }

    public String getWebToAppContentId() {
        return getString(getVariablePrefs(), "webToAppContentID", "");
    }

    public void setCurrentAccount(String currentAccount) {
        putString("currentAccount", currentAccount, getVariablePrefs());
    }

    public String getCurrentAccount() {
        return getString(getVariablePrefs(), "currentAccount", "none");
    }

    public void setRewardVideo(boolean Reward) {
        putBoolean("IsRewardVideo", Reward, getVariablePrefs());
    }

    public boolean isRewardVideo() {
        return getBoolean(getVariablePrefs(), "IsRewardVideo", false);
    }

    public void setBoolState(boolean boolState) {
        putBoolean("boolState", boolState, getVariablePrefs());
    }

    public boolean isBoolState() {
        return getBoolean(getVariablePrefs(), "boolState", false);
    }

    /**
     * Reads -1 when no value was ever saved, which keeps that case apart from a saved 0.
     */
    public void setLastOnlineNum(long lastOnlineNum) {
        putLong("lastOnlineNum", lastOnlineNum, getVariablePrefs());
    }

    public long getLastOnlineNum() {
        return getLong(getVariablePrefs(), "lastOnlineNum", (long) -1);
    }

    public void setStrOnlineNum(String strOnlineNum) {
        putString("strOnlineNum", strOnlineNum, getVariablePrefs());
    }

    public String getStrOnlineNum() {
        return getString(getVariablePrefs(), "strOnlineNum", "");
    }

    public void setLastGameCenter(long lastGameCenter) {
        putLong("lastGameCenter", lastGameCenter, getVariablePrefs());
    }

    public long getLastGameCenter() {
        return getLong(getVariablePrefs(), "lastGameCenter", (long) -1);
    }

    /**
     * Writes "referrerReceiver". setReferrerReceiverFlag writes the separate key
     * "isReferrerReceiver", so the two flags are independent.
     */
    public void setReferrerReceiver(boolean isReferrerReceiver) {
        putBoolean("referrerReceiver", isReferrerReceiver, getSpInfoPrefs());
    }

    public boolean isReferrerReceiver() {
        return getBoolean(getSpInfoPrefs(), "referrerReceiver", false);
    }


    public void setReferrerReceiverFlag(boolean isReferrerReceiver) {
        putBoolean("isReferrerReceiver", isReferrerReceiver, getSpInfoPrefs());
    }

    public boolean isReferrerReceiverFlag() {
        return getBoolean(getSpInfoPrefs(), "isReferrerReceiver", false);
    }

    public void setUserAvatar(String avatar) {
        putString("userAvatar", avatar, getUserInfoPrefs());
    }

    public void setSpaceTime(String spaceTime) {
        putString("spaceTime", spaceTime, getSpInfoPrefs());
    }

    public void setToken(String token) {
        putString("token", token, getUserInfoPrefs());
    }


    public void setUserKey(String key) {
        putString("userKey", key, getUserInfoPrefs());
    }

    public void setPhone(String phone) {
        putString("phone", phone, getUserInfoPrefs());
    }

    public void setUserId(String id) {
        putString("userID", id, getUserInfoPrefs());
    }


    /**
     * The three keys are read back by getShareType, getShareUrl and getShareContentId, and
     * clearShareContentPrefs wipes them together.
     */
    public void saveShareInfo(String type, String url, String id) {
        putString("shareType", type, getShareContentPrefs());
        putString("shareUrl", url, getShareContentPrefs());
        putString("shareContentId", id, getShareContentPrefs());
    }

    //以下保存json数据
    public void setChanelList(String data) {
        // The raw JSON stored here is parsed later by getChanelList and getChanelIds.
        putString("chanelList", data, getSpInfoPrefs());
    }

    /**
     * 保存string到sp
     */
    public void saveStringForKey(String data, int Key) {
        // The int key becomes its decimal text, e.g. 12 becomes "12". getContentList normalises
        // its key to the same form before reading.
        putString(String.valueOf(Key), data, getSpInfoPrefs());
    }

    public void setVideoChanelList(String data) {
        // Read back by getVideoChanelList, which expects a BaseBean wrapping a list of
        // VideoChanelBean.
        putString("videochanelList", data, getSpInfoPrefs());
    }

    public void setHotSearchList(String data) {
        // Read by getHotSearchList, which must use the same key literal.
        putString("hotseatchList", data, getSpInfoPrefs());
    }

    public void setSearchList(String data) {
        // Read by getSearchChanelList under the same key literal.
        putString("searchlList", data, getSpInfoPrefs());
    }

    public void setTagList(String data) {
        putString("tagList", data, getSpInfoPrefs());
    }


    public String getUserName() {
        return getString(getUserInfoPrefs(), "userName", "Please Login");
    }

    public String getUserAvatar() {
        return getString(getUserInfoPrefs(), "userAvatar", "");
    }

    public String getSpaceTime() {
        // A stored "none" becomes "0", while an absent key yields "" rather than "0". The store is
        // read twice.
        return getString(getSpInfoPrefs(), "spaceTime", "").equals("none") ? "0" : getString(getSpInfoPrefs(), "spaceTime", "");
    }

    public String getToken() {
        return getString(getUserInfoPrefs(), "token", "");
    }

    public String getNickName() {
        return getString(getUserInfoPrefs(), "nickName", "");
    }

    public String getUserId() {
        return getString(getUserInfoPrefs(), "userID", "");
    }

    public String getUserKey() {
        return getString(getUserInfoPrefs(), "userKey", "");
    }

    public String getPhone() {
        return getString(getUserInfoPrefs(), "phone", "");
    }

    /**
     * Returns a fresh editor. Nothing is saved until commit is called on it.
     */
    private SharedPreferences.Editor openEditor(String spName) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return preferences.edit();
    }

    public void setLocale(String setLocale) {
        putString("set_Locale", setLocale, getSpInfoPrefs());
    }
    public String getLocale() {
        return getString(getSpInfoPrefs(), "set_Locale", "English");
    }

    public void setLanguageSet(boolean isLanguageSet) {
        putBoolean("set_language", isLanguageSet, getSpInfoPrefs());
    }

    public boolean isLanguageSet() {
        return getBoolean(getSpInfoPrefs(), "set_language", false);
    }

    public void setPush(boolean isPush) {
        putBoolean("isPush", isPush, getSpInfoPrefs());
    }

    public void setResolution(String resolution) {
        putString("Resolution", resolution, getSpInfoPrefs());
    }

    public String getResolution() {
        return getString(getSpInfoPrefs(), "Resolution", "(0,0)");
    }

    public void setUpdateInfo(String updateInfo) {
        putString("updateInfo", updateInfo, getSpInfoPrefs());
    }

    public String getUpdateInfo() {
        return getString(getSpInfoPrefs(), "updateInfo", "none");
    }

    public void setNewUpdateInfo(String newupdateInfo) {
        putString("newupdateInfo", newupdateInfo, getSpInfoPrefs());
    }


    public void setAccount(String account) {
        putString("account", account, getAccountPrefs());
    }

    /**
     * The default matches what saveAccountInfo writes for a null account, so both cases read
     * alike.
     */
    public String getAccount() {
        return getString(getAccountPrefs(), "account", "No account bind");
    }

    public String getAvailableAmount() {
        // The balance fields are strings. Their defaults match the substitutions that
        // saveAccountInfo makes for null values.
        return getString(getAccountPrefs(), "availableAmount", "0");
    }

    public String getIntegral() {
        return getString(getAccountPrefs(), "integral", "0");
    }

    public String getAmount() {
        return getString(getAccountPrefs(), "Amount", "0");
    }

    public String getCurrency() {
        return getString(getAccountPrefs(), "Currency", "INR");
    }


    /**
     * Only saveConfig calls this, passing the whole config bean as JSON.
     */
    private void setOpenCountry(String country) {
        putString("open_country", country, getSpInfoPrefs());
    }

    public void setGoogleAdId(String id) {
        putString("googleAdId", id, getSpInfoPrefs());
    }

    public String getGoogleAdId() {
        return getString(getSpInfoPrefs(), "googleAdId", "");
    }

    public String getGpReferrer() {
        return getString(getSpInfoPrefs(), "gp_referrer", "");
    }

    public void setGpReferrer(String referrer) {
        putString("gp_referrer", referrer, getSpInfoPrefs());
    }

    public void saveAdStrategies(final List<AdStrategyListBean.AdStrategyBean> adStrategyList) {

    }

    public String getShareType() {
        return getString(getShareContentPrefs(), "shareType", "");
    }

    public String getShareContentId() {
        return getString(getShareContentPrefs(), "shareContentId", "");
    }

    public String getShareUrl() {
        return getString(getShareContentPrefs(), "shareUrl", "");
    }




    public String getIsFirstOpen() {
        // Stored as text, with "0" as the unset value rather than a boolean.
        return getString(getSpInfoPrefs(), "isFirstOpen", "0");
    }

    public void setIsFirstOpen(String Data) {
        putString("isFirstOpen", Data, getSpInfoPrefs());
    }

    public void setData(String Data) {
        putString("data", Data, getSpInfoPrefs());
    }

    public String getData() {
        return getString(getSpInfoPrefs(), "data", "0");
    }

    public boolean isFlagEvent() {
        return getBoolean(getSpInfoPrefs(), "flagevent", false);
    }

    public void setFlagEvent(boolean flagEvent) {
        putBoolean("flagevent", flagEvent, getSpInfoPrefs());
    }

    public void setShowNum(String ShowNum) {
        putString("showNum", ShowNum, getSpInfoPrefs());
    }

    public int getShowNum() {
        // Parses the stored text, so an unset key gives 0. Non-numeric text throws
        // NumberFormatException to the caller; getCommentNum behaves the same way.
        return Integer.parseInt(getString(getSpInfoPrefs(), "showNum", "0"));
    }

    public void setCommentNum(String CommentNum) {
        putString("commentNum", CommentNum, getSpInfoPrefs());
    }

    public int getCommentNum() {
        return Integer.parseInt(getString(getSpInfoPrefs(), "commentNum", "0"));
    }

    public void setRegist(String regist) {
        putString("regist", regist, getSpInfoPrefs());
    }

    public String getRegist() {
        return getString(getSpInfoPrefs(), "regist", "");
    }

    public void setRepeatFlag(String repeat) {
        putString("repeatFlag", repeat, getSpInfoPrefs());
    }

    public String getRepeatFlag() {
        return getString(getSpInfoPrefs(), "repeatFlag", "");
    }

    public void setCommentData(String commentData) {
        putString("commentdata", commentData, getSpInfoPrefs());
    }

    public String getCommentData() {
        return getString(getSpInfoPrefs(), "commentdata", "0");
    }

    public void setRegistered(boolean isReg) {
        putBoolean("isRegist", isReg, getSpInfoPrefs());
    }

    public boolean isRegistered() {
        return getBoolean(getSpInfoPrefs(), "isRegist", false);
    }



    /**
     * 按天记录任务上报状态，日期变化时清空记录
     */
    public boolean shouldReportTask(String taskId, boolean complete) {
        // The default is to report. Only a same-day count of 1 turns reporting off.
        boolean should = true;
        // Formats the date in the device's default time zone, so the day rolls over at local
        // midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        // The stored "time" is the day the task counts belong to. An absent key reads as "" and
        // takes the else branch.
        if (today.equals(readString("task_reported", "time", ""))) {
            int completeCount = 0;
            // A missing task reads 0, which returns true and records 1 if complete. A count of 1
            // returns false. Any other value leaves completeCount at 0 and returns true.
            switch (readInt("task_reported", taskId)) {
                case 0:
                    completeCount = 1;
                    break;
                case 1:
                    completeCount = 1;
                    should = false;
                    break;
            }
            // Only a completed task is recorded, so a task reported as incomplete can be reported
            // again the same day.
            if (complete)
                writeInt("task_reported", taskId, completeCount);
        } else {
            // A new day wipes every task entry and the date, so yesterday's counts cannot block
            // today's reports.
            openEditor("task_reported").clear().commit();
            // When complete is false the date is not written, so the next call also lands here and
            // clears again. For example, a first call today with complete true returns true and
            // stores today's date and a count of 1; a second call that day returns false.
            if (complete) {
                writeString("task_reported", "time", today);
                writeInt("task_reported", taskId, 1);
            }
        }
        return should;
    }

    public void saveAccountInfo(final AccountInfoBean accountInfo) {
        // A null bean writes nothing and leaves the previous values in place.
        if (accountInfo != null) {
            if (accountInfo.getAccount() != null) {
                putString("account", accountInfo.getAccount(), getAccountPrefs());
            } else {
                putString("account","No account bind",getAccountPrefs());
            }

            // Amount is written exactly as given, with no fallback, unlike the three fields below.
            // Any failure inside putString is swallowed.
            putString("Amount", accountInfo.getAmount(), getAccountPrefs());
            putString("Currency", accountInfo.getCurrency() == null ? "INR" : accountInfo.getCurrency(), getAccountPrefs());
            putString("integral", accountInfo.getIntegral() == null ? "0" : accountInfo.getIntegral(), getAccountPrefs());
            putString("availableAmount", accountInfo.getAvailableAmount() == null ? "0" : accountInfo.getAvailableAmount(), getAccountPrefs());

        }
    }

    /**
     * putUserInfo and putUserInfoEntry behave identically. The caller's key shares the userInfo
     * store with fixed keys, so passing "token" would overwrite the saved token.
     */
    public void putUserInfo(String key, String jsonValue) {
        putString(key, jsonValue, getUserInfoPrefs());
    }

    public String getUserInfo(String key) {
        return getString(getUserInfoPrefs(), key, "");
    }

    public void putUserInfoEntry(String key, String jsonValue) {
        putString(key, jsonValue, getUserInfoPrefs());
    }

    public String getUserInfoEntry(String key) {
        return getString(getUserInfoPrefs(), key, "");
    }


    public void saveConfig(final ConfigInfoBean configInfo, int type) {
        // Type 52 serialises the whole bean with Gson into open_country and returns. Other types
        // copy each config entry into spinfo under its own key, so a later entry with the same key
        // overwrites an earlier one, and an entry can also replace a value a named setter wrote.
        if (type == 52) {
            String country_list = new Gson().toJson(configInfo);
            setOpenCountry(country_list);
            return;
        }

        List<ConfigInfoBean.ConfigListBean> list = configInfo.getConfig_list();
        for (int i = 0; i < list.size(); i++) {
            putString(list.get(i).getConfigKey(), list.get(i).getConfigValue(), getSpInfoPrefs());
        }
    }

    public NewUpdateInfo getNewUpdateInfo() {
        NewUpdateInfo createDate = null;
        // Reads the JSON saved by setNewUpdateInfo.
        String json=getString(getSpInfoPrefs(), "newupdateInfo","");
        try {
            // An empty or malformed string, or one without a "data" object, raises JSONException,
            // and the method then returns null.
            JSONObject jsonObject = new JSONObject(json);
            createDate = new NewUpdateInfo();
            createDate.parserJSON(jsonObject.getJSONObject("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            createDate = null;
        }
        return createDate;
    }

    /**
     * Returns null when nothing was stored. Gson yields null for "", which is treated as nothing
     * stored. Returns null on malformed JSON or a missing data field.
     */
    public List<TagBean> getTagList() {
        String json=getString(getSpInfoPrefs(), "tagList","");
        List<TagBean> tagList = null;
        try {
            // Only JsonSyntaxException is caught here.
            BaseBean<TagListBean> tagInfo = new Gson().fromJson(json,
                    new TypeToken<BaseBean<TagListBean>>() {
                    }.getType());
            TagListBean tagListBean = tagInfo == null ? null : tagInfo.getData();
            if (tagListBean != null)
                tagList = tagListBean.getTagList();
        } catch (JsonSyntaxException e) {
            return tagList;
        }
        return tagList;
    }

    public List<ContentBean> getContentList(String key) {
        // Normalises the key through Integer.parseInt, so "007" becomes "7" to match
        // saveStringForKey. This runs outside the try, so a non-numeric key throws
        // NumberFormatException to the caller.
        key = ""+Integer.parseInt(key);
        List<ContentBean> contentList = null;
        try {
            String json = getString(getSpInfoPrefs(), key,"");
            if (json.equals("none")||TextUtils.isEmpty(json)) return contentList;
            // The stored text goes through JsonStringUtil.decode before Gson parses it.
            json = JsonStringUtil.decode(json);
            BaseBean<ContentListBean> contentListBeanBaseBeans = new Gson().fromJson(json,
                    new TypeToken<BaseBean<ContentListBean>>() {
                    }.getType());
            assert contentListBeanBaseBeans != null;
            ContentListBean contentListBean = contentListBeanBaseBeans.getData();
            contentList = contentListBean.getContent_list();
            // An empty list is reported as null, the same as no data.
            if (contentList != null && contentList.size() > 0)
                return contentList;
            else return null;

        } catch (Exception e) {
            // contentList is still null on every failure path, so a caller gets null whenever
            // parsing or decoding fails.
            return contentList;
        }
    }


    public UserBean buildUserBean() {
        // Takes a snapshot of the stored user fields. Each missing field takes its getter's
        // default, e.g. the name "Please Login".
        UserBean userInfo = new UserBean();
        userInfo.setAvatar(getUserAvatar());
        userInfo.setUserName(getUserName());
        userInfo.setToken(getToken());
        userInfo.setUserID(getUserId());
        userInfo.setUserKey(getUserKey());
        return userInfo;
    }


    /**
     * The stored value "none" or an absent key returns null, here and in the search and video
     * channel getters.
     */
    public List<ChanelBean> getChanelList(boolean choosed) {
        String json = getString(getSpInfoPrefs(), "chanelList","");
        if (json.equals("none") || TextUtils.isEmpty(json)) return null;
        // There is no try here, so malformed JSON throws from Gson to the caller.
        BaseBean<AllChanelListBean> chanelListBeanBaseBeans = new Gson().fromJson(json,
                new TypeToken<BaseBean<AllChanelListBean>>() {
                }.getType());
        List<ChanelBean> allSubList = chanelListBeanBaseBeans.getData().getSubList();
        List<ChanelBean> allNoSubList = chanelListBeanBaseBeans.getData().getNosubList();
        // true returns getSubList and false returns getNosubList. Either may be null if absent
        // from the JSON.
        if (choosed) return allSubList;
        return allNoSubList;
    }

    public List<SearchChanelBean> getSearchChanelList(boolean choosed) {
        String json = getString(getSpInfoPrefs(),"searchlList","");
        if (json.equals("none") || TextUtils.isEmpty(json)) return null;
        BaseBean<AllSearchChanelListBean> chanelListBeanBaseBeans = new Gson().fromJson(json,
                new TypeToken<BaseBean<AllSearchChanelListBean>>() {
                }.getType());
        List<SearchChanelBean> contentList = chanelListBeanBaseBeans.getData().getContent_list();
        return contentList;
    }

    public List<VideoChanelBean> getVideoChanelList() {
        String json = getString(getSpInfoPrefs(),"videochanelList","");
        if (json.equals("none") || TextUtils.isEmpty(json)) return null;
        BaseBean<ArrayList<VideoChanelBean>> chanelListBeanBaseBeans = new Gson().fromJson(json,
                new TypeToken<BaseBean<ArrayList<VideoChanelBean>>>() {
                }.getType());
        List<VideoChanelBean> contentList = chanelListBeanBaseBeans.getData();
        return contentList;
    }

    public List<HotSearchBean> getHotSearchList() {
        String json = getString(getSpInfoPrefs(),"hotseatchList", "");
        // Only "none" is checked. An empty string makes Gson return null, getData then throws, and
        // the catch turns that into a null result.
        if (json.equals("none")) return null;
        List<HotSearchBean> contentList=null;
        try {
            BaseBean<AllHotSearchChanelListBean> chanelListBeanBaseBeans = new Gson().fromJson(json,
                    new TypeToken<BaseBean<AllHotSearchChanelListBean>>() {
                    }.getType());
            contentList = chanelListBeanBaseBeans.getData().getList();
            return contentList;
        }catch (Exception e){

        }


        return contentList;
    }

    public String getChanelIds() {
        // Only the list returned for true is joined.
        List<ChanelBean> channels = getChanelList(true);

        if (channels == null) {
            return "";
        } else {
            String chanelIds = "";
            // Skips null channels and empty ids. For example, ids "3", "" and "5" build "3,5,",
            // and the trailing comma is then cut to give "3,5".
            for (ChanelBean channel : channels) {
                if (channel != null && !TextUtils.isEmpty(channel.getId())) {
                    chanelIds += channel.getId() + ",";
                }
            }
            // An empty list, or one where every entry is skipped, leaves "" with no comma, so
            // nothing is cut.
            if (chanelIds.endsWith(",")) {
                chanelIds = chanelIds.substring(0, chanelIds.length() - 1);
            }
            return chanelIds;
        }
    }

    public String getVideoChanelIds() {
        // Uses the same joining rules as getChanelIds, over the video channel list.
        List<VideoChanelBean> channels = getVideoChanelList();
        if (channels == null) {
            return "";
        } else {
            String chanelIds = "";
            for (VideoChanelBean channel : channels) {
                if (channel != null && !TextUtils.isEmpty(channel.getId())) {
                    chanelIds += channel.getId() + ",";
                }
            }
            if (chanelIds.endsWith(",")) {
                chanelIds = chanelIds.substring(0, chanelIds.length() - 1);
            }
            return chanelIds;
        }
    }





}

/*
 * Wraps Firebase Analytics in a process-wide singleton whose methods each build a Bundle of string
 * parameters and log one named event. getInstance must run before any log method, because it is
 * the only place the static FirebaseAnalytics handle is assigned, and every later call fetches
 * that handle again from the given Context. Many methods use one string as both parameter key and
 * value, and several build the event name by joining their arguments. Names built from free input
 * in logResult, logChannel and the two ad methods pass through eventName to fit the allowed
 * characters and length.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker2 {

    /**
     * Created lazily by getInstance and not replaced afterwards.
     */
    private static AnalyticsTracker2 instance;
    /**
     * Static and shared by every log method; it stays null until getInstance has run once, and it
     * is reassigned on each getInstance call even when the instance already exists.
     */
    private static FirebaseAnalytics firebaseAnalytics = null;

    private AnalyticsTracker2() {
    }

    /**
     * Returns the single tracker and creates it on first use. The analytics handle is fetched on
     * every call, not only the first, so any Context passed here also refreshes the shared handle.
     */
    public static AnalyticsTracker2 getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker2();
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        return instance;
    }

    public void logSearch(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", keyword);
        firebaseAnalytics.logEvent("search", bundle);
    }

    public void logViewItem(String lop_url, String userId, String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", lop_url);
        // The two IDs are joined with " : ", so userId "u7" and channelId "c3" give "u7 : c3".
        bundle.putString("item_category", userId + " : " + channelId);
        firebaseAnalytics.logEvent("view_item", bundle);
    }

    public void logViewItemList(String key, String value) {
        Bundle bundle = new Bundle();
        // The parameter key is the key argument, and its value repeats that key: ("tab", "hot")
        // logs view_item_list with tab = "tab:hot".
        bundle.putString(key, key + ":" + value);
        firebaseAnalytics.logEvent("view_item_list", bundle);
    }

    public void logShare(String lop_url, String shareType, String shareTo) {
        // Numeric-string codes for what was shared and where it went are turned into readable
        // labels below, and any code that matches no branch is logged as the raw code. Neither
        // argument may be null, because equals is called on each of them directly.
        String content_type = shareType;
        String method = shareTo;
        if (shareType.equals("1")) {
            content_type = "shareContent";
        } else if (shareType.equals("2")) {
            content_type = "InvitedFriends";
        } else if (shareType.equals("3")) {
            content_type = "sharebox";
        } else if (shareType.equals("4")) {
            content_type = "shareIncome";
        }
        // Codes "1" and "4" both map to the same label, so the logged method does not separate
        // them.
        if (shareTo.equals("1")) {
            method = "Facebook";
        } else if (shareTo.equals("4")) {
            method = "Facebook";
        } else if (shareTo.equals("9")) {
            method = "Google+";
        } else if (shareTo.equals("13")) {
            method = "Hike";
        } else if (shareTo.equals("14")) {
            method = "Messenger";
        } else if (shareTo.equals("12")) {
            method = "WhatsApp";
        }
        Bundle bundle = new Bundle();
        // item_id is left out only when lop_url equals the empty string; a null URL is still put
        // into the bundle.
        if (!"".equals(lop_url))
            bundle.putString("item_id", lop_url);
        bundle.putString("content_type", content_type);
        bundle.putString("method", method);
        firebaseAnalytics.logEvent("share", bundle);
    }

    public void logRemindType(String shareTo) {
        Bundle bundle = new Bundle();
        bundle.putString(shareTo, shareTo);
        // Each distinct value becomes its own event name, so "sms" logs RemindType_sms.
        firebaseAnalytics.logEvent("RemindType_" + shareTo, bundle);
    }

    public void logRemindLogin(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(state, state);
        firebaseAnalytics.logEvent("RemindLogin_" + state, bundle);
    }

    public void logEvent(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(state, state);
        firebaseAnalytics.logEvent(state, bundle);
    }

    public void logResult(String result, String eventAction) {
        Bundle bundle = new Bundle();
        // The parameter keeps the full result text, while the event name reduces any result that
        // starts with "fail:" to "fail". For example, ("fail:timeout", "pay") logs pay_result_fail
        // with pay = "fail:timeout", and ("ok", "pay") logs pay_result_ok.
        bundle.putString(eventAction, result);
        // This runs after the bundle is filled, so the detailed failure text survives in the
        // parameter.
        if (result.startsWith("fail:")) {
            result = "fail";
        }
        firebaseAnalytics.logEvent(eventName(eventAction + "_result_" + result), bundle);
    }

    public void logAction(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        firebaseAnalytics.logEvent(eventAction, bundle);
    }

    public void logSelect(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        firebaseAnalytics.logEvent(eventAction, bundle);
    }

    public void logFeedbackSend() {
        Bundle bundle = new Bundle();
        bundle.putString("feedback_send", "feedback_send");
        firebaseAnalytics.logEvent("feedback_send", bundle);
    }

    public void logTap(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        firebaseAnalytics.logEvent(eventAction, bundle);
    }

    public void logSavePersonalInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("save_personal_info", "save_personal_info");
        firebaseAnalytics.logEvent("save_personal_info", bundle);
    }

    public void logOpen(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(state, state);
        firebaseAnalytics.logEvent(state, bundle);
    }

    public void logBindNow() {
        Bundle bundle = new Bundle();
        bundle.putString("bind_now", "bind_now");
        firebaseAnalytics.logEvent("bind_now", bundle);
    }

    public void logLogin(String method) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        firebaseAnalytics.logEvent("login", bundle);
    }

    public void logProviderLogin(String providerId) {
        // The "Login" suffix is added before use, so "google" produces the event googleLogin with
        // googleLogin as both its key and its value.
        providerId = providerId + "Login";
        Bundle bundle = new Bundle();
        bundle.putString(providerId, providerId);
        firebaseAnalytics.logEvent(providerId, bundle);
    }

    public void logToggle(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        firebaseAnalytics.logEvent(eventAction, bundle);
    }

    public void logChannel(String eventAction, String addChannel) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        // The name is channel_<addChannel>_<eventAction> after sanitising, so ("add", "news")
        // gives channel_news_add.
        firebaseAnalytics.logEvent(eventName("channel_" + addChannel + "_" + eventAction), bundle);
    }

    public void logVisit(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        firebaseAnalytics.logEvent(eventAction, bundle);
    }

    public void logPairEvent(String eventAction, String action) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        bundle.putString(action, action);
        // The second argument comes first in the name: ("open", "tap") logs tap_open, with both
        // strings as self-keyed parameters.
        firebaseAnalytics.logEvent(action + "_" + eventAction, bundle);
    }

    public void logClick(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        firebaseAnalytics.logEvent(eventAction, bundle);
    }

    public void logNotify(String messageType) {
        Bundle bundle = new Bundle();
        bundle.putString(messageType, messageType);
        firebaseAnalytics.logEvent(messageType, bundle);
    }

    public void logLogOut() {
        Bundle bundle = new Bundle();
        bundle.putString("logOut", "logOut");
        firebaseAnalytics.logEvent("logOut", bundle);
    }

    public void logShowEvent(String eventAction) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        // Only the event name gets the show_ prefix; the parameter keeps the bare action.
        firebaseAnalytics.logEvent("show_" + eventAction, bundle);
    }

    public void logAdEvent(String eventAction, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(eventAction, eventAction);
        bundle.putString(title, title);

        // A title may contain spaces or punctuation, which eventName turns into underscores in the
        // name but not in the parameter key.
        firebaseAnalytics.logEvent(eventName("ad_" + eventAction + "_" + title), bundle);
    }

    public void logAdEventDetailed(String subType, String bodyText, String eventKey) {
        Bundle bundle = new Bundle();
        bundle.putString(subType, subType);
        bundle.putString(bodyText, bodyText);
        bundle.putString(eventKey, eventKey);

        // The name order is ad_<eventKey>_<subType>_<bodyText>, which differs from the order the
        // parameters are put in. Long body text is cut off at the length limit.
        firebaseAnalytics.logEvent(eventName("ad_" + eventKey + "_" + subType + "_" + bodyText), bundle);
    }

    /**
     * The name as Firebase takes it: letters, digits and underscores, at most 40 characters.
     */
    private static String eventName(String name) {
        // Each disallowed character becomes one underscore, so "ad_click_Big Sale!" (18
        // characters) becomes "ad_click_Big_Sale_". Anything past 40 characters is then dropped
        // from the end.
        name = name.replaceAll("[^A-Za-z0-9_]", "_");
        return name.length() > 40 ? name.substring(0, 40) : name;
    }

    public void logDeepLink(String position) {
        Bundle bundle = new Bundle();
        bundle.putString(position, position);
        // The event name is fixed, so the position is recorded only as a self-keyed parameter.
        firebaseAnalytics.logEvent("DeepLink", bundle);
    }

    public void logDetectionScreenInterval(String interval) {
        Bundle bundle = new Bundle();
        bundle.putString(interval, interval);
        firebaseAnalytics.logEvent("detection_Screen_Inteval", bundle);
    }

    public void logFacebookNative(String action, String status) {
        Bundle bundle = new Bundle();
        bundle.putString(action, action);
        // Only action becomes a parameter. status appears only in the event name, and that name
        // does not go through eventName.
        firebaseAnalytics.logEvent("facebook_native_" + action + "_" + status, bundle);
    }
}

/*
 * Static helpers that build Intents to open the app's screens (login, main, video and article
 * detail, search detail, web view), plus device checks for network, installed packages and
 * keyboard, a window alpha setter, and matching of referrer campaign ids. openContent and
 * openSearchContent are the entry points: they pick a screen from the content type and the link
 * and ad flags, then either delegate to the video, detail or web helpers or build a detail intent
 * themselves. The video and plain-article paths also log a view item through AnalyticsTracker2.
 * The static openCount is shared by both entry points. Login state and account are read from
 * stored preferences.
 */
package com.wellaren.lopscoop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.common.webview.WebViewActivity;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.login.activity.LoginRegisterActivity;
import com.wellaren.lopscoop.lopscoop.activitys.DetailActivity;
import com.wellaren.lopscoop.lopscoop.activitys.DetailFragmentActivity;
import com.wellaren.lopscoop.search.activitys.SearchDetailactivity;
import com.wellaren.lopscoop.search.activitys.SearchListActivity;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.bean.VideoBean;
import com.wellaren.util.db.AppPreferences;

public class NavigationHelper {


    /**
     * Shared by openContent and openSearchContent and raised only on their plain-article branches;
     * it keeps counting for as long as the class stays loaded.
     */
    private static int openCount = 0;

    /**
     * Routes every screen name except "Log in" and "REGISTER" to MainActivity, passing the name
     * under "KEY_FRAGMENT_TYPE". The cls argument is never read, and fragmentType must not be null
     * because equals is called on it.
     */
    private static void openMainScreen(Context context, String fragmentType, Bundle bundle, Class<?> cls) {
        Intent intent;
        if ( fragmentType.equals("Log in") || fragmentType.equals("REGISTER")){
            // This intent carries no extras, so any bundle passed in is dropped on the login
            // branch.
            context.startActivity (new Intent(context, LoginRegisterActivity.class));
        } else{
            intent = new Intent(context, MainActivity.class);
            // A non-null bundle from the caller is reused, so the caller's own Bundle gains the
            // KEY_FRAGMENT_TYPE entry; a new Bundle is made only for null.
            Bundle extras = bundle;
            if (bundle == null) extras = new Bundle();

            extras.putString("KEY_FRAGMENT_TYPE", fragmentType);
            intent.putExtras(extras);
            context.startActivity(intent);
        }

    }



    public static void openLogin(Context context) {
        // "Log in" takes the LoginRegisterActivity branch of openMainScreen.
        openMainScreen (context, "Log in", null, null);
    }


    public static void hideKeyboard(Context context, View view) {
        // The result is used without a null check.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method reports itself active, and the view's
        // window token picks the window it is hidden from.
        if (inputMethodManager.isActive())
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected() {
        boolean connected = false;
        // Takes the application context from LopscoopApp, so callers need no Context.
        ConnectivityManager connectivityManager = (ConnectivityManager) LopscoopApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // False is returned when the manager is missing, when there is no active network, or
            // when the active one is not connected.
            if (networkInfo != null && networkInfo.isConnected())
                connected = true;
        }
        return connected;
    }

    /**
     * Opens DetailFragmentActivity for a video item, or does nothing when contentBean or its video
     * data is null; startPosition is stored under "intent-video-duration".
     */
    public static void openVideoDetail(Context context, long startPosition, String videoSource, boolean autoPlay, ContentBean contentBean) {
        if (contentBean != null && contentBean.getVideoJsonDto() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("intent-video-duration", startPosition);
            // Concatenating with "" makes a null URL the text "null" rather than a missing extra;
            // an id of 42 becomes "42".
            bundle.putString("intent-video-url", "" + contentBean.getVideoJsonDto().getVideoUrl());
            bundle.putBoolean("intent_video_is_play", autoPlay);
            bundle.putString("content_id", "" + contentBean.getId());
            bundle.putString("intent-video_source", videoSource);
            bundle.putSerializable("content_bean", contentBean);
            intent.putExtras(bundle);
            intent.setClass(context, DetailFragmentActivity.class);
            context.startActivity(intent);
            // Logging comes after startActivity, so it happens only if starting the activity did
            // not throw.
            AnalyticsTracker2.getInstance(context).logViewItem("" + contentBean.getId(),"video","" + contentBean.getContentType());
        }
    }

    /**
     * Follows openVideoDetail for a SearchChanelBean, but stores the bean under "search_bean",
     * targets SearchListActivity and logs "searchVideo".
     */
    public static void openSearchVideo(Context context, long startPosition, String videoSource, boolean autoPlay, SearchChanelBean contentBean) {
        if (contentBean != null && contentBean.getVideoJsonDto() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putLong("intent-video-duration", startPosition);
            bundle.putString("intent-video-url", "" + contentBean.getVideoJsonDto().getVideoUrl());
            bundle.putBoolean("intent_video_is_play", autoPlay);
            bundle.putString("content_id", "" + contentBean.getId());
            bundle.putString("intent-video_source", videoSource);
            bundle.putSerializable("search_bean", contentBean);
            intent.putExtras(bundle);
            intent.setClass(context, SearchListActivity.class);
            context.startActivity(intent);
            AnalyticsTracker2.getInstance(context).logViewItem("" + contentBean.getId(),"searchVideo","" + contentBean.getContentType());
        }
    }

    /**
     * Reached for content type 6; unlike openVideoDetail it adds no video extras and logs no view,
     * and contentBean must be non-null because getId is called on it.
     */
    private static void openContentDetail(Context context, ContentBean contentBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("content_id", "" + contentBean.getId());
        bundle.putSerializable("content_bean", contentBean);
        intent.putExtras(bundle);
        intent.setClass(context, DetailFragmentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Search counterpart of openContentDetail: the bean goes under "search_bean" and
     * SearchListActivity opens.
     */
    private static void openSearchDetail(Context context, SearchChanelBean contentBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("content_id", "" + contentBean.getId());
        bundle.putSerializable("search_bean", contentBean);
        intent.putExtras(bundle);
        intent.setClass(context, SearchListActivity.class);
        context.startActivity(intent);
    }

    public static void openWebDetail(Context context, String url) {
        // The DetailActivity class given here is replaced by setClass below, so WebViewActivity
        // is what opens.
        Intent intent = new Intent(context, DetailActivity.class);
        // Only "content_link" is set here; unlike openWebView there is no "web_title" extra.
        intent.putExtra("content_link", "" + url);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same extras as openWebViewNewTask but without FLAG_ACTIVITY_NEW_TASK, so context should be
     * an Activity.
     */
    public static void openWebView(Context context, String url, String name) {
        Intent intent = new Intent();
        intent.putExtra("content_link", "" + url);
        intent.putExtra("web_title", "" + name);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }


    public static void openWebViewNewTask(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra("content_link", "" + url);
        intent.putExtra("web_title", "" + title);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }


    /**
     * The read event is sent before the null check, so it fires even when contentBean is null and
     * nothing opens. Type 3 opens video, type 6 opens the fragment detail, and every other type
     * branches on link, then ad, then plain article.
     */
    public static void openContent(Context mActivity, View view, ContentBean contentBean) {
        AnalyticsTracker.getInstance().trackEventWithValue("af_read_foryou", "readDetail", mActivity.getApplicationContext());
        if (contentBean == null)
            return;
        // A type 3 item without video data falls through: nothing opens and no view is logged.
        if (contentBean.getContentType() == 3) {
            VideoBean videoBean = contentBean.getVideoJsonDto();
            if (videoBean != null)
                openVideoDetail(mActivity, 0L, videoBean.getVideoSource(), false, contentBean);
        } else if (contentBean.getContentType() == 6) {
            openContentDetail(mActivity, contentBean);
        } else {
            // isLink is checked before isAd, so an item flagged as both opens as a link in
            // DetailActivity.
            boolean isLink = contentBean.isLink();
            boolean isAd = contentBean.isAd();
            AdInfoBean adInfo = contentBean.getAdInfo();
            if (isLink) {
                // The link branch sends only the id, the link and the three share URLs, with no
                // bean, no title and no view log.
                Intent intent = new Intent(mActivity, DetailActivity.class);
                intent.putExtra("content_id", "" + contentBean.getId());
                intent.putExtra("content_link", "" + contentBean.getContentLink());
                intent.putExtra("content_link_fb", "" + contentBean.getShareUrlFb());
                intent.putExtra("content_link_gg", "" + contentBean.getShareUrlGg());
                intent.putExtra("content_link_tw", "" + contentBean.getShareUrlTw());
                startIntent(view, intent, mActivity);
            } else if (isAd) {
                // adInfo is dereferenced without a check, so an ad item must carry ad info.
                openWebDetail(mActivity, adInfo.getAdClickUrl());
            } else {
                // The thumbnail is run through ImageUtils.replaceThumbnailName with "big" and sent
                // as "content_top_img".
                String topImage = ImageUtils.replaceThumbnailName(contentBean.getThumbnail(), "big");
                Intent intent = new Intent(mActivity, DetailActivity.class);
                intent.putExtra("content_id", "" + contentBean.getId());
                intent.putExtra("content_type", contentBean.getContentType());
                intent.putExtra("content_title", "" + contentBean.getTitle());
                intent.putExtra("content_top_img", "" + topImage);
                intent.putExtra("is_favor", contentBean.getIs_favor());
                intent.putExtra("content_link", "" + contentBean.getContentLink());
                intent.putExtra("content_link_fb", "" + contentBean.getShareUrlFb());
                intent.putExtra("content_link_gg", "" + contentBean.getShareUrlGg());
                intent.putExtra("content_link_tw", "" + contentBean.getShareUrlTw());
                // Post-increment sends the count and then raises it; after two earlier article
                // opens this sends 2 and leaves openCount at 3.
                intent.putExtra("content_open_times", openCount++);
                Bundle bundle = new Bundle();
                bundle.putSerializable("content_bean", contentBean);
                // putExtras adds the bundle's entries to the extras already on the intent, so the
                // values put above are kept.
                intent.putExtras(bundle);
                startIntent(view, intent, mActivity);
                AnalyticsTracker2.getInstance(mActivity).logViewItem("" + contentBean.getId(),"normal","" + contentBean.getContentType());
            }
        }
    }


    /**
     * Mirrors openContent for SearchChanelBean items, with the same analytics event and branch
     * order; links and articles open SearchDetailactivity, types 3 and 6 go to the search helpers,
     * the bean travels under "search_bean", and openCount is shared with openContent.
     */
    public static void openSearchContent(Context mActivity, View view, SearchChanelBean contentBean) {
        AnalyticsTracker.getInstance().trackEventWithValue("af_read_foryou", "readDetail", mActivity.getApplicationContext());
        if (contentBean == null)
            return;
        if (contentBean.getContentType() == 3) {
            VideoBean videoBean = contentBean.getVideoJsonDto();
            if (videoBean != null)
                openSearchVideo(mActivity, 0L, videoBean.getVideoSource(), false, contentBean);
        } else if (contentBean.getContentType() == 6) {
            openSearchDetail(mActivity, contentBean);
        } else {
            boolean isLink = contentBean.isLink();
            boolean isAd = contentBean.isAd();
            AdInfoBean adInfo = contentBean.getAdInfo();
            if (isLink) {
                Intent intent = new Intent(mActivity, SearchDetailactivity.class);
                intent.putExtra("content_id", "" + contentBean.getId());
                intent.putExtra("content_link", "" + contentBean.getContentLink());
                intent.putExtra("content_link_fb", "" + contentBean.getShareUrlFb());
                intent.putExtra("content_link_gg", "" + contentBean.getShareUrlGg());
                intent.putExtra("content_link_tw", "" + contentBean.getShareUrlTw());
                startIntent(view, intent, mActivity);
            } else if (isAd) {
                // As in openContent, adInfo is used without a check here.
                openWebDetail(mActivity, adInfo.getAdClickUrl());
            } else {
                String topImage = ImageUtils.replaceThumbnailName(contentBean.getThumbnail(), "big");
                Intent intent = new Intent(mActivity, SearchDetailactivity.class);
                intent.putExtra("content_id", "" + contentBean.getId());
                intent.putExtra("content_type", contentBean.getContentType());
                intent.putExtra("content_title", "" + contentBean.getTitle());
                intent.putExtra("content_top_img", "" + topImage);
                intent.putExtra("is_favor", contentBean.getIs_favor());
                intent.putExtra("content_link", "" + contentBean.getContentLink());
                intent.putExtra("content_link_fb", "" + contentBean.getShareUrlFb());
                intent.putExtra("content_link_gg", "" + contentBean.getShareUrlGg());
                intent.putExtra("content_link_tw", "" + contentBean.getShareUrlTw());
                intent.putExtra("content_open_times", openCount++);
                Bundle bundle = new Bundle();
                bundle.putSerializable("search_bean", contentBean);
                intent.putExtras(bundle);
                startIntent(view, intent, mActivity);
                AnalyticsTracker2.getInstance(mActivity).logViewItem("" + contentBean.getId(),"searchNormal", "" + contentBean.getContentType());
            }
        }
    }

    /**
     * view is not read; the intent is started directly from context.
     */
    private static void startIntent(View view, Intent intent, Context context) {
        context.startActivity(intent);
    }

    /**
     * Returns true when a stored token exists.
     */
    public static boolean isLoggedIn() {
        return !StringUtils.isEmpty(TabLayoutHelper.getToken());
    }


    public static String getSavedValue(Context context) {
       // Returns the current account stored in AppPreferences.
       return AppPreferences.getInstance(context).getCurrentAccount();
    }

    public static void showKeyboard(View view) {
        // Gets the input method service from the view's own context, so no Context argument is
        // needed.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }


    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        // A null or empty packageName returns false without asking the package manager.
        if (packageName != null && !"".equals(packageName)) {
            try {
                // NameNotFoundException means the package is not installed; any other exception
                // propagates to the caller.
                installed = context.getPackageManager().getApplicationInfo(packageName, 0) != null;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }


    public static void setWindowAlpha(Activity activity, float alpha) {
        // Window alpha is changed by reading the window's layout params, setting alpha on them and
        // writing them back; 1 is opaque and 0 is fully transparent.
        android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }


    public static boolean isEmpty(Object obj) {
        // "".equals matches only a String, so an empty StringBuilder gives false while null and ""
        // give true.
        return obj == null || "".equals(obj);
    }


    /**
     * Uses the same matching as hasCampaignParam on the referrer from getGpReferrer, which is read
     * again for each check; any exception is printed and false is returned.
     */
    public static boolean hasStoredCampaign(Context context) {
        boolean flag = false;
        try{
            // An id must equal one of these strings exactly, so "05" or "1 " does not match.
            String[] sCampaign = new String[]{"1", "2", "3", "4","5","6","7","8","9", "10", "61"};
            if (AppPreferences.getInstance(context).getGpReferrer() != null && AppPreferences.getInstance(context).getGpReferrer().length()!=0 && AppPreferences.getInstance(context).getGpReferrer().indexOf("utm_campaign%3D") != -1) {
                // the campaign id follows the encoded "utm_campaign=" and ends at an encoded "&"
                String[] sReferArray = AppPreferences.getInstance(context).getGpReferrer().split("utm_campaign%3D");
                // Exactly one marker with text after it is needed, because split drops a trailing
                // empty piece: a referrer that ends in the marker yields one element, and two
                // markers yield three, so both give false.
                if (sReferArray.length == 2) {
                    if (sReferArray[1].indexOf("%26") == -1) {
                        for (int i = 0; i < sCampaign.length; i++) {
                            if (sReferArray[1].equals(sCampaign[i])) {
                                return true;
                            }
                        }
                    } else {
                        String[] sArrayTemp = sReferArray[1].split("%26");
                        if (sArrayTemp.length >= 2) {
                            for (int i = 0; i < sCampaign.length; i++) {
                                if (sArrayTemp[0].equals(sCampaign[i])) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // flag is never set; every true result leaves through an early return.
        return flag;
    }


    /**
     * Checks a referrer string passed in directly, with the same rules as hasStoredCampaign.
     */
    public static boolean hasCampaignParam(String sReferrer) {
        boolean flag = false;
        try{
            String[] sCampaign = new String[]{"1", "2", "3", "4","5","6","7","8","9", "10", "61"};
            if (sReferrer != null && sReferrer.length()!=0  && sReferrer.indexOf("utm_campaign%3D") != -1) {
                // the campaign id follows the encoded "utm_campaign=" and ends at an encoded "&"
                String[] sReferArray = sReferrer.split("utm_campaign%3D");
                if (sReferArray.length == 2) {
                    // With no encoded "&" after the marker, the whole remainder must be the id, as
                    // in "...utm_campaign%3D7".
                    if (sReferArray[1].indexOf("%26") == -1) {
                        for (int i = 0; i < sCampaign.length; i++) {
                            if (sReferArray[1].equals(sCampaign[i])) {
                                return true;
                            }
                        }
                    } else {
                        // For "...utm_campaign%3D5%26x" the pieces are "5" and "x" and "5"
                        // matches; "...utm_campaign%3D5%26" leaves only "5" once the trailing
                        // empty piece is dropped, so the length is 1 and the result is false.
                        String[] sArrayTemp = sReferArray[1].split("%26");
                        if (sArrayTemp.length >= 2) {
                            for (int i = 0; i < sCampaign.length; i++) {
                                if (sArrayTemp[0].equals(sCampaign[i])) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }
}

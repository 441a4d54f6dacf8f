/*
 * Shows one web page, given by the launching Intent, inside a WebView, adds ad placements around
 * it and gives the page a JavaScript bridge for analytics, sharing, action reporting and reward
 * flows. onCreate reads the URL and title, picks placements from the stored
 * AppPreferences.getShowAd value, then loads the page if the network is up. Bridge methods run off
 * the main thread, so they forward their work as message codes 0 to 4 to the handler, which
 * creates ads or the coin popup on the main thread. A reward cooldown lives in the shared
 * boolState preference: it is set when a reward succeeds and cleared by message 3 thirty seconds
 * later, or in onDestroy.
 */
package com.wellaren.lopscoop.common.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.share.ShareHelper;
import com.wellaren.lopscoop.common.widgets.CountDownPopup;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.home.activitys.SplashActivity;
import com.wellaren.lopscoop.my.callback.RegisterCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.DurationTracker;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.db.StrategyconfigBean;
import com.wellaren.util.common.AppFlags;
import com.wellaren.util.common.FileDownloader;
import com.wellaren.util.toast.Logger;
import com.wellaren.util.toast.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.net.URISyntaxException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The activity is also the view attached to ContentReporter in onCreate, through the BaseListener
 * interface.
 */
public class WebViewActivity extends RxAppCompatActivity implements BaseListener {

    @BindView(R.id.detail_web)
    WebView detailWeb;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.activity_webview_title)
    LinearLayout title_layout;
    @BindView(R.id.ll_banner_bottom_layout)
    LinearLayout llBannerBottomLayout;
    @BindView(R.id.ll_banner_top_layout)
    LinearLayout llBannerTopLayout;
    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;


    /**
     * Used only when the launching Intent's extras have no "content_link" entry.
     */
    String defaultUrl = "http://www.newsreader.example";
    private String contentUrl;
    /**
     * Replaced by the "web_title" extra when present; the value "title_hide" hides the whole title
     * bar instead of naming the page.
     */
    private String pageTitle = "newsreader";
    /**
     * 30 * 1000 = 30000 ms, the time message 3 waits before it clears the reward cooldown, which
     * matches the "30s later" toast text.
     */
    private int coinResetDelay = 30 * 1000;
    private FirebaseAnalytics analytics;
    private ContentReporter taskManager;
    /**
     * Holds the latest interstitial from showInterstitial; each call replaces the previous loader.
     */
    AdLoader interstitialAd;
    /**
     * Set in onPageFinished and used by LuckyWheelClickListener to call back into the page, so it
     * stays null until the first page has finished loading.
     */
    WebView lastPageView;
    /**
     * Created by message 4 and dismissed and cleared in onDestroy.
     */
    private CountDownPopup coinsPopup;
    private String paytmBindStatus;

    /**
     * Static, so it is shared by every instance; logEvent sets it when the page logs
     * "events_enter_golds", and nothing here resets it.
     */
    public static boolean goldsEntered = false;

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Runs on every progress step, not just once, so the header-hiding script is applied
            // again as more of the page's DOM arrives.
            String jsTop = "javascript:function setTop(){document.querySelector('.xq-header').style.display=\"none\";document.querySelector('.xq-titlebt').style.marginTop=\"0px\";}setTop();";
            view.loadUrl(jsTop);
            super.onProgressChanged(view, progress);
        }
    };

    /**
     * Message codes: 0 is the lucky-wheel rewarded video, 1 an interstitial, 2 the daily-task
     * rewarded video or the cooldown toast, 3 clears the cooldown, 4 shows the coin popup. As a
     * field initializer it binds to the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Rewarded ads are handed the decor view, so they are only created while the
                    // window is still attached; a message handled after detachment does nothing.
                    if (getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                        if (AdStrategyManager.shouldShowScreenAd(WebViewActivity.this)) {
                            AdLoader rewardedVideoAd = new AdLoader(WebViewActivity.this, "rotary_stimulation_advertising", "RewardedVideoAd", getWindow().getDecorView(), new LuckyWheelClickListener());
                            rewardedVideoAd.loadNextAd();
                        }
                    }
                    break;
                case 1:
                    if (AdStrategyManager.shouldShowScreenAd(WebViewActivity.this)) {
                        AdLoader video_ad = new AdLoader(WebViewActivity.this, "click_on_the_draw_screen", "InterstitialAd");
                        video_ad.loadNextAd();
                    }
                    break;
                case 2:
                    // boolState true means a reward was granted less than coinResetDelay ago, so
                    // the user gets a toast with the last rewardCoins value instead of another
                    // video.
                    if (AppPreferences.getInstance(WebViewActivity.this).isBoolState()) {
                        ToastUtil.show(WebViewActivity.this,
                                "You just got " + rewardCoins + " coins. Please try it again 30s later.");
                    } else {
                        if (getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                            if (AdStrategyManager.shouldShowScreenAd(WebViewActivity.this)) {
                                AdLoader rewardedVideoAd = new AdLoader(WebViewActivity.this, "daily_task_watch_video_get_gold_reword_video", "RewardedVideoAd", getWindow().getDecorView(), new RewardVideoClickListener());
                                rewardedVideoAd.loadNextAd();
                            }
                        }
                    }
                    break;
                case 3:
                    AppPreferences.getInstance(WebViewActivity.this).setBoolState(false);
                    break;
                case 4:
                    // A new popup is built for every message 4; its dismiss listener restores the
                    // window alpha to 1.0.
                    coinsPopup = new CountDownPopup(WebViewActivity.this);
                    if (getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow()) {
                        if (coinsPopup != null) {
                            coinsPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                    coinsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            coinsPopup.dismiss();
                            NavigationHelper.setWindowAlpha(WebViewActivity.this, 1.0F);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Filled by RewardVideoClickListener on a successful reward; empty until then, so the toast
     * shows an empty count before any reward.
     */
    String rewardCoins = "";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        taskManager = new ContentReporter(this);
        taskManager.attachView(this);
        // Expects the launching Intent to carry extras; getExtras() is dereferenced directly.
        contentUrl = getIntent().getExtras().getString("content_link", defaultUrl);
        pageTitle = getIntent().getExtras().getString("web_title", pageTitle);
        // The title text is still set below even when the bar is hidden.
        if (pageTitle.equals("title_hide")) {
            title_layout.setVisibility(View.GONE);
        }
        tvTitle.setText(pageTitle);
        tvTitle.setTextSize(24);
        checkNetworkAndLoad();
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailWeb != null && detailWeb.canGoBack()) {
                    detailWeb.goBack();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
        // Tapping the offline placeholder retries the network check and the load.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkNetworkAndLoad();
            }
        });

        // The stored value selects which placements this page shows; showBannerAds resets it to 0,
        // so the choice applies to one opening only. Cases 2 and 3 add their interstitial only
        // when the bind status is exactly "1".
        switch (AppPreferences.getInstance(this).getShowAd()) {
            case 1:// balance page
                showBannerAds("my_coins_top_banner", "", "my_tab_golds");
                break;
            case 2:// paytm page
                paytmBindStatus = StrategyconfigBean.getInstance().getIsBindPaytm(this);
                if (!StringUtils.isEmpty(paytmBindStatus) && "1".equals(paytmBindStatus)) {
                    showInterstitial("click_instant_money_screen");
                }
                showBannerAds("my_inr_top_banner", "", "");
                break;
            case 3:
                paytmBindStatus = StrategyconfigBean.getInstance().getIsBindPaytm(this);
                if (!StringUtils.isEmpty(paytmBindStatus) && "1".equals(paytmBindStatus)) {
                    showInterstitial("click_fixed_amount_screen");
                }
                showBannerAds("my_instant_money_top_banner", "", "");
                break;
            case 4:// reading times page
                showBannerAds("up_daily_withdrawal_of_reading_time_banner", "down_daily_withdrawal_of_reading_time_banner",
                        "daily_withdrawal_of_reading_time_screen");
                break;
            case 5:// events page
                showBannerAds("events_tab_up_banner", "events_tab_down_banner", "user_click_events_tab_screen");
                break;
            case 6:// record page
                showBannerAds("my_account_record_top_banner", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Both the ad request and its analytics event happen only when AdStrategyManager allows a
     * screen ad, so a refused request is not logged.
     */
    private void showInterstitial(String placementId) {
        if (AdStrategyManager.shouldShowScreenAd(this)) {
            interstitialAd = new AdLoader(this, placementId, "InterstitialAd");
            interstitialAd.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent(placementId, "InterstitialAd");// log ad request event
        }
    }

    /**
     * Offline shows the empty view and loads nothing; online hides it and loads the page.
     */
    private void checkNetworkAndLoad() {
        if (!NavigationHelper.isNetworkConnected()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            loadDetailWeb();
        }
    }

    private void configureSettings(WebSettings setting) {
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setSupportZoom(true);
        setting.setGeolocationEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setAppCacheEnabled(true);
        setting.setUserAgentString(setting.getUserAgentString());
    }


    /**
     * An empty id skips that slot. For example, case 1 in onCreate passes a top id, "" for the
     * bottom and "my_tab_golds", so only the top banner and that interstitial are requested.
     */
    private void showBannerAds(String topPlacementId, String bottomPlacementId, String interstitialPlacementId) {
        if (!StringUtils.isEmpty(topPlacementId)) {
            AdLoader adLoader = new AdLoader(this, topPlacementId, "BannerAd", llBannerTopLayout);
            adLoader.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent(topPlacementId, "BannerAd");// log ad request event
        }
        if (!StringUtils.isEmpty(bottomPlacementId)) {
            AdLoader adLoader = new AdLoader(this, bottomPlacementId, "BannerAd", llBannerBottomLayout);
            adLoader.loadNextAd();
            AnalyticsTracker2.getInstance(this).logAdEvent(bottomPlacementId, "BannerAd");// log ad request event
        }
        if (!StringUtils.isEmpty(interstitialPlacementId)) {
            showInterstitial(interstitialPlacementId);
        }
        // Makes the stored placement choice one-shot, even when every id was empty.
        AppPreferences.getInstance(this).setShowAd(0);
    }

    /**
     * Runs again on every retry from the empty view, each time registering the bridge under
     * "local_obj", the name the page's script uses to reach JsBridge.
     */
    private void loadDetailWeb() {
        detailWeb.loadUrl(this.contentUrl);
        configureSettings(detailWeb.getSettings());
        detailWeb.addJavascriptInterface(new JsBridge(), "local_obj");
        detailWeb.setWebChromeClient(chromeClient);
        detailWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Without the permission the download is dropped after the request and toast; the
                // page has to start it again once permission is granted.
                if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 211);
                    ToastUtil.show(WebViewActivity.this, "Insufficient permissions");
                } else {
                    // s is the download URL given by the WebView.
                    FileDownloader.download(s, WebViewActivity.this);
                }
            }
        });
        detailWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url)) {
                    // A URL carrying this marker shows the same reading-time placements as showAd
                    // case 4.
                    if (url.contains("appshowad=ad")) {
                        showBannerAds("up_daily_withdrawal_of_reading_time_banner", "down_daily_withdrawal_of_reading_time_banner",
                                "daily_withdrawal_of_reading_time_screen");
                    }
                }
                if (openExternalIntent(view, url)) return true;
                // the page's bridge (coins, reward ads, sharing) stays with the content's own site:
                // a page on another site opens in the browser
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(contentUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // Remembered so the reward listeners can run script in the page that last finished
                // loading.
                lastPageView = view;
                // Adds 50px of bottom padding to the page body; "void 0" makes the javascript: URL
                // yield undefined, so the page is not replaced by the script's result.
                view.loadUrl("javascript:document.body.style.paddingBottom=\"50px\"; void 0");
                String jsonString = "javascript:dailyReadTime()";
                // Calls the page's own dailyReadTime function after every finished load, including
                // same-site navigation.
                view.loadUrl(jsonString);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
                // The load is cancelled at once; the dialog's buttons and the back key then call
                // proceed or cancel on the same handler.
                sslHandler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setMessage(getResources().getString(R.string.ssl_certificate));
                builder.setPositiveButton(getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslHandler.proceed();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslHandler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean onKey = false;
                        if (event.getAction() == KeyEvent.ACTION_UP &&
                                keyCode == KeyEvent.KEYCODE_BACK) {
                            sslHandler.cancel();
                            dialog.dismiss();
                            onKey = true;
                        }
                        return onKey;
                    }
                });
                final AlertDialog dialog = builder.create();
                // Skips showing the dialog while the activity is finishing, because its window
                // token may already be gone.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
    }


    /**
     * Handles only URLs that don't start with http, https or ftp, such as intent: or tel: links.
     * Returns false when parsing fails or no app can take the intent, which lets
     * shouldOverrideUrlLoading go on to its host check.
     */
    private boolean openExternalIntent(WebView view, String url) {
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                return false;
            }

            // BROWSABLE, the cleared component and selector, and the removed URI grant flags limit
            // the parsed intent to what a browser link could start, not a named internal
            // component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            try {
                startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button calls the superclass back handling directly, skipping WebView history
        // and the slide transition; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's history first and only leaves the activity when there is
        // none.
        if (detailWeb != null && detailWeb.canGoBack()) {
            detailWeb.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }


    // Converts a flat JSON object into a Bundle; only string, int and double values are kept.
    private Bundle jsonToBundle(String data) {
        Bundle bundle = new Bundle();
        // Null or empty input gives an empty Bundle.
        if (TextUtils.isEmpty(data)) {
            return bundle;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                // For {"a":"x","b":2,"c":true}, JSONObject yields a String and an Integer, so only
                // a and b are kept; booleans, longs, arrays and nested objects are dropped.
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                }
            }
            return bundle;
        } catch (JSONException e) {
            // Malformed JSON returns a fresh Bundle, discarding any keys already copied.
            return new Bundle();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // When the activity was reached through a deep link or referrer, Back clears both flags
        // and opens SplashActivity. That key is not passed to the superclass, and false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppPreferences.getInstance(this).isFacebookDeepLink() || AppPreferences.getInstance(this).isReferrerReceiver()) {
                AppPreferences.getInstance(this).setFacebookDeepLink(false);
                AppPreferences.getInstance(this).setReferrerReceiver(false);
                startActivity(new Intent(WebViewActivity.this, SplashActivity.class));
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interstitials are cleared only when LopscoopApp reports that no other app is in front.
        if (!LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdResourceCleaner.clearBannerAds();
        // A pending message 3 would be dropped with the handler's work, leaving the cooldown set
        // for good, so the flag is cleared here before the message is removed.
        if (handler != null) {
            if (handler.hasMessages(3)) {
                AppPreferences.getInstance(this).setBoolState(false);
            }
            handler.removeMessages(3);
        }
        if (coinsPopup != null) {
            coinsPopup.dismiss();
            coinsPopup = null;
        }
    }

    /**
     * Registered as "local_obj". Its methods run on a WebView background thread, which is why UI
     * work is posted to the handler.
     */
    final class JsBridge {

        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
            boolean isEmpty = false;
            // Jsoup's getAllElements starts with the document root, whose text is all the page's
            // text, so the first pass decides: "<html><body></body></html>" gives empty text and
            // finishes the activity.
            Document doc = Jsoup.parse(html);
            for (Element element : doc.getAllElements()) {
                isEmpty = element.text().isEmpty();
                if (!isEmpty) {
                    break;
                }
            }
            if (isEmpty) {
                finish();
            }
        }

        @JavascriptInterface
        public void backToApp() {
            // Same deep-link or referrer return path as onKeyDown, but this one always finishes
            // the activity afterwards.
            if (AppPreferences.getInstance(WebViewActivity.this).isFacebookDeepLink() || AppPreferences.getInstance(WebViewActivity.this).isReferrerReceiver()) {
                AppPreferences.getInstance(WebViewActivity.this).setFacebookDeepLink(false);
                AppPreferences.getInstance(WebViewActivity.this).setReferrerReceiver(false);
                startActivity(new Intent(WebViewActivity.this, SplashActivity.class));
            }
            finish();
        }

        @JavascriptInterface
        public void logEvent(String name, String params) {
            // The params string goes through jsonToBundle, so unsupported value types are silently
            // left out of the event.
            analytics = FirebaseAnalytics.getInstance(WebViewActivity.this);
            analytics.logEvent(name, jsonToBundle(params));
            if (!StringUtils.isEmpty(name)) {
                if ("events_enter_golds".equals(name)) {
                    WebViewActivity.goldsEntered = true;
                }
            }
        }

        @JavascriptInterface
        public void actionReported(String action) {
            // Uses the token current at call time from TabLayoutHelper.
            taskManager.reportAction(TabLayoutHelper.getToken(), action);
        }

        @JavascriptInterface
        public void shareFacebook(String url, String imgUrl) {
            // Passes the page's link and image URL to ShareHelper; the other two arguments are
            // fixed.
            ShareHelper.getInstance(WebViewActivity.this).shareLink(url, imgUrl, ",", "");
        }

        @JavascriptInterface
        public void shareWhatsapp(String url) {
            ShareHelper.getInstance(WebViewActivity.this).shareToWhatsapp(url, "", "", "");
        }

        @JavascriptInterface
        public String dailyReadTime() {
            return DurationTracker.getDailyReadTime(WebViewActivity.this);
        }

        @JavascriptInterface
        public void taskRewordVideo() {
            // Posting and then sending adds one extra main-thread hop; message 2 decides between
            // the cooldown toast and the video.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(2);
                }
            });
        }

        @JavascriptInterface
        public void increaseNumberWheel(boolean convert) {
            // Only a true argument queues message 1, the interstitial; false does nothing.
            if (convert) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        }

        @JavascriptInterface
        public void increaseNumberWheel() {
            // Queues message 0, the rewarded video whose tap listener answers the page through
            // androidLuckly.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            });
        }

        @JavascriptInterface
        public void convertCoins() {
            // Sets the global convert flag before queuing message 4, the coin popup.
            AppFlags.convertEnabled = true;
            Log.e("convertCoins", "convertCoins");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(4);
                }
            });
        }

        @JavascriptInterface
        public void joinSuccess(String url) {
            Logger.log("InJavaScriptLocalObj", url);
            if (NavigationHelper.isNetworkConnected()) {
                // Only http:, https: and ftp: URLs open, in a new WebViewActivity with the title
                // bar hidden; other URLs are ignored without a message.
                if (!StringUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:"))) {
                    NavigationHelper.openWebView(WebViewActivity.this, url, "title_hide");
                }
            } else {
                ToastUtil.show(WebViewActivity.this, getResources().getString(R.string.networkError));
            }
        }
    }

    /**
     * Acts only when the isRewardVideo preference is true and clears it first, so one flag yields
     * one callback to the page.
     */
    private class LuckyWheelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (AppPreferences.getInstance(WebViewActivity.this).isRewardVideo()) {
                AppPreferences.getInstance(WebViewActivity.this).setRewardVideo(false);
                lastPageView.loadUrl("javascript:androidLuckly(true)");
            }
        }
    }

    /**
     * Consumes the same reward flag, then reports object "66" with the current token; the grant
     * comes back through the listener set below.
     */
    private class RewardVideoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (AppPreferences.getInstance(WebViewActivity.this).isRewardVideo()) {
                AppPreferences.getInstance(WebViewActivity.this).setRewardVideo(false);
                // Registered before reportObject runs, so the result of that report reaches this
                // listener.
                taskManager.setRewardListener(new RegisterCallback() {
                    @Override
                    public void onRegisterSuccess(final String coins) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main thread. For example, a reward at time t sets
                                // boolState until t + 30000 ms, and any message 2 in that span
                                // shows the toast with these coins.
                                rewardCoins = coins;
                                AppPreferences.getInstance(WebViewActivity.this).setBoolState(true);
                                handler.sendEmptyMessageDelayed(3, coinResetDelay);
                            }
                        });
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onRegisterFailed(String reason) {
                    }
                });
                taskManager.reportObject(TabLayoutHelper.getToken(), "66", "", "");
            }
        }
    }
}

/*
 * Settings screen that shows the current language, cache size, app version and a push switch, and
 * handles taps on its rows. onCreate binds the views, attaches a UserInfoPresenter and a
 * ContentReporter to this activity, then calls loadSettings. Most row taps first report an action
 * code with the user token. The code is one of two, chosen by whether the "type" intent extra
 * equals "1". pushStopped is shared between loadSettings and togglePush. A language change is
 * saved under SET_LANGUAGE, applied to the resources' locale, and then MainActivity is restarted
 * in a fresh task, carrying the userBean received from the presenter callback.
 */
package com.wellaren.lopscoop.my.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.ads.AdResourceCleaner;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.widgets.SetItemView;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.login.account.UserInfoPresenter;
import com.wellaren.lopscoop.login.view.RegisterView;
import com.wellaren.lopscoop.my.callback.UserInfoCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.PreferenceStore;
import com.wellaren.lopscoop.util.PushManager;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.net.bean.UserBean;
import com.wellaren.util.common.CacheUtils;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.StrategyconfigBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Locale;

public class SettingActivity extends RxAppCompatActivity implements BaseListener,RegisterView {

    @BindView(R.id.ll_language)
    SetItemView set_language;
    @BindView(R.id.ll_cache)
    SetItemView set_cache;
    @BindView(R.id.ll_push)
    LinearLayout set_push;
    @BindView(R.id.sc_push)
    SwitchCompat scIsPush;
    @BindView(R.id.ll_privacy)
    SetItemView privacy;
    @BindView(R.id.ll_completeMaterial)
    SetItemView completeMaterial;
    @BindView(R.id.ll_about)
    SetItemView about;
    @BindView(R.id.ic_back)
    ImageView back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_verison)
    SetItemView ll_verison;

    /**
     * Read from JPush in loadSettings and inverted on every push-switch tap by togglePush.
     */
    private boolean pushStopped;
    /**
     * Assigned in onCreate, so it refers to the most recently created settings screen.
     */
    public static SettingActivity instance = null;
    /**
     * Index matches the value stored under SET_LANGUAGE: 0 is English, 1 is simplified Chinese.
     */
    final String[] languages = {"English", "简体中文"};
    private UserInfoPresenter loginPresenter;
    /**
     * Set only by the presenter's UserInfoCallback; stays null until that callback runs, and is
     * passed to MainActivity on a language change.
     */
    private UserBean userBean;
    private ContentReporter statsTracker;
    /**
     * The default "1" is replaced in loadSettings by the intent extra, which may be null.
     */
    private String entryType = "1";
    @BindView(R.id.facebook_banner_ad)
    LinearLayout facebookBannerAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        instance=this;
        ButterKnife.bind(this);
        // Both presenters are attached before loadSettings, which calls into loginPresenter.
        loginPresenter=new UserInfoPresenter(this);
        loginPresenter.attachView(this);
        statsTracker = new ContentReporter(this);
        statsTracker.attachView(this);
        tvTitle.setText(getString(R.string.setting));
        tvTitle.setTextSize(24);
        loadSettings();
    }

    public void loadSettings() {
        // A missing extra gives null, and "1".equals(null) is false, so taps then report the
        // second code of each pair.
        entryType = getIntent().getStringExtra("type");
        loginPresenter.loginWithStoredToken();
        // The callback only stores the user; nothing on screen changes when it arrives.
        loginPresenter.setListener(new UserInfoCallback() {
            @Override
            public void onUserInfo(UserBean userBean) {
                SettingActivity.this.userBean = userBean;
            }
        });

        // With nothing stored, index 0 shows "English".
        int languageIndex = PreferenceStore.getInt("SET_LANGUAGE", 0);
        set_language.getCountView().setText(languages[languageIndex]);//当前选择
        // Sets pushStopped for togglePush to read on a tap. The switch is forced on whatever this
        // value is.
        pushStopped = JPushInterface.isPushStopped(getApplicationContext());
        showCacheSize();
        showVersion();
        scIsPush.setChecked(true);
        AnalyticsTracker2.getInstance(this).logTap("setting_open_push");
    }

    /**
     * Shows the package's versionName with a "v" prefix, for example "2.3.1" becomes "v2.3.1". If
     * the package lookup fails, the text is just "v".
     */
    private void showVersion() {
        String versionName = "";
        try {
            versionName = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ll_verison.getDescView().setText("v"+versionName);
    }

    /**
     * Shows the formatted total from CacheUtils. Any exception is printed and leaves the previous
     * text in place. Runs on load and again after clearCache.
     */
    private void showCacheSize() {
        try {
            set_cache.getDescView().setText(CacheUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext2() {
        return null;
    }

    /**
     * Butter Knife routes taps on these ids here. For example, when opened with type "1", a cache
     * tap reports "10070"; with any other or missing type it reports "10052". Language and back
     * taps report nothing.
     */
    @OnClick({R.id.ll_language, R.id.ll_cache, R.id.sc_push, R.id.ll_privacy, R.id.ll_about, R.id.ic_back, R.id.ll_completeMaterial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_completeMaterial:
                if ("1".equals(entryType)) {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10058");
                } else {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10051");
                }
                // The action report above is sent before this check, so it goes out whether or not
                // the user is logged in.
                if (NavigationHelper.isLoggedIn()) {
                    startActivity(new Intent(this,CompleteMaterialActivity.class));
                    AnalyticsTracker2.getInstance(this).logTap("setting_complete_profile");
                } else {
                    ToastUtil.show(SettingActivity.this, getString(R.string.login_first));
                }
                break;
            case R.id.ll_language:
                showLanguageDialog();
                break;
            case R.id.ll_cache:
                if ("1".equals(entryType)) {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10070");
                } else {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10052");
                }
                // The cache is cleared only from the positive button. The tap log below is written
                // when the dialog opens, not on confirmation.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(R.string.clear_cache)
                        .setMessage(R.string.is_clear_cache)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearCache();
                            }
                        })
                        .show();
                AnalyticsTracker2.getInstance(this).logTap("setting_clear_cache");
                break;
            case R.id.sc_push:
                if ("1".equals(entryType)) {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10059");
                } else {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10053");
                }
                // togglePush flips pushStopped, so each tap applies the opposite push state.
                togglePush();
                // Logged under the same name on every switch tap, whichever way push was toggled.
                AnalyticsTracker2.getInstance(this).logTap("setting_close_push");
                break;
            case R.id.ll_privacy:
                if ("1".equals(entryType)) {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10060");
                } else {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10054");
                }
                showPrivacyDialog();
                break;
            case R.id.ll_about:
                if ("1".equals(entryType)) {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10069");
                } else {
                    statsTracker.reportAction(TabLayoutHelper.getToken(), "10055");
                }
                openAboutUs();
                break;
            case R.id.ic_back:
                // Finishes with a slide animation and no action report.
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            default:
                break;
        }
    }

    private void openAboutUs() {
        StrategyconfigBean config = StrategyconfigBean.getInstance();
        String lopscoopAboutUrl = config.getLopscoop_about_us(SettingActivity.this);
        if (StringUtils.isEmpty(lopscoopAboutUrl) || !(lopscoopAboutUrl.startsWith("http:") || lopscoopAboutUrl.startsWith("https:") || lopscoopAboutUrl.startsWith("ftp:"))) {
            lopscoopAboutUrl = "http://media-storage.example/pages/aboutUs.html";
        }
        NavigationHelper.openWebView(SettingActivity.this, lopscoopAboutUrl, getResources().getString(R.string.about_us));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Dialog holding a WebView on a fixed privacy page. Both buttons close it; the "agree"
     * listener does nothing else.
     */
    private void showPrivacyDialog(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("LopScoop Privacy Statement");
        WebView webView = new WebView(SettingActivity.this);
        webView.loadUrl("http://app-site.example/privacy.html");
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returning true after loading the URL keeps followed links inside this same WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webView);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Lists the languages with the stored index pre-checked. Any tap closes the dialog and applies
     * the tapped language at once.
     */
    private void showLanguageDialog() {
        int languageIndex = PreferenceStore.getInt("SET_LANGUAGE", 0);
        new android.support.v7.app.AlertDialog.Builder(SettingActivity.this)
                .setMultiChoiceItems(languages, new boolean[]{languageIndex == 0, languageIndex == 1, languageIndex == 2},
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int index, boolean isChecked) {
                                dialog.dismiss();
                                if(index != 2){
                                    // The index is saved before the locale is changed, so
                                    // loadSettings shows the new name the next time this screen
                                    // opens.
                                    PreferenceStore.setInt("SET_LANGUAGE", index);
                                    set_language.getCountView().setText(languages[index]);
                                    Resources resources = getResources();
                                    DisplayMetrics dm = resources.getDisplayMetrics();
                                    Configuration config = resources.getConfiguration();
                                    // Index 0 maps to Locale.ENGLISH; any other applied index maps
                                    // to simplified Chinese.
                                    config.locale = index==0?Locale.ENGLISH:Locale.SIMPLIFIED_CHINESE;
                                    resources.updateConfiguration(config, dm);
                                    Intent mIntent = new Intent(SettingActivity.this, MainActivity.class);
                                    // CLEAR_TASK with NEW_TASK removes the existing activities,
                                    // this one included, and starts MainActivity as the new root,
                                    // so the screens are rebuilt under the new locale.
                                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("userBean", userBean);
                                    mIntent.putExtras(mBundle);
                                    startActivity(mIntent);
                                }
                            }
                        }).create().show();
    }

    /**
     * Deletes the folder at the app's cache directory path, then refreshes the shown size.
     */
    private void clearCache() {
        CacheUtils.deleteFolder(getCacheDir().getPath());
        showCacheSize();
    }

    /**
     * Trace: with pushStopped true, this calls setPushEnabled(true) and setPush(false), then
     * pushStopped becomes false. The next tap passes the opposite values.
     */
    private void togglePush() {
        PushManager.setPushEnabled(pushStopped);
        TabLayoutHelper.setPush(!pushStopped);
        pushStopped = !pushStopped;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interstitial ads are cleared only when another app is on top; banner ads are cleared on every
        // pause.
        if (LopscoopApp.isOtherAppOnTop()) {
            AdResourceCleaner.clearInterstitialAds();
        }
        AdResourceCleaner.clearBannerAds();
    }

    /**
     * The RegisterView callbacks do nothing on this screen.
     */
    @Override
    public void onRegisterSuccess(UserBean userBean) {

    }

    @Override
    public void onRegisterFailed(String errorMessage) {
    }

    @Override
    public void onRegisterMessage(String message) {
    }
}

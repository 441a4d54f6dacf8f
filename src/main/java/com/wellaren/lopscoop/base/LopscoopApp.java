/*
 * Application class that starts networking, ad, push, analytics, attribution, database and
 * image-loading libraries in onCreate, then sets the locale, picks a cache directory and listens
 * for connectivity changes. It publishes itself through the static fields application and
 * appContext, which stay null until onCreate has run. The WebView data-directory suffix is set
 * near the start because WebView accepts it only before any WebView is created in the process.
 */
package com.wellaren.lopscoop.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.sdk.InMobiSdk;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.lopscoop.lopscoop.view.BadgeView;
import com.wellaren.lopscoop.receiver.NetworkBroadcast;
import com.wellaren.lopscoop.util.PreferenceStore;
import com.wellaren.net.core.NetworkInitializer;
import com.wellaren.util.db.AppPreferences;
import com.evdalin.sdk.AdCore;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.twitter.sdk.android.core.Twitter;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

public class LopscoopApp extends MultiDexApplication {
    public static BadgeView badgeView;
    /**
     * Set in onCreate before AdCore.init. isOtherAppOnTop uses it without a null check.
     */
    public static Context appContext;
    private static Application application;
    private String cachePath = "none";
    private String deviceId;

    public static Application getInstance(){
        return application;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new NetworkInitializer(this).init();

        configureWebViewSuffix();

        // audience network initialization
        AudienceNetworkInitializer.initialize2(this);

        // for init of ads
        appContext = getApplicationContext();
        AdCore.init(LopscoopApp.this);

        application = LopscoopApp.this;
        deviceId = Settings.System.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Twitter.initialize(this);
        /**
         *Set true to open debug log.
         * */
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        /**
         *Set true to open debug log.
         * */
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.init(this);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");

        initAppsFlyer();
        initDatabase();
        initLocale();
        initCachePath();
        registerNetworkReceiver();

        // LogLevel.NONE silences every Logger call in the app, including the one in
        // BaseDetailActivity.setLoadingVisible.
        Logger.init().logLevel(LogLevel.NONE);
        // Glide loads GlideUrl models through a new OkHttpClient instead of its default network
        // stack.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient()));
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> map = sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY");
        sdk.init(map, this);
        MIntegralConstans.DEBUG = false;

    }

    /**
     * Every conversion-listener callback is empty, so install and attribution results are received
     * but not acted on. Tracking starts on this Application.
     */
    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {

            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        AppsFlyerLib.getInstance().enableUninstallTracking("YOUR_SENDER_ID");
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    private void initDatabase() {
        DaoProvider.init(getApplicationContext());
    }

    /**
     * Registered on the Application for the life of the process, so NetworkBroadcast receives each
     * CONNECTIVITY_CHANGE broadcast while the process runs.
     */
    private void registerNetworkReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(new NetworkBroadcast(), filter);
    }

    /**
     * Sets English on the configuration of the Resources returned by the overridden getResources
     * below, then applies it with the current display metrics.
     */
    private void initLocale() {
        PreferenceStore.getInt("SET_LANGUAGE", 0);
        Resources res = getResources(); // inside Application initialization
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = Locale.ENGLISH;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Each call first applies a Configuration reset by setToDefaults, whose fontScale is 1, so app
     * text ignores the system font-size setting. Fields that setToDefaults leaves undefined do not
     * overwrite the current ones.
     */
    @Override
    public Resources getResources() {
        Resources localResources = super.getResources();
        Configuration localConfiguration = new Configuration();
        localConfiguration.setToDefaults();
        localResources.updateConfiguration(localConfiguration, localResources.getDisplayMetrics());
        return localResources;
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Uses the external cache directory when it exists and storage is mounted, and the internal
     * cache otherwise. The avatar path becomes <that dir>/avatar/avatar.png. If anything throws,
     * only cachePath falls back to the internal cache, and the stored avatar path keeps whatever
     * value it had.
     */
    private void initCachePath() {
        try {
            if (getApplicationContext().getExternalCacheDir() != null && isExternalStorageMounted()) {
                cachePath = getApplicationContext().getExternalCacheDir().toString();
                AppPreferences.getInstance(getApplicationContext()).setAvatarCacheDir(getApplicationContext().getExternalCacheDir().toString() + "/avatar/avatar.png");
            } else {
                cachePath = getApplicationContext().getCacheDir().toString();
                AppPreferences.getInstance(getApplicationContext()).setAvatarCacheDir(getApplicationContext().getCacheDir().toString() + "/avatar/avatar.png");
            }
        } catch (Exception e) {
            cachePath = getApplicationContext().getCacheDir().toString();
        }
    }

    /**
     * Needs appContext, so it must not run before onCreate. Returns true only when the most recent
     * task's top activity belongs to another package, and false when no task info comes back.
     */
    public static boolean isOtherAppOnTop() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (taskInfo != null && !taskInfo.isEmpty()) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;

            if (componentInfo != null && !componentInfo.getPackageName().equals(appContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the running app process whose pid equals this process's and returns its name. Returns
     * null for a null context or no match.
     */
    public String getCurrentProcessName(Context context) {
        if (context != null) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * On API 28 and later, gives WebView a separate data directory
     * in every process other than the main application process.
     */
    private void configureWebViewSuffix() {
        // WebView.setDataDirectorySuffix exists from API 28 on. Only the process whose name equals
        // the fixed package string keeps the default directory, and every other process gets a
        // suffix equal to its own name.
        if (Build.VERSION.SDK_INT >= 28) {

            String processName = getCurrentProcessName(this);
            if (!"com.wellaren.lopscoop".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}

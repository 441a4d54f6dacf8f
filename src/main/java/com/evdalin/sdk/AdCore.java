/*
 * Keeps the SDK's shared static state: the application context, the WebView user agent and a
 * locale key. init must run first, because it stores the context that getContext and the other
 * methods read. In the main process, init registers a lifecycle listener whose callbacks run
 * refreshConfig. refreshConfig compares the current metadata string with the stored one and
 * requests startup data when nothing is stored or the value has changed. When the stored ad-open
 * flag is set and DateUtils.refreshStoredDate allows it, init also reports an install and
 * registers a callback that fetches config.
 */
package com.evdalin.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AdCore {

    private AdCore() {

    }

    private static String userAgent;
    /**
     * Starts as the decoded English key, so getLocaleKey returns a value even before
     * updateLocaleKey runs.
     */
    private static String localeKey = StringDecoder.decode(EncodedStrings.LOCALE_EN);
    /**
     * Stays null until init runs; every PreferenceStore and ApiClient call in this class goes
     * through it.
     */
    private static Context context;
    private static boolean configChanged = false;

    /**
     * Returns true when the metadata string DeviceInfo reads now differs from the one
     * PreferenceStore holds, and caches the answer in configChanged. The comparison calls equals
     * on the stored value, so that value must not be null.
     */
    public static boolean isConfigChanged() {
        String am = DeviceInfo.getInstance().getMetaDataString(context);
        if (!PreferenceStore.getInstance(getContext()).getSettingAm().equals(am)) {
            configChanged = true;
        } else {
            configChanged = false;
        }
        return configChanged;
    }

    public static Context getContext() {
        return context;
    }

    public static void setLocaleKey(String localeKey) {
        AdCore.localeKey = localeKey;
    }

    /**
     * Does nothing outside the main process. isConfigChanged is evaluated afresh at each of its
     * three calls below.
     */
    private static void refreshConfig() {
        if (SdkState.getInstance().isMainProcess(context)) {
            String vuUrl = PreferenceStore.getInstance(context).getLocalUs();

            // When the metadata has changed, ads are switched off and the stored A flag is set
            // before any new fetch.
            if (isConfigChanged()) {
                PreferenceStore.getInstance(getContext()).setAdOpen(false);
                PreferenceStore.getInstance(getContext()).setSettingABool(true);
            }

            // Requests startup data when no stored URL exists or the metadata changed, then
            // records the current time, formatted by DateUtils, as the night-local value.
            if (TextUtils.isEmpty(vuUrl) || isConfigChanged()) {
                Logger.log(StringDecoder.decode(EncodedStrings.LOG_STATE_PREFIX) + vuUrl + StringDecoder.decode(EncodedStrings.LOG_STATE_SEPARATOR) + isConfigChanged());

                if (SdkState.getInstance().isMainProcess(context))
                    ApiClient.getInstance(context).fetchStartup();
                PreferenceStore.getInstance(context).setNightLocal(DateUtils.formatMillis(System.currentTimeMillis()));

            } else {
                Logger.log(StringDecoder.decode(EncodedStrings.LOG_STORED_PREFIX) + vuUrl);
            }
        }
    }


    /**
     * The context is stored first because every later step, including the lifecycle callbacks,
     * reads the static field rather than the parameter.
     */
    public static void init(Context appContext) {

        context = appContext;
        DeviceInfo.getInstance().fetchAdvertisingId(context);

        updateLocaleKey(context);
        setUserAgent(readUserAgent(context));

        if (appContext == null) {
            Logger.log("Ad init Context is null!");
        } else {

            if (SdkState.getInstance().isMainProcess(context)) {
                // Both callbacks lead to refreshConfig; the close callback does so only when the
                // device's ANDROID_ID is a non-empty string.
                DeviceInfo.getInstance().setListener(new AdLifecycleListener() {
                    @Override
                    public void onAdShown() {
                        refreshConfig();
                    }

                    @Override
                    public void onAdClosed() {
                        String am = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (am != null) {
                            if (am.length() != 0) {
                                refreshConfig();
                            }
                        }

                    }
                });
            }

            if (SdkState.getInstance().isMainProcess(context)) {
                // The install report and the click listener are set up only when the stored AP
                // flag is on and refreshStoredDate returns true.
                if (PreferenceStore.getInstance(getContext()).isApOpen()) {

                    if (DateUtils.refreshStoredDate(context)) {
                        Logger.log("Da 7 Dta");

                        if (SdkState.getInstance().isMainProcess(getContext()))
                            ApiClient.getInstance(getContext()).reportInstall();

                        ApiClient.getInstance(getContext()).setListener(new AdCallbackListener() {
                            @Override
                            public void onAdClicked() {
                                ApiClient.getInstance(context).fetchConfig();
                            }

                            @Override
                            public void onAdFailed() {
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Builds a throwaway WebView to read its default user agent; if reading the string throws, the
     * result stays "".
     */
    public static String readUserAgent(final Context context) {
        String userAgent = "";
        WebView webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();

        try {
            userAgent = webSettings.getUserAgentString();
        } catch (Exception e) {
        }
        return userAgent;
    }

    public static void setUserAgent(String mUserAgent) {
        userAgent = mUserAgent;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    /**
     * Locale strings starting with "zh", such as "zh_CN", select the Chinese key; "en_US", "fr_FR"
     * and every other locale select the English key.
     */
    public static void updateLocaleKey(Context context) {
        Configuration current = context.getResources().getConfiguration();

        if (current.locale.toString().startsWith("en")) {
            setLocaleKey(StringDecoder.decode(EncodedStrings.LOCALE_EN));
        } else if (current.locale.toString().startsWith("zh")) {

            setLocaleKey(StringDecoder.decode(EncodedStrings.LOCALE_ZH));

        } else {
            setLocaleKey(StringDecoder.decode(EncodedStrings.LOCALE_EN));

        }

    }

    public static String getLocaleKey() {
        return localeKey;
    }


}

package com.evdalin.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's calls to its server besides the ad requests: startup settings, config, the install
 * report, ad events and error reports, all posted through AdRequester to the SDK's endpoint; and
 * the tracking links of an ad, fetched as they are.
 */
public class ApiClient {
    private static ApiClient instance;
    private final Context context;
    private AdCallbackListener listener;

    private ApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Told whether the next install report was taken.
     */
    public void setListener(AdCallbackListener listener) {
        this.listener = listener;
    }

    public void fetchStartup() {
        post("startup", new HashMap<String, String>(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseValidator.getInstance().parseSettings(data);
            }

            @Override
            public void onError(Exception e) {
                Logger.log("" + e);
            }
        });
    }

    public void fetchConfig() {
        post("config", new HashMap<String, String>(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                ResponseValidator.getInstance().parseTimestamp(data);
            }

            @Override
            public void onError(Exception e) {
                Logger.log("" + e);
            }
        });
    }

    public void reportInstall() {
        post("install", new HashMap<String, String>(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public void reportAd(TrackingEvent event) {
        post("event", new HashMap<String, String>(event), null);
    }

    public void reportEvent(String text) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("msg", text);
        post("error", params, null);
    }

    /**
     * Fetches a tracking link (impression or click) in the background; its answer is not read.
     */
    public void sendTrack(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdRequester.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.log("" + e);
                }
            }
        });
    }

    /**
     * The SDK's endpoint, the one AdView, FabAd and NativeAd post their ad requests to.
     */
    static String endpoint() {
        return StringCipher.decrypt("330D1CA4EC07E6EC08473CCF6A28547C3121B36C4BA2C348B26CFFEFA933A49B1AB8D789E7230060", StringDecoder.decode(EncodedStrings.DECRYPT_KEY));
    }

    private void post(String action, Map<String, String> params, RequestCallback callback) {
        params.put("ac", action);
        AdRequester.postRequest(context, endpoint(), callback, params);
    }
}

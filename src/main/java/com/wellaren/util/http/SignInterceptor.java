/*
 * Adds device and account headers to every outgoing request, computes an accessKey hash over the
 * request's parameters and, for write requests with a body, puts those parameters plus the key
 * back into the form or the query string. One instance serves all clients from ApiFactory, and its
 * timestamp is fixed when that instance is built. Each successful header pass also rebuilds a
 * hashed and encrypted summary of the device, exposed through the static signedParams. If building
 * the headers throws, a minimal request with only two headers is still signed and sent.
 */
package com.wellaren.util.http;

import android.content.Context;
import android.provider.Settings;

import com.wellaren.net.util.Params;
import com.wellaren.net.util.StringDecoder;
import com.wellaren.util.device.DeviceInfo;
import com.wellaren.util.device.ImeiProvider;
import com.wellaren.util.crypto.CryptoUtil;
import com.wellaren.util.crypto.Hasher;
import com.wellaren.util.db.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    private static SignInterceptor instance;
    private static DeviceInfo deviceInfo;
    /**
     * Static and replaced on each successful intercept; stays empty until then and becomes empty
     * again when encryption fails.
     */
    public static String signedParams = "";
    /**
     * Static and written only by the constructor, which runs once, so every request sends and
     * signs with the timestamp of the first client built.
     */
    public static String timestamp;
    /**
     * Refreshed at the start of every intercept and read by buildSignedString on the same thread
     * right after.
     */
    public static String androidId;
    Context context;

    /**
     * Only the first call's context and timestamp are used; later arguments are ignored.
     */
    public static SignInterceptor getInstance(Context context, String timestamp) {
        if (instance == null) {
            synchronized (SignInterceptor.class) {
                if (instance == null) {
                    instance = new SignInterceptor(context, timestamp);
                }
            }
        }
        return instance;
    }

    public SignInterceptor(Context context, String timestamp) {
        deviceInfo = new DeviceInfo(context);
        signedParams = "";
        this.timestamp = timestamp;
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request();
        Request newRequest;
        String gpReferrer = AppPreferences.getInstance(context).getGpReferrer();
        androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // Values prefixed with an empty string turn null into the text null. mac and token
            // have no prefix, so a null in either makes OkHttp reject the header and the fallback
            // below is used.
            newRequest = chain.request().newBuilder()
                    .addHeader("imei", "" + ImeiProvider.getInstance(context).getImei())
                    .addHeader("imei2", "" + deviceInfo.getImei2())
                    .addHeader("imsi", "" + deviceInfo.getImsi())
                    .addHeader("imsi2", "" + deviceInfo.getImsi2())
                    .addHeader("channel", "news-demo-app")
                    .addHeader("phone_model", "" + deviceInfo.getPhoneModel())
                    .addHeader("network", "" + deviceInfo.getNetwork())
                    .addHeader("version_name", "" + deviceInfo.getVersionName())
                    .addHeader("version_code", "" + deviceInfo.getVersionCode())
                    .addHeader("locale", "" + deviceInfo.getLocale())
                    .addHeader("unknown_app", "")
                    .addHeader("longitude", "")
                    .addHeader("latitude", "")
                    .addHeader("android_version", "" + deviceInfo.getAndroidVersion())
                    .addHeader("android_id", "" + androidId)
                    .addHeader("user_id", "" + AppPreferences.getInstance(context).getUserId())
                    .addHeader("resolution", "" + deviceInfo.getResolution())
                    .addHeader("vendor", "" + deviceInfo.getVendor())
                    .addHeader("serial", "" + deviceInfo.getSerial())
                    .addHeader("mac", deviceInfo.getMac())
                    .addHeader("device_id", "" + deviceInfo.getDeviceId())
                    .addHeader("gp_referrer", "" + gpReferrer)
                    .addHeader("timestamp", "" + timestamp)
                    .addHeader("token", AppPreferences.getInstance(context).getToken())
                    .build();


            // Runs only after every header was added, so a failure above leaves signedParams at
            // its previous value.
            buildSignedString(timestamp);
        } catch (Exception e) {
            // Fallback carries only android_id and channel, sending the text null when no Android
            // ID was read.
            newRequest = chain.request().newBuilder()
                    .addHeader("android_id", null == androidId ? "null" : androidId)
                    .addHeader("channel", "news-demo-app")
                    .build();
        }

        // Signing is applied on both paths, so the fallback request is rewritten just like the
        // full one.
        newRequest = addSignature(newRequest);

        if (newRequest == null)
            throw new RuntimeException("Request返回值不能为空");

        return chain.proceed(newRequest);
    }

    /**
     * OkHttp returns an empty set rather than null when there is no query, so a GET always yields
     * a map, possibly empty.
     */
    private static Map<String, String> getQueryParams(Request request) {
        Map<String, String> params = null;
        HttpUrl url = request.url();
        Set<String> names = url.queryParameterNames();
        if (names != null) {
            Iterator<String> iterator = names.iterator();
            params = new HashMap<String, String>();
            for (int i = 0; iterator.hasNext(); i++) {
                String name = iterator.next();
                String value = url.queryParameterValue(i);
                params.put(name, value);
            }
        }
        return params;
    }

    /**
     * A body that is not a FormBody fails the cast and counts as empty. Either way a timestamp of
     * the current time, not the fixed header timestamp, is added, so every body-carrying write
     * request signs at least one key.
     */
    private static Map<String, String> getBodyParams(Request request) {
        Map<String, String> paramsMap = null;
        FormBody formBody = null;
        try {
            formBody = (FormBody) request.body();
        } catch (ClassCastException ex) {

        }
        if (formBody != null && formBody.size() > 0) {
            paramsMap = new HashMap<>();
            for (int i = 0; i < formBody.size(); i++) {
                paramsMap.put(formBody.name(i), formBody.value(i));
            }
        }
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("timestamp", Long.toString(System.currentTimeMillis()));
        return paramsMap;
    }


    /**
     * Keys are sorted, null or empty values skipped, each pair written as &key=value, the token
     * appended and the leading & cut before hashing. For {b=2, a=1, c=} and token T the hashed
     * text is a=1&b=2T. A null map gives an empty accessKey.
     */
    private String sign(Map<String, String> params, String accessToken) {
        List<String> keys = new ArrayList<>();
        String result;
        if (params == null) {
            result = "";
        } else {
            for (String key : params.keySet()) {
                keys.add(key);
            }
            Collections.sort(keys);
            StringBuffer sbbuffer = new StringBuffer();
            for (String key : keys) {
                if (params.get(key) != null && !params.get(key).isEmpty() && !params.get(key).equals("")) {
                    sbbuffer.append("&" + key + "=" + params.get(key));
                }
            }
            sbbuffer.append(accessToken);
            String signStr = sbbuffer.toString();
            signStr = signStr.substring(1, signStr.length());
            result = Hasher.hash(signStr);
        }
        return result;
    }

    /**
     * GET reads the query; POST, PUT, DELETE and PATCH with a body read the form. A write request
     * without a body, or any other method such as HEAD, returns null.
     */
    public Map<String, String> parseParams(Request request) {
        String method = request.method();
        log("parseParams method=" + method);
        Map<String, String> paramsMap = null;
        if ("GET".equals(method)) {
            paramsMap = getQueryParams(request);
        } else if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            RequestBody body = request.body();
            if (body != null) {
                paramsMap = getBodyParams(request);
            } else {
                log("parseParams body=" + body);
            }
        }
        return paramsMap;
    }


    /**
     * The accessKey is computed for every request but only written into non-GET requests that have
     * a body; all other requests come back unchanged.
     */
    public Request addSignature(Request request) {
        Request ad = request;
        Map<String, String> paramsMap = parseParams(request);
        String accessKey = sign(paramsMap, StringDecoder.decode("0x5c,0x80,0xc6,0x41,0x6c,0xe8,0xce,0xe8,0x8c,0xfc,0xce,0x8c,0xfa,0x28,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f"));
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        log("accessKey " + accessKey);
        paramsMap.put("accessKey", accessKey);
        String method = request.method();

        if (!"GET".equals(method) && ("POST".equals(method) || "PUT".equals(method) ||
                "DELETE".equals(method) || "PATCH".equals(method))) {
            // This test holds whenever the body is non-null.
            if (request.body() instanceof RequestBody) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
                String url = request.url().toString();

                // these two endpoints, and bodies that are not forms, take the parameters in the query
                // string unless a country is sent
                if (url.equals("http://api.example:90/news-api/user/updateuserinfo")
                        || url.equals("http://api.example:90/news-api/common/up_pic")
                        || !(request.body() instanceof FormBody)) {

                    // Entries come from a HashMap in no fixed order. When a country key is met,
                    // the query builder is dropped and all entries, including ones already
                    // iterated, go into a new form body instead.
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    for (Map.Entry<String, String> entry : entries) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (key.equals("country")) {
                            ad = addFormParams(ad, method, formBuilder, entries);
                            return ad;
                        } else
                            urlBuilder.addQueryParameter(key, value);
                    }

                    HttpUrl builder = urlBuilder.build();
                    ad = ad.newBuilder().url(builder).build();
                } else {
                    ad = addFormParams(ad, method, formBuilder, entries);
                }
            }
        }
        return ad;
    }

    /**
     * Replaces the whole body with a form of all entries, so the original form fields, the
     * timestamp and accessKey are sent together; a non-form body's content is not carried over.
     */
    private Request addFormParams(Request request, String method, FormBody.Builder formBuilder, Set<Map.Entry<String, String>> entries) {
        for (Map.Entry<String, String> entry : entries) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        return request.newBuilder().method(method, formBuilder.build()).build();
    }

    /**
     * Prints to standard out in every build, including the accessKey.
     */
    public void log(String msg) {
        System.out.println("<++++> <++++>  " + msg);
    }

    /**
     * Joins decoded fragments with the phone model, Android ID, the fixed timestamp and a decoded
     * constant, hashes that with Hasher, appends the hash under a decoded parameter name, then
     * encrypts the result with a decoded key.
     */
    private void buildSignedString(String timestamp) {
        // Built in a local and published once: the referrer report reads signedParams from another thread.
        String signedParams = StringDecoder.decode(Params.value3) + deviceInfo.getPhoneModel()
                + StringDecoder.decode(Params.value4) + androidId + StringDecoder.decode(Params.value5) + timestamp
                + StringDecoder.decode(Params.value6) + StringDecoder.decode("0x5c,0x80,0xc6,0x41,0x6c,0xe8,0xce,0xe8,0x8c,0xfc,0xce,0x8c,0xfa,0x28,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f")
                ;
        String sign = Hasher.hash(signedParams);
        signedParams = signedParams + "&" + StringDecoder.decode(Params.value1)+"=" + sign;

        try {
            // On failure the shared value is set to empty instead of keeping the one from an
            // earlier request.
            SignInterceptor.signedParams = CryptoUtil.encrypt(signedParams, StringDecoder.decode(Params.value2));
        } catch (Exception e) {
            SignInterceptor.signedParams = "";
            e.printStackTrace();
        }
    }

}

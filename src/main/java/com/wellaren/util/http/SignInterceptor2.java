/*
 * An OkHttp interceptor that stamps every outgoing request with device, app and user headers, then
 * signs some upload requests by adding query parameters. intercept builds the headers, refreshes
 * the shared requestTimestamp through buildBaseParams and passes the result to rewriteRequest.
 * rewriteRequest only changes POST, PUT, DELETE and PATCH requests whose body is a
 * CountingRequestBody. It signs the sorted parameters with signParams and, for the photo-upload
 * URL, uses a separate parameter set. The static timestamp and token fields are shared by every
 * instance and rewritten by the constructor and by each signing pass.
 */
package com.wellaren.util.http;

import android.content.Context;
import android.provider.Settings;

import com.wellaren.net.util.StringDecoder;
import com.wellaren.util.crypto.Hasher;
import com.wellaren.util.db.AppPreferences;
import com.wellaren.util.device.DeviceInfo;
import com.wellaren.util.device.ImeiProvider;
import com.zhy.http.okhttp.request.CountingRequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

/**
 * Holds device details and a context for header values; the static fields keep the session
 * timestamp and the latest signing timestamp across instances.
 */
public class SignInterceptor2 implements Interceptor {

    private DeviceInfo deviceInfo;
    Context appContext;

    public static String sessionToken = "";
    public static String sessionTimestamp;

    public static String requestTimestamp;
    String androidId;

    public SignInterceptor2(Context context, String time) {
        // The header timestamp comes from this constructor argument and stays fixed for later
        // requests, while signatures use requestTimestamp, which is refreshed per call.
        sessionTimestamp = time;
        sessionToken = "";
        deviceInfo = new DeviceInfo(context);
        this.appContext = context;
    }

    /**
     * 为请求添加设备信息请求头，并对上传类请求追加签名参数。
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取当前Request
        Request request = chain.request();
        // The referrer, the user id and the token are read from preferences on every request, so
        // later changes there show up in the next request's headers.
        String gp_referrer = AppPreferences.getInstance(appContext).getGpReferrer();
        androidId = Settings.System.getString(appContext.getContentResolver(), Settings.System.ANDROID_ID);
        // 刷新签名用的时间戳
        buildBaseParams();
        // Each value is prefixed with "" so a null becomes the text "null". The mac and token
        // values get no prefix, so whatever the getter returns is passed to addHeader as it is.
        try {
            request = chain.request()
                    .newBuilder()
                    .addHeader("imei", "" + ImeiProvider.getInstance(appContext).getImei())
                    .addHeader("imei2", "" + deviceInfo.getImei2())
                    .addHeader("imsi", "" + deviceInfo.getImsi())
                    .addHeader("imsi2", "" + deviceInfo.getImsi2())
                    .addHeader("channel", "sample-app")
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
                    .addHeader("user_id", "" + AppPreferences.getInstance(appContext).getUserId())
                    .addHeader("resolution", "" + deviceInfo.getResolution())
                    .addHeader("vendor", "" + deviceInfo.getVendor())
                    .addHeader("serial", "" + deviceInfo.getSerial())
                    .addHeader("mac", deviceInfo.getMac())
                    .addHeader("device_id", "" + deviceInfo.getDeviceId())
                    .addHeader("gp_referrer", "" + gp_referrer)
                    .addHeader("timestamp", sessionTimestamp)
                    .addHeader("token", AppPreferences.getInstance(appContext).getToken())
                    .build();
        } catch (Exception ex) {
            // Any exception while building the full header set, for example a value OkHttp refuses
            // as a header, falls back to sending only android_id and channel.
            request = chain.request()
                    .newBuilder()
                    .addHeader("android_id", "" + (androidId == null ? "null" : androidId))
                    .addHeader("channel", "sample-app")
                    .build();
        }

        // 追加签名参数(accessKey)
        request = rewriteRequest(request);
        if (request == null) throw new RuntimeException("Request返回值不能为空");

        // The signed request from rewriteRequest, or the unchanged one, is what proceeds down the
        // chain.
        return chain.proceed(request);
    }

    /**
     * 取出基本的请求参数。
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        // Milliseconds since the epoch as decimal text, for example "1700000000000". It is stored
        // in the static field so rewriteRequest can reuse the exact value it signed.
        requestTimestamp = Long.toString(System.currentTimeMillis());
        params.put("token", AppPreferences.getInstance(appContext).getToken());
        params.put("timestamp", requestTimestamp);
        return params;
    }

    /** 对参数进行签名 */
    private String signParams(Map<String, String> params, String signKey) {
        // A null map yields an empty signature instead of a hash.
        String sign = "";
        if (params != null) {
            List<String> paramNames = new ArrayList<>();
            for (String key : params.keySet()) {
                paramNames.add(key);
            }
            // Keys are sorted so the signed text doesn't depend on HashMap iteration order.
            Collections.sort(paramNames);
            StringBuffer param = new StringBuffer();
            for (String paramName : paramNames) {
                // Pairs with null or empty values are skipped entirely, so they add nothing to the
                // signed text.
                if (params.get(paramName) != null && !params.get(paramName).isEmpty() && !params.get(paramName).equals("")) {
                    param.append("&" + paramName + "=" + params.get(paramName));
                }
            }
            param.append(signKey);
            // This drops the leading '&'. For {token:"abc", timestamp:"1700"} the text is
            // "timestamp=1700&token=abc" followed directly by the key with no separator. If every
            // value was skipped, the character removed is the key's first one instead.
            String value = param.toString().substring(1, param.toString().length());
            sign = Hasher.hash(value);
        }
        return sign;
    }

    /**
     * 对POST、PUT、DELETE、PATCH请求追加签名参数。<br/>
     * 签名参数附加到url之后，请求体保持不变；修改用户信息时含country参数则写入表单。
     */
    public Request rewriteRequest(Request request) {
        String method = request.method();
        // Other methods such as GET pass through unsigned, keeping only the headers from
        // intercept.
        if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method) || "PATCH".equals(method)) {
            // Only bodies of this upload type are signed; any other body is returned untouched.
            if (request.body() instanceof CountingRequestBody) {
                FormBody.Builder builder = new FormBody.Builder();
                // token与timestamp联合签名
                Map<String, String> fields = buildBaseParams();
                String sign = signParams(fields, StringDecoder.decode("0x5c,0x80,0xc6,0x41,0x6c,0xe8,0xce,0xe8,0x8c,0xfc,0xce,0x8c,0xfa,0x28,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f"));
                String urlString = request.url().toString();

                // The URL must match exactly, including scheme and port; any variation falls to
                // the generic branch below.
                if (urlString.equals("http://api.example:90/app-api/user/updateuserinfo")) {
                    if (fields != null) {
                        fields.put("accessKey", sign);
                        Set<Map.Entry<String, String>> entrys = fields.entrySet();
                        HttpUrl.Builder addrBuilder = request.url().newBuilder();
                        for (Map.Entry<String, String> entry : entrys) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // When a country entry is present, the remaining entries go into a
                            // form body built by appendFormFields, and the URL is left without
                            // signature parameters.
                            if (key.equals("country")) {
                                // 含country参数时改为写入表单
                                request = appendFormFields(request, method, builder, entrys);
                                return request;
                            }
                            addrBuilder.addQueryParameter(key, value);
                        }
                        // Replacing only the URL keeps the original method and upload body.
                        request = request.newBuilder().url(addrBuilder.build()).build();
                    } else {
                        fields = new HashMap<>();
                        fields.put("accessKey", sign);
                        Set<Map.Entry<String, String>> entrys = fields.entrySet();
                        HttpUrl.Builder addrBuilder = request.url().newBuilder();
                        for (Map.Entry<String, String> entry : entrys) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            addrBuilder.addQueryParameter(key, value);
                        }
                        request = request.newBuilder().url(addrBuilder.build()).build();
                    }
                } else if (urlString.equals("http://api.example:90/app-api/common/up_pic")) {
                    // The photo upload signs type=2 and the timestamp without the token. For
                    // example, "timestamp=1700&type=2" has the key appended before hashing.
                    String sign2 = signParams(buildPhotoParams(requestTimestamp), StringDecoder.decode("0x5c,0x80,0xc6,0x41,0x6c,0xe8,0xce,0xe8,0x8c,0xfc,0xce,0x8c,0xfa,0x28,0xc5,0xd8,0xce,0x8c,0x63,0x6b,0xf6,0x8c,0xbc,0x6b,0x79,0xf6,0x53,0x80,0x8f"));
                    Map<String, String> mMap = new HashMap<>();
                    mMap.put("accessKey", sign2);
                    // This reuses the requestTimestamp set at the buildBaseParams call above, so
                    // the query carries the same timestamp that was signed.
                    mMap.put("timestamp", requestTimestamp);
                    mMap.put("type", "2");
                    Set<Map.Entry<String, String>> entrys = mMap.entrySet();
                    HttpUrl.Builder addrBuilder = request.url().newBuilder();
                    for (Map.Entry<String, String> entry : entrys) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        addrBuilder.addQueryParameter(key, value);
                    }
                    request = request.newBuilder().url(addrBuilder.build()).build();
                } else {
                    // the upload's own body stays; the signature goes into the query, as above
                    fields.put("accessKey", sign);
                    HttpUrl.Builder addrBuilder = request.url().newBuilder();
                    for (Map.Entry<String, String> entry : fields.entrySet()) {
                        addrBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    request = request.newBuilder().url(addrBuilder.build()).build();
                }
            }
        }
        // The request is returned unchanged when no branch applied.
        return request;
    }

    /**
     * Builds the parameter set for the photo-upload signature, which differs from the token-based
     * base set.
     */
    private Map<String, String> buildPhotoParams(String timestamp) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("timestamp", timestamp);
        return params;
    }

    /** 将参数写入新的表单并以原请求方法重新构造request */
    private Request appendFormFields(Request request,
                                    String method, FormBody.Builder builder,
                                    Set<Map.Entry<String, String>> entrys) {
        // 添加新的表单参数
        for (Map.Entry<String, String> entry : entrys) {
            // Every entry, including accessKey, becomes a form field.
            builder.add(entry.getKey(), entry.getValue());
        }
        // 添加表单参数并重新构造request
        request = request.newBuilder().method(method, builder.build()).build();
        // The form replaces the original body under the same method.
        return request;
    }

}

/*
 * Sends a user's image file to two server endpoints through the shared OkHttpUtils client and
 * reports each outcome to a listener. A lazily created singleton sets up that global client once,
 * in its constructor, and installs SignInterceptor2 with a timestamp taken at that moment, so
 * getInstance must run before either upload. uploadPicture posts to the picture endpoint and hands
 * the raw response string to avatarCallback. uploadUserAvatar posts with the token to the
 * user-info endpoint, parses the JSON reply, and passes the returned URL or the server message to
 * uploadCallback. Callbacks read the listener fields only when a response arrives, so set the
 * listeners before uploading.
 */
package com.wellaren.util.http;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.wellaren.net.bean.BaseBean;
import com.wellaren.net.bean.UpdatePhotoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 用户头像上传
 */
public class AvatarUploader {

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile AvatarUploader instance;
    private ResultListener uploadCallback;
    private ResultListener avatarCallback;
    /**
     * Static and overwritten each time the constructor runs; read from Settings.System rather than
     * Settings.Secure.
     */
    public static String androidId;

    public static AvatarUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (AvatarUploader.class) {
                if (instance == null) {
                    // Uses the application context so the singleton does not keep an Activity
                    // alive.
                    instance = new AvatarUploader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AvatarUploader(Context context) {
        // Fixed for the singleton's lifetime; the interceptor sends it as the "timestamp" header
        // on every request made through this client.
        String sessionTimestamp = System.currentTimeMillis() + "";
        androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);

        HttpsUtils.SSLParams tlsConfig = HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(tlsConfig.sSLSocketFactory,tlsConfig.trustManager)
                .addInterceptor(new SignInterceptor2(context,sessionTimestamp))
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
        // Replaces the global OkHttpUtils client, so every OkHttpUtils call in the app gets these
        // timeouts and the interceptor from now on.
        OkHttpUtils.initClient(okHttpClient);
    }

    /** 上传头像图片到服务器 */
    public void uploadPicture(String type, File file) {
        OkHttpUtils.post()
                .url("http://api.example:90/app-api/common/up_pic")
                .addFile("avatar", "usericon", file)
                .addParams("type", type)
                .id(1111)
                .build()
                .execute(new PicUploadCallback());
    }

    /** 设置用户头像 */
    public void uploadUserAvatar(String token, File file) {
        updateUserAvatar(token, file);
    }

    /** 修改用户头像到服务器 */
    private void updateUserAvatar(String token, File file) {
        OkHttpUtils.post()
                .url("http://api.example:90/app-api/user/updateuserinfo")
                .addParams("token", token)
                .addFile("avatar", "usericon", file)
                .id(11111)
                .build()
                .execute(new UserInfoCallback());
    }

    /** 异步上传结果监听 */
    public void setUploadCallback(ResultListener callback) {
        // Receives the outcome of uploadUserAvatar, not of uploadPicture.
        this.uploadCallback = callback;
    }

    /**
     * Receives the outcome of uploadPicture.
     */
    public void setAvatarCallback(ResultListener callback) {
        avatarCallback = callback;
    }

    class PicUploadCallback extends StringCallback {

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            if (avatarCallback != null) {
                avatarCallback.onFailure(e.getMessage());
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // Passes the body through unparsed, so the listener must interpret the server's JSON
            // itself.
            avatarCallback.onSuccess(response);
        }

    }

    class UserInfoCallback extends StringCallback {

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            if (uploadCallback != null) {
                uploadCallback.onFailure(e.getMessage());
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic argument, so data is parsed as
            // UpdatePhotoBean instead of a plain map.
            BaseBean<UpdatePhotoBean> baseBean = gson.fromJson(response, new com.google.gson.reflect.TypeToken<BaseBean<UpdatePhotoBean>>(){}.getType());
            // The code is compared as a string; "200" is the only success value.
            switch (baseBean.getCode()) {
                case "200":
                    // On success the listener fires only when data and its URL are present;
                    // otherwise no callback is made at all.
                    if (baseBean.getData() != null && baseBean.getData().getUrl() != null && uploadCallback != null) {
                        uploadCallback.onSuccess("" + baseBean.getData().getUrl());
                    }
                    break;
                // Any other code counts as failure and forwards the server message, which may be
                // null.
                default:
                    if (uploadCallback != null) {
                        uploadCallback.onFailure(baseBean.getMessage());
                    }
                    break;
            }
        }

    }

}

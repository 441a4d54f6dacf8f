// Stand-in for okhttputils (renamed com.http.okhttp.utils): form posts handed on to OkHttp 3, with
// the answer delivered to the callback on the main looper.
package com.http.okhttp.utils;

import com.http.okhttp.utils.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}

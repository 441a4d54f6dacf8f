// Stand-in for okhttputils' RequestCall: runs the request on OkHttp's dispatcher and hands the
// body (or the failure) to the callback on the main looper.
package com.http.okhttp.utils.request;

import android.os.Handler;
import android.os.Looper;

import com.http.okhttp.utils.OkHttpUtils;
import com.http.okhttp.utils.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * A null callback throws here; okhttputils substitutes a default one.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    final String body = response.body().string();
                    main.post(() -> callback.onResponse(body, id));
                } catch (final IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}

// Stand-in for okhttputils' request.RequestCall (zhy): sends a built post through the client
// given to OkHttpUtils.initClient and hands the answer to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    body = response.body().string();
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body, id);
                    }
                });
            }
        });
    }
}

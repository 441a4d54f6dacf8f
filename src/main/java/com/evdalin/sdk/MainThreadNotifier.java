package com.evdalin.sdk;

import android.content.Context;
import android.os.Handler;

/**
 * Hands a request's outcome to its callback on the main thread. A null callback hears nothing.
 */
public class MainThreadNotifier<T> {
    private final Handler handler;
    private final RequestCallback callback;

    public MainThreadNotifier(Context context, RequestCallback callback) {
        this.handler = new Handler(context.getMainLooper());
        this.callback = callback;
    }

    public void onSuccess(final T data) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(String.valueOf(data));
                }
            });
        }
    }

    public void onError(final Exception e) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }
}

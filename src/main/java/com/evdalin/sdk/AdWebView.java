package com.evdalin.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an ad's HTML creative and tells the DoneListener once the page has finished loading.
 */
public class AdWebView extends WebView {
    private boolean done;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, final AdEvents.DoneListener listener) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!done && listener != null) {
                    done = true;
                    listener.onDone();
                }
            }
        });
    }
}

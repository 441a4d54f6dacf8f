package com.wellaren.lopscoop.video.player;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays a video whose source is not "1" (not an MP4 the app's player takes) in a WebView: the
 * page at the video URL plays it. A null client gets a plain one, so pages open inside the view.
 */
public class VideoWebPlayer {
    private final WebView webView;

    public VideoWebPlayer(Context context, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start the video itself, without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Any client, even the plain one, keeps links inside this view instead of handing them to
        // the browser.
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
        webView.setWebChromeClient(chromeClient != null ? chromeClient : new WebChromeClient());
    }

    public void load(String videoUrl, String videoSource) {
        webView.loadUrl(videoUrl);
    }
}

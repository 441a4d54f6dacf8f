package com.wellaren.lopscoop.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a server page into a web view embedded in a screen (the plaque on My and Earn, the
 * feedback notes). A link tapped inside it opens in the full web page screen.
 */
public class WebViewLoader {

    public static void load(final Context context, WebView webView, final String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Every navigation in this view, redirects included, goes to the web page screen,
                // so the embedded view stays on its first page. The title is "null" when the page
                // has none.
                NavigationHelper.openWebView(context, link, "" + view.getTitle());
                return true;
            }
        });
        webView.loadUrl(url);
    }
}

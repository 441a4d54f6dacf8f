/*
 * Shows a web page in an embedded WebView inside a fragment, with an empty view in its place while
 * there is no network connection. onCreateView reads the target link from the fragment arguments,
 * and refreshContent then either shows the empty view or calls initWebView, which loads the page,
 * applies settings and installs the clients. Both clients run a script in the page while it loads
 * and again when it finishes. The view client also hands non-web links to other apps through
 * handleCustomUrl and asks the user about certificate errors. A key listener turns back presses
 * into in-page history navigation.
 */
package com.wellaren.lopscoop.common.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.util.NavigationHelper;

import java.net.URISyntaxException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewFragment extends Fragment {

    @BindView(R.id.detail_web)
    WebView detailWeb;
    @BindView(R.id.activity_webview_title)
    LinearLayout title_layout;
    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;

    /**
     * Used only when the arguments carry no "content_link" entry.
     */
    String homeUrl = "http://www.newsportal.example";

    /**
     * Set once in onCreateView and loaded again on every retry from the empty view.
     */
    private String contentLink;

    /**
     * Installed by initWebView; onProgressChanged fires many times per load, so the script runs
     * repeatedly while the page builds.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hide the page's own header bar
            view.loadUrl("javascript:function setTop(){document.querySelector('.xq-header').style.display=\"none\";document.querySelector('.xq-titlebt').style.marginTop=\"0px\";}setTop();");
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_webview, container, false);
        ButterKnife.bind(this, view);

        // The bundle is read without a null check, so the fragment must be created with arguments
        // set.
        Bundle bundle = getArguments();
        contentLink = bundle.getString("content_link", homeUrl);

        // Hides the layout's own title bar.
        title_layout.setVisibility(View.GONE);

       refreshContent();

       // Each tap retries; once a connection exists the empty view hides itself and the page
       // loads.
       emptyView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               refreshContent();
           }
       });

        return view;
    }

    /**
     * Connectivity is checked on every call, so each retry sees the current state.
     */
    private void refreshContent() {
        if (!NavigationHelper.isNetworkConnected()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            initWebView();
        }
    }

    private void configureWebSettings(WebSettings webSettings) {
        // JavaScript must be on for the injected script and the local_obj bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setUserAgentString(webSettings.getUserAgentString());
    }

    /**
     * Every call loads contentLink again and reinstalls the bridge and both clients.
     */
    private void initWebView() {
        detailWeb.loadUrl(contentLink);

        WebSettings webSettings = detailWeb.getSettings();
        configureWebSettings(webSettings);

        // Page scripts can call local_obj.showSource(html) to pass markup to HtmlSourceBridge.
        detailWeb.addJavascriptInterface(new HtmlSourceBridge(), "local_obj");

        detailWeb.setWebChromeClient(chromeClient);
        detailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the link is handled and must not be loaded in
                // place.
                if (handleCustomUrl(view, url)) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String title) {
                // Runs once more after loading, when the page's elements are present.
                view.loadUrl("javascript:function setTop(){document.querySelector('.xq-header').style.display=\"none\";document.querySelector('.xq-titlebt').style.marginTop=\"0px\";}setTop();");
                super.onPageFinished(view, title);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
                // Without a context no dialog can be built, so the load is refused at once.
                if (getContext() == null) {
                    sslHandler.cancel();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String message = getContext().getResources().getString(R.string.ssl_certificate);

                builder.setMessage(message);
                String proceed = getContext().getResources()
                        .getString(R.string.proceed);
                builder.setPositiveButton(proceed,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                sslHandler.proceed();
                            }
                        });
                String cancel = getContext().getResources()
                        .getString(R.string.cancel);
                builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslHandler.cancel();
                    }
                });
                // Back on key-up cancels before dismissing, so closing the dialog with the back
                // key still gives the handler an answer.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            sslHandler.cancel();
                            arg0.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final android.app.AlertDialog dialog = builder.create();
                // The dialog is shown only while the hosting activity is still running; otherwise
                // the load is cancelled.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    dialog.show();
                } else {
                    sslHandler.cancel();
                }
            }
        });
        // Only the first key-down of Back counts. With no page history it returns false, so the
        // key goes on to the activity.
        detailWeb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0 && detailWeb != null) {
                    if (detailWeb.canGoBack()) {
                        detailWeb.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Web schemes go to the WebView. Others, for example "tel:123", are parsed into a view intent
     * and sent to another app.
     */
    private boolean handleCustomUrl(WebView view, String url) {
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
            return false;
        }

        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        // The browsable category, the cleared component and selector, and the removed URI grant
        // flags stop a page link from naming a target or passing file access.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // With no context nothing starts, yet true is still returned. A failed start, such as no
        // app for the scheme, returns false so the WebView handles the link.
        try {
            if (getContext() != null)
                getContext().startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    final class HtmlSourceBridge {
        @JavascriptInterface
        public void showSource(String htmls) {
            // Prints the whole received markup to standard output.
            System.out.println("====>html=" + htmls);
            Document doc = Jsoup.parse(htmls);
            // getAllElements starts with the root, whose text() holds all descendant text. The
            // loop therefore stops at the first element unless the whole document has no text.
            Elements links = doc.getAllElements();
            for (Element link : links) {
                String str = link.text();
                if (!str.isEmpty()) {
                    break;
                }
            }
        }
    }
}

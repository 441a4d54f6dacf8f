/*
 * Hosts a web page inside the home screen. onCreateView binds the views, starts loading the url
 * field, enables JavaScript, exposes JsBridge to the page and installs a WebViewClient. That
 * client hands non-web links to other apps and asks the user what to do about certificate errors.
 * The url and chromeClient fields are read only in onCreateView, so their values at that moment
 * are what the page uses. The back icon walks the WebView history first and falls back to the host
 * MainActivity's "LopScoop" fragment only when there is nothing left to go back to.
 */
package com.wellaren.lopscoop.home.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import java.net.URISyntaxException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class EventWebFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.ic_back)
    ImageView back_iv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.activity_web_webview)
    WebView mWebView;

    /**
     * Read once by loadUrl in onCreateView; assigning it afterwards does not reload the page.
     */
    String url;
    /**
     * Passed to setWebChromeClient in onCreateView; a later assignment does not reach a view that
     * already exists.
     */
    WebChromeClient chromeClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web, container, false);
        ButterKnife.bind(this, view);
        back_iv.setOnClickListener(this);
        mWebView.loadUrl(url);
        mWebView.canGoBack();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts can call JsBridge's @JavascriptInterface methods through the name
        // local_obj; this works only because JavaScript is enabled on the line above.
        mWebView.addJavascriptInterface(new JsBridge(), "local_obj");
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true tells the WebView the URL has been dealt with and must not be
                // loaded; false lets the WebView load it as usual.
                if (handleExternalUrl(webView, url)) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler,
                                           SslError error) {
                // the user decides whether to continue despite the certificate error
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getContext().getResources().getString(R.string.ssl_certificate));

                builder.setPositiveButton(getContext().getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Releasing the back key while the dialog is open counts as Cancel, so the
                        // handler still gets an answer rather than the dialog simply closing.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                // The dialog is shown only while the host activity is alive; otherwise the load is
                // cancelled at once, so the handler is never left waiting. The cast assumes the
                // context is an Activity.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    dialog.show();
                } else {
                    handler.cancel();
                }
            }
        });

        return view;
    }

    private boolean handleExternalUrl(WebView webView, String url) {
        Intent targetIntent;
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            try {
                targetIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // With BROWSABLE added and the component and selector cleared, only apps that
                // accept browser links can match, chosen by action, data and category. Removing
                // the URI grant flags means the target gets no read or write access through this
                // intent.
                targetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                targetIntent.setComponent(null);
                targetIntent.setSelector(null);
                targetIntent.setFlags(targetIntent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            } catch (URISyntaxException e) {
                return false;
            }
            try {
                if (getContext() != null) {
                    getContext().startActivity(targetIntent);
                }
            } catch (ActivityNotFoundException e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                // Steps back through the page history first. On the first page it asks
                // MainActivity to show "LopScoop", and the cast throws a ClassCastException if the
                // host is any other activity.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    ((MainActivity) getActivity()).showFragment("LopScoop");
                }
                break;
        }
    }

    final class JsBridge {
        /**
         * The WebView calls this from page script on a background thread, not the UI thread, so it
         * must not touch views directly.
         */
        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
            // walks the parsed elements up to the first one with a non-empty value
            for (Element link : Jsoup.parse(html).getAllElements()) {
                String linkHref = link.text();
                if (!linkHref.isEmpty()) {
                    break;
                }
            }
        }
    }
}

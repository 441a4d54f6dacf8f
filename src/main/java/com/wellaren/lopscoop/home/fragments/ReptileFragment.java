/*
 * Shows a web page inside a WebView that fills the detail layout, starting from a URL passed in
 * the fragment arguments or from a default address. Once a page reaches full progress or finishes
 * loading, a JavaScript snippet chosen by which host substring homeUrl contains hides that site's
 * header. A handler hides the quick-view overlay a few seconds after the views are set up. Tapping
 * the overlay destroys the WebView and hides the host activity's detail container.
 */
package com.wellaren.lopscoop.home.fragments;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;

public class ReptileFragment extends BaseFragment {

    @BindView(R.id.reptile_webview)
    WebView reptileWebView;
    @BindView(R.id.reptile_quick_view)
    TextView reptileQuickView;

    /**
     * hideSiteHeader matches against this starting address, not the URL currently shown, so the
     * chosen script stays the same after in-page navigation.
     */
    String homeUrl = "http://www.newsportal.example";

    private int shortDelay = 1000; // 1 seconds, in milliseconds
    private int longDelay = 5000;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    android.webkit.WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The header script is injected both here at progress 100 and again in onPageFinished,
            // whichever the WebView reports.
            if(progress == 100){
                hideSiteHeader(view);
            }
            super.onProgressChanged(view, progress);
        }
    };

    /**
     * Posted by initViews after a delay; the checks make it do nothing if the view is unbound or
     * already hidden.
     */
    Runnable hideQuickViewTask = new Runnable() {
        @Override
        public void run() {
            // Hide the quick view overlay if it is still showing
            if (reptileQuickView != null && reptileQuickView.getVisibility() == View.VISIBLE)
                reptileQuickView.setVisibility(View.GONE);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.reptile_detail_layout;
    }

    @Override
    protected void loadData() {
        // Without arguments, or without a "url" key, the default address stays in place.
        if (getArguments() != null) {
            homeUrl = getArguments().getString("url", "http://www.newsportal.example");
        }

        // The null check skips loading when the WebView field is not bound.
        if (reptileWebView != null) {
            onTapped();
        }
    }



    @Override
    protected void initViews(Activity rootView) {
        // Hides the overlay five seconds after views are set up; onViewClicked and onDestroyView
        // remove this pending callback.
        handler.postDelayed(hideQuickViewTask, 5000);
    }

    private void onTapped() {
        reptileWebView.loadUrl(homeUrl);
        reptileWebView.canGoBack();
        // The "javascript:" URLs injected by hideSiteHeader only run with JavaScript enabled.
        reptileWebView.getSettings().setJavaScriptEnabled(true);
        reptileWebView.setWebChromeClient(chromeClient);
        reptileWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keep navigation inside this WebView
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideSiteHeader(view);
                System.out.println("webview onPageFinished = "+url);
                super.onPageFinished(view, url);
            }
        });
    }

    // Injects a script that hides the header of known sites
    private void hideSiteHeader(WebView view) {
        // A homeUrl matching none of the three substrings gets no injection. Each script defines a
        // function and calls it at once; if querySelector finds no matching element, that script
        // throws and stops at that point.
        if (homeUrl.contains("newsportal.example")) {
            view.loadUrl("javascript:function setTop(){document.querySelector('.xq-header').style.display=\"none\";document.querySelector('.xq-titlebt').style.marginTop=\"0px\";}setTop();");
            view.loadUrl("javascript:function hideTitle(){document.querySelector('.headerbox').style.display='none';document.getElementById('header').style.top='0px';document.querySelector('.header-nav').style.height='38px';document.getElementById('lastone').style.marginTop='38px';}hideTitle();");
        } else if (homeUrl.contains("wittyfeed.com")) {
            view.loadUrl("javascript:function setTop(){var header=document.getElementsByTagName(\"header\")[0];header.parentNode.removeChild(header);}setTop();");
        } else if (homeUrl.contains("scoopwhoop.com")) {
            view.loadUrl("javascript:function setTop(){document.querySelector('.innerheader').style.display=\"none\";document.querySelector('.article').style.paddingTop=\"0px\";}setTop();");
        }
    }

    @OnClick(R.id.reptile_quick_view)
    public void onViewClicked() {
        // Destroys the WebView and cancels the pending hide before hiding the activity's
        // detail_fragment container; getActivity() must be non-null here.
        if (reptileWebView != null)
            reptileWebView.destroy();
        handler.removeCallbacks(hideQuickViewTask);

        getActivity().findViewById(R.id.detail_fragment).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending hide is cancelled only when the WebView field is still set.
        if (reptileWebView != null) {
            reptileWebView.destroy();
            handler.removeCallbacks(hideQuickViewTask);
        }

    }
}

package com.evdalin.sdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen splash ad. loadAd requests it and shows its image; show() gives it maxTimeOut
 * milliseconds, then tells onAdDismiss, unless the request failed first.
 */
public class SplashAd extends FrameLayout {
    private final Activity activity;
    private final String adId;
    private final long maxTimeOut;
    private SplashListener listener;
    private boolean finished;

    public SplashAd(Activity activity, String adId, long maxTimeOut) {
        super(activity);
        this.activity = activity;
        this.adId = adId;
        this.maxTimeOut = maxTimeOut;
    }

    public void setAdListener(SplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!AdAvailabilityChecker.isAvailable(activity) || !PreferenceStore.getInstance(AdCore.getContext()).isAdOpen()) {
            fail(AdError.NETWORK_ERROR);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("api", adId);
        params.put("lim", "1");
        params.put("at", StringDecoder.decode(EncodedStrings.SPLASH_TYPE));
        AdRequester.postRequest(activity, ApiClient.endpoint(), new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // On a refused or unreadable response parseSplashResponse tells onFailed and clears
                // the settings; any answer that leaves no image fails here too, so the page never
                // waits on a splash that shows nothing.
                ResponseValidator.getInstance().parseSplashResponse(response, listener);
                String image = PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperG();
                if (image.length() != 0) {
                    showImage(image);
                } else {
                    fail(AdError.REQUEST_FAILED);
                }
            }

            @Override
            public void onError(Exception e) {
                fail(AdError.AD_REQUEST_FAILED);
            }
        }, params);
    }

    public void show() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finished) {
                    finished = true;
                    setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAdDismiss();
                    }
                }
            }
        }, maxTimeOut);
    }

    private void showImage(String imageUrl) {
        AdWebView webView = new AdWebView(activity, new AdEvents.DoneListener() {
            @Override
            public void onDone() {
                if (listener != null) {
                    listener.onAdDisplayed();
                }
            }
        });
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperH(), activity);
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
                return true;
            }
        });
        webView.loadUrl(imageUrl);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void fail(AdError error) {
        finished = true;
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}

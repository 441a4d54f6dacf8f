package com.evdalin.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The interstitial's content: requests the ad once it is attached, then shows its HTML with a
 * close icon. A tap on the creative is this view's click; the close icon tells onAdClose.
 */
public class AdBannerView extends FrameLayout {
    private final Context context;
    private final String adId;
    private AdEventListener listener;

    public AdBannerView(Context context, String adId) {
        super(context);
        this.context = context;
        this.adId = adId;
        // Runs once the view is attached, after the activity has set its listener.
        post(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    private void requestAd() {
        if (!AdAvailabilityChecker.isAvailable(context) || !PreferenceStore.getInstance(AdCore.getContext()).isAdOpen()) {
            fail(AdError.NETWORK_ERROR);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("api", adId);
        params.put("lim", "1");
        params.put("at", StringDecoder.decode(EncodedStrings.OFFER_TYPE));
        AdRequester.postRequest(context, ApiClient.endpoint(), new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (ResponseValidator.getInstance().parseOfferResponse(response)) {
                    showAd(PreferenceStore.getInstance(AdCore.getContext()).getInterstitialHt());
                } else {
                    fail(AdError.AD_REQUEST_FAILED);
                }
            }

            @Override
            public void onError(Exception e) {
                fail(AdError.AD_REQUEST_FAILED);
            }
        }, params);
    }

    private void showAd(String html) {
        AdWebView webView = new AdWebView(context, null);
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView closeView = new ImageView(context);
        closeView.setImageBitmap(ImageCache.loadBitmap(context, StringDecoder.decode(EncodedStrings.CLOSE_ICON)));
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        LayoutParams closeParams = new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        addView(closeView, closeParams);
    }

    private void fail(AdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }
}

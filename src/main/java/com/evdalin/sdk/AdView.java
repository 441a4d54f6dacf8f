/*
 * Shows a banner ad whose content and click targets all come from stored settings. Built with a
 * tag in the main process, it checks availability and the ad-open flag, then posts a request. When
 * ResponseValidator reports a loaded ad, it builds a WebView with a close icon. A touch on the
 * WebView opens a target chosen by the stored click type, and the close icon hides the ad.
 * Tracking events go out as "1" on request success, "2" after display, "3" on click and "-1" on
 * close. The request starts inside the constructor, so setAdListener and setAdSize must be called
 * before the response arrives to take effect.
 */
package com.evdalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class AdView extends LinearLayout {

    /**
     * Set only by the tag constructor; the two XML constructors leave it null.
     */
    private Context context;
    private FrameLayout containerLayout;
    private AdListener adListener;

    private String adTag = "";
    /**
     * Width and height default to 1, as the parsers do on bad input, so computeAdHeight never
     * divides by zero.
     */
    private int adWidth = 1;
    private int adHeight = 1;
    private boolean sizeSet = false;


    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tag is stored before the request because the request and the tracking events read it.
     */
    public AdView(Context context, String tag) {
        super(context);
        this.context = context;
        setAdTag(tag);

        if (SdkState.getInstance().isMainProcess(context))
            requestAd(tag);
    }


    /**
     * Converts density-independent pixels with the display metrics: for example, 50 dp at density
     * 2.0 gives 100 px.
     */
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scales the stored height by screen width over ad width, multiplying before dividing. With
     * width 320, height 50 and a 1080-px screen: 50 * 1080 / 320 = 168.
     */
    private int computeAdHeight() {
        return adHeight * ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getWidth() / adWidth;
    }

    /**
     * Runs when the validator reports a loaded ad. It reads the HTML and click settings that the
     * parsed response left in PreferenceStore.
     */
    private void buildLayout() {
        AdAvailabilityChecker.getInstance().prefetch(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperQ());
        String html = PreferenceStore.getInstance(AdCore.getContext()).getSettingT();

        // Container
        containerLayout = new FrameLayout(context);
        LinearLayout.LayoutParams xx = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        xx.gravity = Gravity.CENTER;

        // With an explicit size, this view's own params are fixed to that size in dp; otherwise it
        // matches its parent.
        if (sizeSet) {
            xx.width = dpToPx(context, adWidth);
            xx.height = dpToPx(context, adHeight);
        }


        // Close view
        ImageView closeView = new ImageView(context);
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        closeView.setImageDrawable(bitmapToDrawable(ImageCache.loadBitmap(context, StringDecoder.decode(EncodedStrings.CLOSE_ICON))));

        FrameLayout.LayoutParams closeViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        closeViewParams.width = dpToPx(context, 20);
        closeViewParams.height = dpToPx(context, 20);
        closeViewParams.gravity = Gravity.TOP | Gravity.RIGHT;

        // The padding values are raw pixels, not dp.
        closeView.setPadding(0, 5, 5, 1);


        // Build Layout
        LinearLayout.LayoutParams yy = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        yy.gravity = Gravity.CENTER;
        containerLayout.setLayoutParams(yy);

        // WebView
        FrameLayout.LayoutParams webViewParams;
        // Receives the DoneListener that requestAd assigns before sending the request, so display
        // completion reaches onDone.
        AdWebView webView = new AdWebView(context, listener);

        // With an explicit size, the WebView gets that size in dp. Otherwise it spans the width,
        // and its height comes from the stored colon ratio, which overwrites adWidth and adHeight.
        if (sizeSet) {
            webViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            webViewParams.gravity = Gravity.CENTER;
            webViewParams.width = dpToPx(context, adWidth);
            webViewParams.height = dpToPx(context, adHeight);
        } else {

            webViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            webViewParams.gravity = Gravity.CENTER;

            applyAdSize(PreferenceStore.getInstance(AdCore.getContext()).getSettingU());
            webViewParams.height = computeAdHeight();
        }

        // The close icon is added after the WebView so that it is drawn on top, in the top-right
        // corner.
        containerLayout.addView(webView, webViewParams);
        containerLayout.addView(closeView, closeViewParams);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is consumed, with true; other actions return false and go on to
                // the WebView's own handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Click type "1" or empty: when the Q setting is "1", the R package
                        // decides between openGooglePlay (installed) and the S link (not
                        // installed); otherwise the upper-Q link opens. Any other click type opens
                        // the upper-Q link in the in-app browser.
                        if ((PreferenceStore.getInstance(AdCore.getContext()).getClickType().equals("1")) || PreferenceStore.getInstance(AdCore.getContext()).getClickType().equals("")) {
                            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingQ().equals("1")) {
                                if (ClickHandler.getInstance().isAppInstalled(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingR())) {
                                    ClickHandler.getInstance().openGooglePlay(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperQ(), PreferenceStore.getInstance(AdCore.getContext()).getSettingR(), context);
                                } else {
                                    ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingS(), context);
                                }
                            } else {
                                ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperQ(), context);
                            }
                        } else {
                            ClickHandler.getInstance().openInAppBrowser(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperQ(), context);
                        }

                        if (adListener != null)
                            adListener.onAdClicked();

                        // Reports "3", the click event, with the O and P settings and this view's
                        // tag.
                        TrackingEvent trackingEvent = AdEventBuilder.build("3", PreferenceStore.getInstance(AdCore.getContext()).getSettingO(), PreferenceStore.getInstance(AdCore.getContext()).getSettingP(), getAdTag());
                        ApiClient.getInstance(context).reportAd(trackingEvent);


                        try {
                            if (PreferenceStore.getInstance(AdCore.getContext()).getBanCslick() != null) {
                                if (PreferenceStore.getInstance(AdCore.getContext()).getBanCslick().length() != 0) {
                                    // Sends the click track 2 s later, without holding the thread
                                    // delivering the touch.
                                    v.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getBanCslick());
                                        }
                                    }, 2000);
                                }
                            }
                        } catch (Exception e) {

                        }

                        return true;

                }

                return false;
            }
        });

        // Close Click
        closeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                close();
            }
        });

        // The stored HTML is loaded with no base URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        this.setLayoutParams(xx);
        this.addView(containerLayout, xx);


        // After the layout is built, the V tracking URL is sent once if it is non-empty.
        if (PreferenceStore.getInstance(AdCore.getContext()).getSettingV() != null) {
            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingV().length() != 0) {
                ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getSettingV());
            }
        }
    }


    private AdEvents.DoneListener listener;

    public void loadAd() {

    }

    /**
     * The tag goes out as the "api" parameter, with "lim" fixed to "1".
     */
    private void requestAd(String api) {
        boolean isAd = PreferenceStore.getInstance(AdCore.getContext()).isAdOpen();
        Logger.log("AdV/isAd:" + isAd);

        // Both the availability check and the stored ad-open flag must pass; otherwise the only
        // outcome is a NETWORK_ERROR callback.
        if (AdAvailabilityChecker.isAvailable(context) && isAd) {

            // Tells the host the ad is displayed. If the O setting is non-empty, it then blocks
            // whichever thread calls onDone for 2 s before reporting "2".
            listener = new AdEvents.DoneListener() {

                @Override
                public void onDone() {
                    if (adListener != null)
                        adListener.onAdDisplayed();

                    try {
                        if (PreferenceStore.getInstance(AdCore.getContext()).getSettingO() != null) {
                            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingO().length() > 0) {
                                Thread.sleep(2000);
                                TrackingEvent trackingEvent = AdEventBuilder.build("2", PreferenceStore.getInstance(AdCore.getContext()).getSettingO(), PreferenceStore.getInstance(AdCore.getContext()).getSettingP(), getAdTag());
                                ApiClient.getInstance(context).reportAd(trackingEvent);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            };

            String url = "";

            // If decryption throws, url stays "" and the request below is still posted with it.
            try {
                url = StringCipher.decrypt(
                        "330D1CA4EC07E6EC08473CCF6A28547C3121B36C4BA2C348B26CFFEFA933A49B1AB8D789E7230060",
                        StringDecoder.decode(EncodedStrings.DECRYPT_KEY));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("api", api);
            params.put("lim", "1");
            params.put("at", StringDecoder.decode(EncodedStrings.AT_PARAM));

            // When allowTick1 is false, no request is sent and the host gets no callback.
            if (SdkState.getInstance().allowTick1()) {

                AdRequester.postRequest(context, url, new RequestCallback() {
                   @Override
                    public void onSuccess(String response) {
                        try {
                            // Reports "1", request success, before the response is parsed.
                            if (PreferenceStore.getInstance(AdCore.getContext()).getSettingO() != null) {
                                if (PreferenceStore.getInstance(AdCore.getContext()).getSettingO().length() != 0) {
                                    TrackingEvent trackingEvent = AdEventBuilder.build("1", PreferenceStore.getInstance(AdCore.getContext()).getSettingO(), PreferenceStore.getInstance(AdCore.getContext()).getSettingP(), getAdTag());
                                    ApiClient.getInstance(context).reportAd(trackingEvent);
                                }
                            }
                        } catch (Exception e) {
                        }

                        Logger.log(StringDecoder.decode(EncodedStrings.AT_PARAM)+":"+response);

                        // The listener is registered before parseBannerResponse so that the parse
                        // outcome reaches this view.
                        ResponseValidator.getInstance().setConfigListener(new ResponseValidator.AdLoadListener() {
                            @Override
                            public void onAdLoaded() {
                                buildLayout();
                            }

                            @Override
                            public void onAdLoadFailed() {
                                // The container is still null if the layout was never built, hence
                                // the null check.
                                if (containerLayout != null)
                                    containerLayout.setVisibility(View.GONE);

                                if (adListener != null)
                                    adListener.onFailed(AdError.REQUEST_FAILED);
                            }
                        });
                        ResponseValidator.getInstance().parseBannerResponse(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (containerLayout != null)
                            containerLayout.setVisibility(View.GONE);

                        if (adListener != null)
                            adListener.onFailed(AdError.AD_REQUEST_FAILED);
                    }
                }, params);
            }
        } else {
            // told once the caller has set its listener, as a request's answer is
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Runs on a later pass of the Handler's looper, after the constructor has
                    // returned and the host has had a chance to call setAdListener.
                    if (adListener != null)
                        adListener.onFailed(AdError.NETWORK_ERROR);
                }
            });
        }
    }


    Drawable bitmapToDrawable(final Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * Hides the ad and reports "-1" even when no layout was built, with whatever O and P settings
     * are stored.
     */
    public void close() {
        if (containerLayout != null)
            containerLayout.setVisibility(View.GONE);

        if (adListener != null)
            adListener.onAdClose();

        TrackingEvent trackingEvent = AdEventBuilder.build("-1", PreferenceStore.getInstance(AdCore.getContext()).getSettingO(), PreferenceStore.getInstance(AdCore.getContext()).getSettingP(), getAdTag());
        ApiClient.getInstance(context).reportAd(trackingEvent);

    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public String getAdTag() {
        return adTag;
    }

    /**
     * Uses the colon format, with the height before the colon and the width after it. sizeSet is
     * left unchanged, so buildLayout still scales to the screen width.
     */
    public void applyAdSize(String s) {
        this.adWidth = AdSize.parseColonWidth(s);
        this.adHeight = AdSize.parseColonHeight(s);
    }

    /**
     * Uses the comma format, width before height, and makes buildLayout use these fixed dp sizes.
     * It only has an effect if called before buildLayout runs.
     */
    public void setAdSize(String s) {
        this.sizeSet = true;
        this.adWidth = AdSize.parseWidth(s);
        this.adHeight = AdSize.parseHeight(s);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}

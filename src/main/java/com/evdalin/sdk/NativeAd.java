/*
 * Fetches one native ad from a remote endpoint and exposes its content and click handling through
 * a LinearLayout subclass. The apiKey constructor starts the work by checking the process and ad
 * availability, then posting the request through AdRequester. On success, ResponseValidator parses
 * the reply into the shared PreferenceStore and ImageCache, progress events and impression
 * tracking are reported, and the listener is told the outcome. registerView attaches click
 * handlers that choose a destination from the stored settings, then report a click event and click
 * tracking. All ad state lives in shared singletons, so a later response changes what every
 * instance's getters and click handlers see.
 */
package com.evdalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Ad content is not held by the view. The getters read the shared PreferenceStore and
 * ImageCache, so they return whatever the most recent parsed response left there.
 */
public class NativeAd extends LinearLayout {
    /**
     * Used for the request, the click routing and the ApiClient calls; the ad settings themselves
     * are read through AdCore.getContext().
     */
    private Context context;

    /**
     * This constructor and the next leave api as "", and they never call
     * requestAd.
     */
    public NativeAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public NativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    /**
     * Sent as the api request parameter and passed into every tracking event. onAdDisplayed fires
     * only when ClickHandler judges this value numeric.
     */
    private String api="";
    /**
     * Null until setAdListener is called. Every callback site checks for null, so events raised
     * before then are dropped.
     */
    private NativeAdListener listener;
    /**
     * Set only by the apiKey constructor, so that the anonymous Runnable can hand this view to
     * onAdDisplayed.
     */
    private NativeAd self;
    // Constructor
    public NativeAd(Context context, String apiKey) {
        super(context);
        self=this;
        this.context = context;
        setApi(apiKey);
        // Outside the main process nothing is requested and no listener callback is ever made.
        if (SdkState.getInstance().isMainProcess(this.context)) {
            if (AdAvailabilityChecker.isAvailable(this.context)) {
                requestAd(apiKey);
            } else {
                // Clearing the stored title, F text and K text keeps getTitle from returning a
                // title left by an earlier response.
                PreferenceStore.getInstance(AdCore.getContext()).setLocalTt("");
                PreferenceStore.getInstance(AdCore.getContext()).setSettingFText("");
                PreferenceStore.getInstance(AdCore.getContext()).setSettingKText("");
                // told once the caller has set its listener, as a request's answer is
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the constructing thread's Looper, because new Handler() binds to
                        // that thread; that thread must have a Looper, as the main thread does.
                        if(listener!=null){listener.onFailed(AdError.NETWORK_ERROR);}
                    }
                });
            }
        }
    }

    /**
     * Does nothing. The request is made only by the apiKey constructor, so calling this neither
     * starts nor repeats a load.
     */
    public void loadAd() {
    }
    // Request the ad from the server
    private void requestAd(String apiKey) {
        // Rechecks availability together with the stored ad-open flag. If either is false, the
        // method returns without any listener callback.
        boolean isAd=PreferenceStore.getInstance(AdCore.getContext()).isAdOpen();
        Logger.log("NAd/isAd:"+isAd);
        if(AdAvailabilityChecker.isAvailable(context) && isAd ) {
            // Stays empty if decryption throws, and the request is then posted with that empty
            // URL.
            String baseUrl = "";
            try {
                String str1 = "330D1CA4EC07E6EC08473CCF6A28547C3121B36C4BA2C348B26CFFEFA933A49B1AB8D789E7230060";
                String str2 = StringDecoder.decode(EncodedStrings.DECRYPT_KEY);
                baseUrl = StringCipher.decrypt(str1, str2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("api", apiKey);
            params.put("lim", "1");
            params.put("at", StringDecoder.decode(EncodedStrings.labelKey));
            // When allowTick8 is false, no request is posted and the listener hears nothing.
            if (SdkState.getInstance().allowTick8()) {
                AdRequester.postRequest(context, baseUrl, new RequestCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // This runs before the new response is parsed, so event 1 carries the
                            // M and B values left by an earlier response. It is skipped when M is
                            // null or empty.
                            if(PreferenceStore.getInstance(AdCore.getContext()).getSettingM()!=null && PreferenceStore.getInstance(AdCore.getContext()).getSettingM().length()!=0){
                                // The one-second pause blocks whichever thread delivers this
                                // callback. Any exception, including an interrupt, is swallowed so
                                // that parsing still runs.
                                Thread.sleep(1000);
                                TrackingEvent adEvent1Unified = AdEventBuilder.build("1", PreferenceStore.getInstance(AdCore.getContext()).getSettingM(), PreferenceStore.getInstance(AdCore.getContext()).getSettingB(), getApi());
                                ApiClient.getInstance(context).reportAd(adEvent1Unified);
                            }
                        } catch (Exception e) {
                        }
                        Logger.log(StringDecoder.decode(EncodedStrings.labelKey) + ":" + response);
                        // Pending image work is cancelled before the parse replaces the shared ad
                        // content.
                        ImageCache.getInstance().cancelTasks();
                        // Writes the ad fields into the shared stores. The boolean result decides
                        // between the display callback and the failure callback below.
                        boolean isLoad = ResponseValidator.getInstance().parseAdResponse(response);
                        AdAvailabilityChecker.getInstance().prefetch(context,PreferenceStore.getInstance(AdCore.getContext()).getInterstitialClick());
                        try {
                            // Event 2 is sent two seconds later and, unlike event 1, reads M and B
                            // after this response has been parsed.
                            Thread.sleep(2000);
                            if(PreferenceStore.getInstance(AdCore.getContext()).getSettingM()!=null && PreferenceStore.getInstance(AdCore.getContext()).getSettingM().length()!=0){
                                TrackingEvent adEvent2Unified = AdEventBuilder.build("2", PreferenceStore.getInstance(AdCore.getContext()).getSettingM(), PreferenceStore.getInstance(AdCore.getContext()).getSettingB(), getApi());
                                ApiClient.getInstance(context).reportAd(adEvent2Unified);
                            }
                        } catch (Exception e) {
                        }

                        // The impression URL is sent as soon as parsing finishes, whether isLoad
                        // is true or false, and before onAdDisplayed.
                        if(PreferenceStore.getInstance(AdCore.getContext()).getLocalImpt()!=null && PreferenceStore.getInstance(AdCore.getContext()).getLocalImpt().length()!=0) {
                            ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getLocalImpt());
                        }
                        // For example, a successful parse with api "12345" yields onAdDisplayed
                        // about 6 seconds after the impression, if ClickHandler counts "12345" as
                        // numeric. With a non-numeric api, no callback follows at all.
                        if(isLoad) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(ClickHandler.getInstance().isNumeric(getApi())) {
                                        if (listener != null) {
                                            listener.onAdDisplayed(self);
                                        }
                                    }
                                }
                            }, 6000);
                        } else {
                            // A failed parse reports the failure at once, with no delay.
                            if(listener!=null){listener.onFailed(AdError.AD_REQUEST_FAILED);}
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // On a transport failure, the F flag is cleared, the listener is told
                        // synchronously, and the error's string form is reported.
                        PreferenceStore.getInstance(AdCore.getContext()).setSettingFBool(false);
                        if(listener!=null){listener.onFailed(AdError.AD_REQUEST_FAILED);}
                        ApiClient.getInstance(context).reportEvent(""+error);
                    }
                }, params);
            }
        }
    }

    // Method to register a clickable view
    public void registerView(View view, Button button) {
        // The view and the button get identical handlers, so a tap on either triggers the same
        // routing, click event and delayed tracking.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the stored Ap flag is set. When it is set, the
                // destination is chosen from C, W and X.
                if(PreferenceStore.getInstance(AdCore.getContext()).isSettingAp()) {
                    if (!PreferenceStore.getInstance(AdCore.getContext()).getSettingC().equals("1") && !PreferenceStore.getInstance(AdCore.getContext()).getSettingC().equals("")) {
                        ClickHandler.getInstance().openInAppBrowser(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), context);
                    } else {
                        if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperW().equals("1")) {
                            if (ClickHandler.getInstance().isAppInstalled(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperX())) {
                                ClickHandler.getInstance().openGooglePlay(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperX(), context);
                            } else {
                                ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperY(), context);
                            }
                        } else {
                            ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), context);
                        }
                    }
                    // The listener hears of the click after navigation starts. Event 3 then
                    // carries the M and B values stored at the time of the tap.
                    if(listener!=null){listener.onAdClicked();}
                    TrackingEvent adEvent = AdEventBuilder.build("3", PreferenceStore.getInstance(AdCore.getContext()).getSettingM(), PreferenceStore.getInstance(AdCore.getContext()).getSettingB(), getApi());
                    ApiClient.getInstance(context).reportAd(adEvent);
                    try {
                        // Click tracking is scheduled only when a non-empty click URL is stored.
                        if(PreferenceStore.getInstance(AdCore.getContext()).getLocalClick()!=null && PreferenceStore.getInstance(AdCore.getContext()).getLocalClick().length()!=0) {
                            // The click tracking request is posted to run 2 seconds later on the
                            // thread delivering the click.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The URL is read when the Runnable runs, so a response parsed
                                    // during those 2 seconds changes which URL is sent.
                                    ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getLocalClick());
                                }
                            }, 2000);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        // The button handler matches the view's handler above, so a change to one must be made to
        // the other as well.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PreferenceStore.getInstance(AdCore.getContext()).isSettingAp()) {
                    if (!PreferenceStore.getInstance(AdCore.getContext()).getSettingC().equals("1") && !PreferenceStore.getInstance(AdCore.getContext()).getSettingC().equals("")) {
                        ClickHandler.getInstance().openInAppBrowser(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), context);
                    } else {
                        if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperW().equals("1")) {
                            if (ClickHandler.getInstance().isAppInstalled(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperX())) {
                                ClickHandler.getInstance().openGooglePlay(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperX(), context);
                            } else {
                                ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperY(), context);
                            }
                        } else {
                            ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), context);
                        }
                    }
                    if(listener!=null){listener.onAdClicked();}
                    TrackingEvent adEvent = AdEventBuilder.build("3", PreferenceStore.getInstance(AdCore.getContext()).getSettingM(), PreferenceStore.getInstance(AdCore.getContext()).getSettingB(), getApi());
                    ApiClient.getInstance(context).reportAd(adEvent);
                    try {
                        if(PreferenceStore.getInstance(AdCore.getContext()).getLocalClick()!=null && PreferenceStore.getInstance(AdCore.getContext()).getLocalClick().length()!=0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the click URL two seconds after the tap, as the view's
                                    // handler does.
                                    ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getLocalClick());
                                }
                            }, 2000);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Single-view variant with the same routing, listener call, event 3 and delayed click tracking
     * as registerView(View, Button).
     */
    public void registerView(LinearLayout view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PreferenceStore.getInstance(AdCore.getContext()).isSettingAp()) {
                    if (!PreferenceStore.getInstance(AdCore.getContext()).getSettingC().equals("1") && !PreferenceStore.getInstance(AdCore.getContext()).getSettingC().equals("")) {
                        ClickHandler.getInstance().openInAppBrowser(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), context);
                    } else {
                        if (PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperW().equals("1")) {
                            if (ClickHandler.getInstance().isAppInstalled(context, PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperX())) {
                                ClickHandler.getInstance().openGooglePlay(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperX(), context);
                            } else {
                                ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingUpperY(), context);
                            }
                        } else {
                            ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getSettingI(), context);
                        }
                    }
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    TrackingEvent adEvent = AdEventBuilder.build("3", PreferenceStore.getInstance(AdCore.getContext()).getSettingM(), PreferenceStore.getInstance(AdCore.getContext()).getSettingB(), getApi());
                    // Reported on every qualifying tap; no check stops a repeated tap from
                    // reporting again.
                    ApiClient.getInstance(context).reportAd(adEvent);
                    try {
                        if (PreferenceStore.getInstance(AdCore.getContext()).getLocalClick() != null && PreferenceStore.getInstance(AdCore.getContext()).getLocalClick().length() != 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance(context).sendTrack(PreferenceStore.getInstance(AdCore.getContext()).getLocalClick());
                                }
                            }, 2000);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    // Method to get the ad title
    public String getTitle() {
        // Empty after the unavailable path of the apiKey constructor, since that path clears this
        // value.
        return PreferenceStore.getInstance(AdCore.getContext()).getLocalTt();
    }

    // Method to get the ad description
    public String getDescription() {
        // Read from the shared store, so it reflects the latest parsed response, not one tied to
        // this view.
        return PreferenceStore.getInstance(AdCore.getContext()).getSettingE();
    }

    public String getButtonContent() {
        // Label text for the call-to-action button, read from the stored J setting.
        return PreferenceStore.getInstance(AdCore.getContext()).getSettingJ();
    }

    public Bitmap getDrawable() {
        // Main image from the first ImageCache slot. It is filled by the latest parse, and the
        // pending image work is cancelled before each new parse.
        return   ImageCache.getInstance().getBitmap();
    }
    public Bitmap getDrawableIcon() {
        // Icon image from the second ImageCache slot.
        return   ImageCache.getInstance().getSecondBitmap();
    }
    public Bitmap getDrawableLogo() {
        // Logo image from the third ImageCache slot.
        return   ImageCache.getInstance().getThirdBitmap();
    }

    public String getApi() {
        // Holds the key given to the apiKey constructor, or "" for the two layout constructors.
        return api;
    }

    public void setApi(String api) {
        // Changing the key after construction affects later tracking events and the numeric
        // display check, but not a request already sent.
        this.api = api;
    }
    public void setAdListener(NativeAdListener listener) {
        // Set this straight after construction. The unavailable path posts its failure to the
        // Looper, so a listener set in the same task still receives it.
        this.listener = listener;
    }
}

/*
 * Full-screen activity that hosts an AdBannerView for the ad id in its intent extras, and relays
 * the view's events to one listener held in a static field. onCreate hides the title and status
 * bar, and finishes the activity after passing on a close or a failure. A tap opens a store page
 * or a link, chosen from the stored interstitial settings. The listener is set through
 * InterstitialAd before launch, because the system creates the activity.
 */
package com.evdalin.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

public class InterstitialActivity extends Activity {
    /**
     * Static because the system creates the activity. It is shared by every instance and stays
     * until it is replaced.
     */
    private static InterstitialListener listener;
    public static AdBannerView adView = null;

    public static void setListener(InterstitialListener listener) {
        InterstitialActivity.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView;

        // Must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //hide status bar

        Bundle bundle = getIntent().getExtras();
        // getExtras is null when the intent has no extras; InterstitialAd.show puts the id under
        // this key.
        String adId = bundle.getString(StringDecoder.decode(EncodedStrings.EXTRA_AD_ID));
        adView = new AdBannerView(this, adId);
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
                finish();
            }

            @Override
            public void onAdFailed(AdError error) {
                if (listener != null) {
                    // Every failure is passed on as AD_REQUEST_FAILED, whatever error the view
                    // reported.
                    listener.onFailed(AdError.AD_REQUEST_FAILED);
                }
                finish();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
                // If Isac is "1", it calls openGooglePlay when the stored package is installed and
                // opens link Apl otherwise; any other value opens the click link. A null Isac
                // throws here.
                if (PreferenceStore.getInstance(AdCore.getContext()).getInterstitialIsac().equals("1")) {
                    if (ClickHandler.getInstance().isAppInstalled(InterstitialActivity.this, PreferenceStore.getInstance(AdCore.getContext()).getInterstitialPkg())) {
                        ClickHandler.getInstance().openGooglePlay(PreferenceStore.getInstance(AdCore.getContext()).getInterstitialClick(), PreferenceStore.getInstance(AdCore.getContext()).getInterstitialPkg(), InterstitialActivity.this);
                    } else {
                        ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getInterstitialApl(), InterstitialActivity.this);
                    }
                } else {
                    ClickHandler.getInstance().openLink(PreferenceStore.getInstance(AdCore.getContext()).getInterstitialClick(), InterstitialActivity.this);
                }
            }
        });
        if (adView != null && (contentView = adView) != null) {
            ViewParent parent = contentView.getParent();
            // A view can have only one parent, so it is detached first; otherwise setContentView
            // would throw.
            if (parent != null) {
                ((ViewGroup) parent).removeView(contentView);
            }
            setContentView(contentView);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes the same static field as setListener.
     */
    public void setAdListener(InterstitialListener listener) {
        InterstitialActivity.listener = listener;
    }
}

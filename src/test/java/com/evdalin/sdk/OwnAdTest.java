package com.evdalin.sdk;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The own SDK's banner: the request goes out through AdRequester and, the endpoint being hidden,
 * comes back as no fill to the listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdTest {

    @Test
    public void bannerRequestReportsNoFillToItsListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final AdError[] failed = new AdError[1];
        AdView adView = new AdView(app, "1001");
        adView.setAdListener(failureInto(failed, 0));
        for (int i = 0; i < 500 && failed[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(AdError.AD_REQUEST_FAILED, failed[0]);
    }

    /** Without a network the banner and the native ad tell the listener their caller sets after making them. */
    @Test
    public void withoutANetworkTheListenerSetAfterwardsHearsTheFailure() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final AdError[] failed = new AdError[2];
        new AdView(app, "1001").setAdListener(failureInto(failed, 0));
        new NativeAd(app, "1002").setAdListener(new NativeAdListener() {
            @Override
            public void onAdDisplayed(NativeAd nativeAd) {
            }

            @Override
            public void onFailed(AdError adError) {
                failed[1] = adError;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(AdError.NETWORK_ERROR, failed[0]);
        assertSame(AdError.NETWORK_ERROR, failed[1]);
    }

    /** A banner listener that keeps the failure it hears in failed[index]. */
    private static AdListener failureInto(final AdError[] failed, final int index) {
        return new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onFailed(AdError adError) {
                failed[index] = adError;
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdDisplayed() {
            }
        };
    }
}

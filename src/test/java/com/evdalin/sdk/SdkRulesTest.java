package com.evdalin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the own SDK's ads rest on: the request gate, the daily install report and config
 * fetch, and fill against no fill in an ad response.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void oneNativeRequestPassesInEightSeconds() {
        SdkState state = new SdkState();
        assertTrue(state.allowTick8());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        assertFalse(state.allowTick8());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(state.allowTick8());
    }

    @Test
    public void storedDateRefreshesOncePerDay() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).setStoredDate(DateUtils.formatMillis(System.currentTimeMillis() - 86400000L).substring(0, 10));
        assertTrue(DateUtils.refreshStoredDate(app));
        assertFalse(DateUtils.refreshStoredDate(app));
    }

    @Test
    public void refusedAdResponseIsNoFillAndClearsTheLastAd() throws Exception {
        String status = StringDecoder.decode(EncodedStrings.h);
        JSONObject ad = new JSONObject().put(StringDecoder.decode(EncodedStrings.m), "Title");
        String fill = new JSONObject().put(status, "0").put(StringDecoder.decode(EncodedStrings.j), new JSONArray().put(ad)).toString();

        assertTrue(ResponseValidator.getInstance().parseAdResponse(fill));
        assertEquals("Title", PreferenceStore.getInstance(AdCore.getContext()).getLocalTt());
        assertFalse(ResponseValidator.getInstance().parseAdResponse(new JSONObject().put(status, "1").toString()));
        assertEquals("", PreferenceStore.getInstance(AdCore.getContext()).getLocalTt());
    }

    /** An answer that is not JSON is a failure to the banner's, the floating ad's and the splash's listeners. */
    @Test
    public void unreadableAdResponsesFailTheirListeners() {
        final List<String> failed = new ArrayList<>();
        ResponseValidator validator = ResponseValidator.getInstance();
        validator.setConfigListener(new ResponseValidator.AdLoadListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed() {
                failed.add("banner");
            }
        });
        validator.setResultListener(new ResponseValidator.AdShowListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdShowFailed() {
                failed.add("feed");
            }
        });
        validator.parseBannerResponse("<html>busy</html>");
        validator.parseFeedResponse("<html>busy</html>");
        validator.parseSplashResponse("<html>busy</html>", new SplashListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDisplayed() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onFailed(AdError adError) {
                failed.add("splash");
            }
        });
        assertEquals(Arrays.asList("banner", "feed", "splash"), failed);
    }
}

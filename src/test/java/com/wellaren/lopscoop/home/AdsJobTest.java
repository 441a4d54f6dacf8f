package com.wellaren.lopscoop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evdalin.sdk.AdImageView;
import com.evdalin.sdk.InterstitialActivity;
import com.evdalin.sdk.SplashAd;
import com.google.gson.Gson;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.dblibrary.entity.TrendingCounter;
import com.wellaren.dblibrary.entity.TrendingStats;
import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.presenter.AdShowLimiter;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.apiad.view.AdInterstitialView;
import com.wellaren.lopscoop.common.webview.WebViewActivity;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.contract.AdListView;
import com.wellaren.net.bean.AdInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * Ads: the server's ad configuration picks the networks and slots; the app's own SDK requests its ads and reports no
 * fill, the third-party stand-ins report no fill and the next network is tried; a slot's show limit holds; the
 * server's house ads show in lists and on detail pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    /** The operator's ad configuration: own SDK (lopads), Facebook, AdMob and InMobi on; a few slots open, one closed. */
    private static final String CONFIG = "{'BD': 0, 'FN': 1, 'AM': 1, 'AMX': 0, 'LD': 1, 'IM': 1, 'MTG': 0, 'MTGX': 0, 'ADN': 0,"
            + " 'ad_id_black_list': ['fan_home'], 'sdk_ad_common_screen_inteval': '0',"
            + " 'splash_ad': {'is_open': '1', 'interval': 0, 'number': -1, 'close_time': '3', 'ad_list': [['lopads$_$lop_splash']]},"
            + " 'home_screen': {'is_open': '1', 'interval': 0, 'number': 0, 'ad_list': [['lopads$_$lop_home', 'fan$_$fan_home', 'inmobi$_$im_home']]},"
            + " 'fab_ad': {'is_open': '1', 'interval': 0, 'number': -1, 'ad_list': [['lopads$_$lop_fab']]},"
            + " 'foryou_down_banner': {'is_open': '1', 'interval': 0, 'number': -1, 'ad_list': [['lopads$_$lop_foryou', 'admob$_$am_foryou']]},"
            + " 'content_detail_title_down': {'is_open': '1', 'interval': 0, 'number': -1, 'ad_list': [['lopads$_$lop_native', 'fan$_$fan_native']]},"
            + " 'my_screen': {'is_open': '0', 'interval': 0, 'number': -1, 'ad_list': [['lopads$_$lop_my']]}}";

    @Test
    public void ownSdkAdsReportNoFillTheNextNetworkIsTriedAndTheShowLimitHolds() {
        BackendServer server = AppDriver.server();
        server.sdkAdConfig(CONFIG);
        AppDriver.start();
        // the configuration the first start fetched decides the second start's ads
        MainActivity main = AppDriver.start();
        assertTrue(AppDriver.windows().stream().anyMatch(w -> !AppDriver.find(w, SplashAd.class).isEmpty()));
        Activity interstitial = AppDriver.launchStarted();
        assertTrue(interstitial instanceof InterstitialActivity);
        AppDriver.idleUntil("the own interstitial's no fill", 10000, interstitial::isFinishing);
        View banner = main.findViewById(R.id.facebook_banner_ad);
        AppDriver.idleUntil("the banner's networks tried", 10000, () -> banner.getVisibility() == View.GONE);
        // the own floating ad's no fill closes it before its window is due: no floating ad shows later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(AppDriver.windows().stream().allMatch(w -> AppDriver.find(w, AdImageView.class).isEmpty()));
        // my_screen is closed: the My page shows no interstitial
        assertTrue(AppDriver.tap("Me"));
        AppDriver.idleUntil("the My page", 5000, () -> main.findViewById(R.id.my_tosetting) != null);
        assertNull(AppDriver.launchStarted());

        // home_screen shows at most once more (number 0): a third start shows no interstitial
        AppDriver.start();
        assertNull(AppDriver.launchStarted());
    }

    @Test
    public void houseAdsFromTheServerShowInTheListAndOnTheDetailPage() {
        MainActivity main = AppDriver.start();
        AppDriver.idleUntil("the list's house ad", 10000, () -> AppDriver.scrolledTo(main.getWindow().getDecorView(), "Earn coins for every article you read"));
        List<String> row = AppDriver.texts(AppDriver.find(main.getWindow().getDecorView(), AdContentListView.class).get(0));
        assertEquals(Arrays.asList("Earn coins for every article you read", "Read, share and invite"), row);
        assertTrue(AppDriver.tap("Earn coins for every article you read"));
        assertEquals("http://api.example:90/page/events", url(AppDriver.launchStarted()));

        // a content the server marks as having ads gets the detail page's house ads: top, bottom and a pop-up
        AppDriver.idleUntil("the item with ads", 10000, () -> AppDriver.scrolledTo(main.getWindow().getDecorView(), "Space agency tests a reusable rocket stage"));
        assertTrue(AppDriver.tap("Space agency tests a reusable rocket stage"));
        Activity detail = AppDriver.launchStarted();
        AdContentListView top = detail.findViewById(R.id.ad_top_view);
        AdContentListView bottom = detail.findViewById(R.id.ad_bottom_view);
        AppDriver.idleUntil("the detail page's house ads", 10000, () -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Invite friends, earn together", "10% of every friend's coins"), AppDriver.texts(top));
        assertEquals(Arrays.asList("Spin the lucky wheel", "Five spins a day"), AppDriver.texts(bottom));
        assertTrue(AppDriver.windows().stream().anyMatch(w -> !AppDriver.find(w, AdInterstitialView.class).isEmpty()));
        top.performClick();
        assertEquals("http://api.example:90/page/invite", url(AppDriver.launchStarted()));

        // a row bound to an ad without a brief, then to one with it, shows the brief
        AdContentListView row2 = new AdContentListView(main);
        row2.bindAd(new Gson().fromJson("{'adTitle': 'Spin the lucky wheel', 'adBrief': ''}", AdInfoBean.class));
        row2.bindAd(new Gson().fromJson("{'adTitle': 'Read and earn', 'adBrief': 'Coins for every article'}", AdInfoBean.class));
        assertEquals(Arrays.asList("Read and earn", "Coins for every article"), AppDriver.texts(row2));

        // the pop-up's show limit (2 a day, as the strategy HomePresenter stores sets it): its first show is kept;
        // used up a week ago to the weekday, it is another day, so the count starts again
        TrendingCounter limit = new TrendingCounter();
        limit.setViewCount(2);
        limit.setShareCount(2);
        limit.setCommentTotal(10);
        limit.setParentId(9L);
        DaoProvider.getStrategyRepository().insertAll(Arrays.asList(limit));
        AdShowLimiter.getInstance(detail).attachView((AdListView) detail);
        AdShowLimiter.getInstance(detail).requestAd("9");
        TrendingStats record = DaoProvider.getAdActionRepository().loadById(9, TrendingStats.class);
        assertEquals(1, record.getPageIndex());
        record.setPageIndex(2);
        record.setPageCount(2);
        record.setTimestamp(System.currentTimeMillis() - Duration.ofDays(7).toMillis());
        DaoProvider.getAdActionRepository().update(record);
        AdShowLimiter.getInstance(detail).requestAd("9");
        assertEquals(1, DaoProvider.getAdActionRepository().loadById(9, TrendingStats.class).getPageIndex());

        // each empty answer gives back the show counted for it; the page closed, the content opened again asks on
        // the new page, whose answer does the same
        AppDriver.idleUntil("the two empty answers", 10000,
                () -> DaoProvider.getAdActionRepository().loadById(9, TrendingStats.class).getPageIndex() == -1);
        AppDriver.close(detail);
        assertTrue(AppDriver.tap("Space agency tests a reusable rocket stage"));
        AppDriver.launchStarted();
        AppDriver.idleUntil("the new page's empty answer", 10000,
                () -> DaoProvider.getAdActionRepository().loadById(9, TrendingStats.class).getPageIndex() == -1);
    }

    private static String url(Activity page) {
        assertTrue(page instanceof WebViewActivity);
        return shadowOf(AppDriver.find(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }
}

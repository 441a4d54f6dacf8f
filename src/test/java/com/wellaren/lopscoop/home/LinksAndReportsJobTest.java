package com.wellaren.lopscoop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.webview.WebViewActivity;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.activitys.SplashActivity;
import com.wellaren.lopscoop.lopscoop.activitys.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * A link to a content item, the app's web pages (events, FAQ, about, privacy), and the reports the app sends the
 * server (actions, reads, the online count, clicks).
 */
@RunWith(RobolectricTestRunner.class)
public class LinksAndReportsJobTest {

    @Test
    public void aLinkToAContentOpensItAfterTheStart() {
        AppDriver.start();
        String[][] links = {{"http://www.newsapp.example?id=103", "State elections: polling dates announced"},
                {"http://www.newsapp.example?id=102", "New metro line opens for commuters"}};
        for (String[] link : links) {
            Activity detail = follow(link[0]);
            assertTrue(detail instanceof DetailActivity);
            AppDriver.idleUntil(link[1], 10000, () -> AppDriver.texts(detail.getWindow().getDecorView()).contains(link[1]));
        }
        // a link without an id only starts the app
        assertNull(follow("http://www.newsapp.example"));
    }

    /** Opens a link as Android does: the splash, then the main screen with its feed; hands back what that opened. */
    private static Activity follow(String link) {
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Activity[] main = new Activity[1];
        AppDriver.idleUntil("the main screen's feed", 10000, () -> {
            main[0] = main[0] == null ? AppDriver.launchStarted() : main[0];
            List<RecyclerView> lists = main[0] == null ? List.of() : AppDriver.find(main[0].getWindow().getDecorView(), RecyclerView.class);
            return !lists.isEmpty() && lists.get(0).getChildCount() > 0;
        });
        assertTrue(main[0] instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idle();
        return AppDriver.launchStarted();
    }

    @Test
    public void webPagesOpenInTheAppsWebViewWithTheirAddresses() {
        MainActivity main = AppDriver.start();
        main.findViewById(R.id.iv_event).performClick();
        Activity events = AppDriver.launchStarted();
        assertEquals("http://api.example:90/page/events", url(events));
        // a link to another site opens in the browser, away from the page's bridge; one on the same site stays
        WebView web = AppDriver.find(events.getWindow().getDecorView(), WebView.class).get(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other-site.example/offer"));
        Intent browser = shadowOf(events).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other-site.example/offer", browser.getDataString());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.example:90/page/faq"));
        // the FAQ opens for a user (a guest gets the log-in page)
        AppDriver.logIn(main, "pagereader", "reader123", true);
        assertTrue(AppDriver.tap("Me"));
        AppDriver.idleUntil("the My page", 5000, () -> main.findViewById(R.id.my_item_problem) != null);
        main.findViewById(R.id.my_item_problem).performClick();
        assertEquals("http://api.example:90/page/faq", url(AppDriver.launchStarted()));
        main.findViewById(R.id.my_tosetting).performClick();
        Activity settings = AppDriver.launchStarted();
        settings.findViewById(R.id.ll_about).performClick();
        Activity about = AppDriver.launchStarted();
        assertEquals("http://api.example:90/page/about", url(about));
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains("About us"));
        settings.findViewById(R.id.ll_privacy).performClick();
        WebView privacy = AppDriver.find(AppDriver.windows().get(AppDriver.windows().size() - 1), WebView.class).get(0);
        assertEquals("http://app-site.example/privacy.html", shadowOf(privacy).getLastLoadedUrl());
    }

    @Test
    public void actionReadOnlineAndClickReportsReachTheServer() {
        BackendServer server = AppDriver.server();
        MainActivity main = AppDriver.start();
        TextView online = main.findViewById(R.id.tv_online_num);
        AppDriver.idleUntil("the online count", 5000, () -> online.getText().length() > 0);
        assertEquals("1", online.getText().toString());

        main.findViewById(R.id.iv_event).performClick();
        AppDriver.idleUntil("the action report", 5000, () -> !server.events("common/action_reported_new").isEmpty());
        assertEquals("10061", server.events("common/action_reported_new").get(0).get("action_code"));

        String[][] items = {{"Monsoon reaches the west coast two days early", "101"}, {"New metro line opens for commuters", "102"}};
        for (String[] item : items) {
            AppDriver.idleUntil(item[0], 10000, () -> AppDriver.scrolledTo(main.getWindow().getDecorView(), item[0]));
            assertTrue(AppDriver.tapItem(item[0]));
            Activity detail = AppDriver.launchStarted();
            AppDriver.idleUntil("the article", 10000, () -> AppDriver.texts(detail.getWindow().getDecorView()).contains("Tap to expand all"));
            AppDriver.close(detail);
        }
        AppDriver.idleUntil("the read reports", 5000, () -> server.events("common/up_content_read").size() == 2);
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i][1], server.events("common/up_content_read").get(i).get("read"));
            assertEquals("0", server.events("common/up_content_read").get(i).get("duration"));
        }

        // a house ad in the list: shown, then tapped
        AppDriver.idleUntil("the list's house ad", 10000, () -> AppDriver.scrolledTo(main.getWindow().getDecorView(), "Earn coins for every article you read"));
        assertTrue(AppDriver.tap("Earn coins for every article you read"));
        AppDriver.idleUntil("the ad's click report", 5000, () -> server.events("content/adCallBack").stream().anyMatch(r -> r.get("type").equals("1")));
        List<Map<String, String>> ads = server.events("content/adCallBack");
        assertEquals("0", ads.get(0).get("type"));
        assertEquals("1310", ads.get(ads.size() - 1).get("ad_place_id"));
        assertEquals("1", ads.get(ads.size() - 1).get("type"));

        // a channel chosen
        assertTrue(AppDriver.tap("World"));
        AppDriver.idleUntil("the channel report", 5000, () -> !server.events("common/action_reported_new_category").isEmpty());
        assertEquals("10071-world", server.events("common/action_reported_new_category").get(0).get("action_code"));
    }

    private static String url(Activity page) {
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        return shadowOf(AppDriver.find(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }
}

package com.wellaren.lopscoop.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.webview.WebViewActivity;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.activitys.ToDetailActivity;
import com.wellaren.util.db.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

/**
 * What reaches the app from outside while it runs: JPush's registration and opened notifications, Firebase's token
 * refresh, the Play store's install referrer, and the network going away and coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversJobTest {

    private static final String DEVICE = "5f2c9e01ab34cd78";
    private static final String EVENTS_PAGE = "http://api.example:90/page/events";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // every phone has an Android id (Robolectric's is empty); the app reads it from both settings tables
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @Test
    public void pushRegistrationReachesTheServerAndAnOpenedNotificationShowsItsContent() {
        BackendServer server = AppDriver.server();
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION");
        registration.putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8e2b1c");
        app.sendBroadcast(registration);
        AppDriver.start();
        System.out.println("[dbg] started " + (System.currentTimeMillis() - T0));
        AppDriver.idleUntil("the push registration at the server", 10000, () -> server.device(DEVICE) != null
                && "1a0018970a8e2b1c".equals(server.device(DEVICE).get("registration_id")));
        assertEquals(DEVICE, server.device(DEVICE).get("alias"));
        assertEquals("guest", server.device(DEVICE).get("tag"));

        String[][] pushes = {{"{\"type\":\"detail\",\"content\":\"102\"}", "New metro line opens for commuters"},
                {"{\"type\":\"detail\",\"content\":\"104\"}", "Space agency tests a reusable rocket stage"}};
        for (String[] push : pushes) {
            Activity detail = open(push[0]);
            AppDriver.idleUntil(push[1], 10000, () -> push[1].contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
            System.out.println("[dbg] shown " + (System.currentTimeMillis() - T0));
        }
        Activity page = open("{\"type\":\"html\",\"content\":\"http://api.example:90/page/wheel\"}");
        assertEquals("http://api.example:90/page/wheel", shadowOf(AppDriver.find(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        // a push whose extra isn't JSON only brings the main screen back
        assertNull(open("new stories"));
    }

    /** Opens a notification as JPush does; the main screen comes up and hands back what it opened, or null. */
    private Activity open(String extra) {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(opened);
        Activity[] main = new Activity[1];
        AppDriver.idleUntil("the main screen", 5000, () -> (main[0] = AppDriver.launchStarted()) != null);
        assertTrue(main[0] instanceof MainActivity);
        System.out.println("[dbg] t " + (System.currentTimeMillis() - T0));
        return AppDriver.launchStarted();
    }
    static long T0 = System.currentTimeMillis();

    @Test
    public void aRefreshedFirebaseTokenIsKeptForUninstallTracking() {
        Robolectric.buildService(MyNewInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppsFlyerLib.getInstance().getUninstallToken());
    }

    @Test
    public void aCampaignReferrerIsStoredReportedAndOpensTheEventPage() {
        BackendServer server = AppDriver.server();
        AppPreferences prefs = AppPreferences.getInstance(app);
        for (String referrer : new String[]{"utm_source=google-play&utm_medium=organic", "utm_source=friends&utm_campaign=99"}) {
            referrer(referrer);
            assertEquals("", prefs.getGpReferrer());
        }
        referrer("utm_source=friends&utm_campaign=7");
        assertEquals("utm_source%3Dfriends%26utm_campaign%3D7", prefs.getGpReferrer());
        // the event page opens at once when the app already knows it, else when the start has loaded it
        Activity page = AppDriver.launchStarted();
        AppDriver.start();
        Activity[] opened = {page};
        AppDriver.idleUntil("the event page", 10000, () -> (opened[0] = opened[0] == null ? AppDriver.launchStarted() : opened[0]) != null);
        assertTrue(opened[0] instanceof WebViewActivity);
        assertEquals(EVENTS_PAGE, shadowOf(AppDriver.find(opened[0].getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        AppDriver.idleUntil("the referrer at the server", 10000, () -> server.device(DEVICE) != null && server.device(DEVICE).containsKey("referrer"));
        assertEquals("utm_source%3Dfriends%26utm_campaign%3D7", server.device(DEVICE).get("referrer"));
    }

    private void referrer(String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", referrer);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineTheEventPageWaitsAndBackOnlineItOpens() throws Exception {
        MainActivity main = AppDriver.start();
        while (AppDriver.launchStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        network(false);
        main.findViewById(R.id.iv_event).performClick();
        assertEquals("Network is unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.launchStarted());
        SwipeRefreshLayout swipe = AppDriver.find(main.getWindow().getDecorView(), SwipeRefreshLayout.class).get(0);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppDriver.idleUntil("x", 3000, () -> true);
        System.out.println("[dbg] toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) System.out.println("[dbg] toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("[dbg] screen " + AppDriver.texts(main.getWindow().getDecorView()));
        network(true);
        main.findViewById(R.id.iv_event).performClick();
        Activity page = AppDriver.launchStarted();
        assertEquals(EVENTS_PAGE, shadowOf(AppDriver.find(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
    }

    /** The device loses or regains its network, and Android tells the app. */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idleUntil("the network change", 5000, () -> true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }
}

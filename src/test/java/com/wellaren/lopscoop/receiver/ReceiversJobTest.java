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
import android.webkit.WebView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.webview.WebViewActivity;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.activitys.SplashActivity;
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

    /**
     * A fixed Android id lets the server's device record be looked up by it.
     */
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
        // This is sent before the app starts, and the server sees the id only after the start.
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION");
        registration.putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8e2b1c");
        app.sendBroadcast(registration);
        AppDriver.start();
        AppDriver.idleUntil("the push registration at the server", 10000, () -> server.device(DEVICE) != null
                && "1a0018970a8e2b1c".equals(server.device(DEVICE).get("registration_id")));
        // The alias is the Android id, and the tag is "guest" because nobody has logged in.
        assertEquals(DEVICE, server.device(DEVICE).get("alias"));
        assertEquals("guest", server.device(DEVICE).get("tag"));

        // Each extra is JSON with a type and content. "detail" opens the article with that id, and
        // its title comes from the server.
        String[][] pushes = {{"{\"type\":\"detail\",\"content\":\"102\"}", "New metro line opens for commuters"},
                {"{\"type\":\"detail\",\"content\":\"104\"}", "Space agency tests a reusable rocket stage"}};
        for (String[] push : pushes) {
            Activity detail = open(push[0]);
            AppDriver.idleUntil(push[1], 10000, () -> push[1].contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        }
        Activity page = open("{\"type\":\"html\",\"content\":\"http://api.example:90/page/wheel\"}");
        // The "html" type loads its content address in a WebView.
        assertEquals("http://api.example:90/page/wheel", shadowOf(AppDriver.find(page.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl());
        // a push whose extra isn't JSON only brings the main screen back
        assertNull(open("new stories"));
    }

    /** Opens a notification as JPush does; the main screen comes up and hands back what it opened, or null. */
    private Activity open(String extra) {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(opened);
        // A one-element array lets the lambda keep what it found.
        Activity[] main = new Activity[1];
        AppDriver.idleUntil("the main screen", 5000, () -> (main[0] = AppDriver.launchStarted()) != null);
        assertTrue(main[0] instanceof MainActivity);
        // Each call takes the next started activity. The first was the main screen, so this one is
        // what the push opened, or null.
        return AppDriver.launchStarted();
    }

    @Test
    public void aRefreshedFirebaseTokenIsKeptForUninstallTracking() {
        Robolectric.buildService(MyNewInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // The refreshed token is handed to AppsFlyer as its uninstall token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppsFlyerLib.getInstance().getUninstallToken());
    }

    @Test
    public void aCampaignReferrerIsStoredReportedAndOpensTheEventPage() {
        BackendServer server = AppDriver.server();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // Neither of these referrers is stored; the stored one stays empty.
        for (String referrer : new String[]{"utm_source=google-play&utm_medium=organic", "utm_source=friends&utm_campaign=99"}) {
            referrer(referrer);
            assertEquals("", prefs.getGpReferrer());
        }
        referrer("utm_source=friends&utm_campaign=7");
        // The referrer is kept percent-encoded: "=" becomes %3D and "&" becomes %26.
        assertEquals("utm_source%3Dfriends%26utm_campaign%3D7", prefs.getGpReferrer());
        // the event page opens at once when the app already knows it, else when the start has loaded it
        Activity page = AppDriver.launchStarted();
        AppDriver.start();
        Activity[] opened = {page};
        // Keeps the first activity found and stops looking once one is there.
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
        // Runs the main looper so the receiver's work is done before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineTheBoxWaitsAndBackOnlineItShowsTheServersCountdown() {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "netreader", "reader123", true);
        TextView box = main.findViewById(R.id.tv_count_down);
        AppDriver.idleUntil("the box ready", 5000, () -> "Receive".contentEquals(box.getText()));
        main.findViewById(R.id.bg_count_down).performClick();
        long tapped = System.currentTimeMillis();
        AppDriver.idleUntil("the timed award's countdown", 10000, () -> box.getText().toString().startsWith("00:"));
        network(false);
        // the box takes one tap a second
        AppDriver.idleUntil("a second", 2000, () -> System.currentTimeMillis() - tapped > 1000);
        main.findViewById(R.id.bg_count_down).performClick();
        assertEquals("Network is unavailable", ShadowToast.getTextOfLatestToast());
        // started again offline, the app can't ask the server: the box shows ready until the network is back
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity[] next = new Activity[1];
        AppDriver.idleUntil("the main screen", 20000, () -> (next[0] = AppDriver.launchStarted()) instanceof MainActivity);
        MainActivity offline = (MainActivity) next[0];
        TextView offlineBox = offline.findViewById(R.id.tv_count_down);
        // The app could not reach the server, so the box shows ready.
        assertEquals("Receive", offlineBox.getText().toString());
        long started = System.currentTimeMillis();
        // Waits past 7 s so the app's own retries are over. The countdown that follows then comes
        // from the network coming back.
        AppDriver.idleUntil("the app's retries spent (3, 2 s apart)", 9000, () -> System.currentTimeMillis() - started > 7000);
        network(true);
        AppDriver.idleUntil("the server's countdown", 10000, () -> offlineBox.getText().toString().startsWith("00:"));
    }

    /** The device loses or regains its network, and Android tells the app. */
    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network, subtype 0, marked available; only its state follows the flag.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Setting the shadow alone tells no one, so the broadcast is what lets the app hear the
        // change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

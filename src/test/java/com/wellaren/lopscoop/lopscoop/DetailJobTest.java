package com.wellaren.lopscoop.lopscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.MemberDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.engin.view.MoppoVoteItem;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The detail page of an article: its body and recommended list, its vote, PK and ask blocks, and sharing it (the shares then in the share record). */
@RunWith(RobolectricTestRunner.class)
public class DetailJobTest {

    /**
     * Every feed shown in these tests lists this article; home() waits for it.
     */
    public static final String MONSOON = "Monsoon reaches the west coast two days early";

    /** Taps an article's title in the shown list and opens its detail page over the main screen, loaded. */
    public static Activity open(Activity below, String title) {
        // Only when both the body and the recommended list have children does the page count as
        // loaded.
        assertTrue(AppDriver.tapItem(title));
        Activity detail = AppDriver.launchOver(below);
        AppDriver.idleUntil(title + "'s body", 15000, () -> ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildCount() > 0
                && ((RecyclerView) detail.findViewById(R.id.recommend_list)).getChildCount() > 0);
        return detail;
    }

    /**
     * Checks only the latest toast, so a later toast hides an earlier one.
     */
    public static void toast(String text) {
        AppDriver.idleUntil("the toast " + text, 10000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The contents whose reads the server has recorded, in order. */
    private static List<String> reads() {
        List<String> reads = new ArrayList<>();
        AppDriver.server().events("common/up_content_read").forEach(e -> reads.add(e.get("read")));
        return reads;
    }

    @Test
    public void readAnArticle() {
        MainActivity main = AppDriver.start();
        Activity detail = open(main, MONSOON);
        LinearLayout body = detail.findViewById(R.id.ll_content);
        List<String> shown = AppDriver.texts(body);
        assertEquals("Heavy rain is expected across coastal districts this week.", shown.get(0).trim());
        assertTrue(shown.get(1).startsWith("The monsoon arrived on the west coast"));
        assertEquals("Tap to expand all", shown.get(2));
        assertTrue(AppDriver.tap("Tap to expand all"));
        assertTrue(AppDriver.texts(body).get(2).startsWith("Fishing boats have been asked to stay in harbour"));
        assertEquals("[Drink more water in the hot months, 70 views, New metro line opens for commuters, 150 views, "
                + "State elections: polling dates announced, 410 views]", AppDriver.texts(detail.findViewById(R.id.recommend_list)).toString());
        Activity next = open(detail, "New metro line opens for commuters");
        assertTrue(AppDriver.texts(next.findViewById(R.id.ll_content)).get(0).startsWith("The twelve-station line"));
        // Counted before closing, because reading is reported as each page closes.
        int before = reads().size();
        back(next, detail);
        back(detail, main);
        AppDriver.idleUntil("the reads reported", 10000, () -> reads().size() == before + 2);
        List<String> reads = reads().subList(before, before + 2);
        // The metro article (102), closed first, is reported before the monsoon article (101).
        assertEquals("[102, 101]", reads.toString());
    }

    /** Taps the news tab of the bottom bar. */
    public static void home(MainActivity main) {
        // Takes the first text of the bottom bar and climbs to the ancestor that takes clicks,
        // since the text view does not.
        View tab = AppDriver.find(main.findViewById(R.id.bottom_navigation_bar), TextView.class).get(0);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppDriver.idleUntil("the news feed", 10000, () -> AppDriver.shown(MONSOON) != null);
    }

    /** Closes the top page as its back arrow does and comes back to the one below. */
    public static void back(Activity top, Activity below) {
        top.findViewById(R.id.ll_back).performClick();
        AppDriver.close(top);
        AppDriver.backTo(below);
    }

    /** Opens the share pop-up and taps a target (the pop-up takes one tap a second); the app's intent started for a result, if any. */
    private static Intent shareTo(Activity detail, String target) throws InterruptedException {
        // Waits a real second so the pop-up's one-tap-a-second rule lets this share's tap through.
        Thread.sleep(1000);
        detail.findViewById(R.id.bottom_share).performClick();
        AppDriver.idleUntil("the share targets", 5000, () -> AppDriver.shown(target) != null);
        assertTrue(AppDriver.tap(target));
        // Skips results with request code -1 and permission requests; null when the tap started
        // nothing else, as for Copy link.
        ShadowActivity.IntentForResult sent;
        do {
            sent = shadowOf(detail).getNextStartedActivityForResult();
        } while (sent != null && (sent.requestCode == -1 || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(sent.intent.getAction())));
        return sent == null ? null : sent.intent;
    }

    /** The share records (share type, content) the server holds. */
    private static List<String> shares() {
        List<String> shares = new ArrayList<>();
        // Pairs each record's share type with its content id, in the order received.
        AppDriver.server().events("share").forEach(e -> shares.add(e.get("share_type") + " " + e.get("conetnt_id")));
        return shares;
    }

    @Test
    public void shareAnArticle() throws InterruptedException {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "sharer", "secret12", true);
        home(main);
        Activity detail = open(main, MONSOON);
        // Marks these apps as installed before the pop-up opens, so it offers them as targets.
        for (String app : new String[]{"com.whatsapp", "com.twitter.android", "com.facebook.orca"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        shareTo(detail, "Copy link");
        // Read while the pop-up from the Copy link share is still shown.
        assertEquals("[Facebook, WhatsApp, Messenger, Twitter, Copy link]", AppDriver.texts(AppDriver.shown("Copy link").getRootView()).toString());
        assertTrue(((ClipboardManager) detail.getSystemService("clipboard")).getText().toString().startsWith("http://api.example:90/s/101"));

        Intent sent = shareTo(detail, "WhatsApp");
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text starts with a newline, then the article's link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nhttp://api.example:90/s/101"));
        // Hands back the result the target app would give, which triggers the success toast.
        shadowOf(detail).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(detail.getString(R.string.share_whatsapp_success), ShadowToast.getTextOfLatestToast());
        sent = shareTo(detail, "Twitter");
        shadowOf(detail).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(detail.getString(R.string.share_twitter_success), ShadowToast.getTextOfLatestToast());
        AppDriver.idleUntil("the share records", 10000, () -> shares().size() == 2);
        // WhatsApp records type 12 and Twitter type 4, both for article 101, in sharing order.
        assertEquals("[12 101, 4 101]", shares().toString());

        back(detail, main);
        AppDriver.tap("Me");
        MemberDriver.tap(main, R.id.my_item_share);
        AppDriver.idleUntil("the share record", 10000, () -> main.findViewById(R.id.share_item_date) != null);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), ((TextView) main.findViewById(R.id.share_item_date)).getText().toString());
    }

    /** The body of an article expanded in full. */
    private static View expanded(Activity detail) {
        // The vote, ask and PK blocks appear only in the expanded body.
        assertTrue(AppDriver.tap("Tap to expand all"));
        return detail.findViewById(R.id.ll_content);
    }

    /** Taps the vote button of an option in the shown vote view. */
    private static void vote(View body, String option) {
        // Clicks the vote button of every item whose texts include the option exactly.
        for (MoppoVoteItem item : AppDriver.find(body, MoppoVoteItem.class)) {
            if (AppDriver.texts(item).contains(option)) {
                item.findViewById(R.id.vote_btn).performClick();
            }
        }
    }

    /** The shown texts of the body from its question on. */
    private static String from(View body, String question) {
        // The question must be shown, or indexOf gives -1 and subList throws.
        List<String> shown = AppDriver.texts(body);
        return shown.subList(shown.indexOf(question), shown.size()).toString();
    }

    @Test
    public void voteAndPkInAnArticle() {
        MainActivity main = AppDriver.start();
        assertTrue(AppDriver.tap("Business"));
        AppDriver.idleUntil("the Business list", 10000, () -> AppDriver.shown("Markets close higher on bank shares") != null);
        Activity detail = open(main, "Markets close higher on bank shares");
        View body = expanded(detail);
        String question = "Will the markets keep rising next week?";
        assertEquals("[" + question + ", Yes, Vote, No, Vote, Not sure, Vote]", from(body, question));
        vote(body, "No");
        // The buttons turn into shares of the votes, for example 6, 3 and 1 of 10.
        assertEquals("[" + question + ", Yes, 60%, No, 30%, Not sure, 10%]", from(body, question));
        AppDriver.idleUntil("the vote at the server", 10000, () -> !AppDriver.server().events("interaction/interactionoption").isEmpty());
        AppDriver.tap("A:Sell");
        // No result is shown while the ask block still has questions unanswered.
        assertEquals(null, detail.findViewById(R.id.result_tv_title));
        AppDriver.tap("B:Once a year");
        assertEquals("A bold investor", ((TextView) detail.findViewById(R.id.result_tv_title)).getText().toString());
        AppDriver.idleUntil("the answers at the server", 10000, () -> AppDriver.server().events("interaction/interactionoption").size() == 2);
        String answers = AppDriver.server().events("interaction/interactionoption").get(1).get("ask_data");
        // Only the first and last answers are checked.
        assertTrue(answers, answers.startsWith("{\"a\":\"4\",") && answers.endsWith(",\"c\":\"72\"}"));

        Activity pk = open(detail, "Startups raise record funding this quarter");
        View pkBody = expanded(pk);
        assertTrue(AppDriver.tap("Yes"));
        assertEquals("[Would you work for a startup?, 30%, 70%, No, Steady, Yes, Bold]", from(pkBody, "Would you work for a startup?"));
        back(pk, detail);
        back(detail, main);

        Activity again = open(main, "Markets close higher on bank shares");
        View bodyAgain = expanded(again);
        vote(bodyAgain, "Yes");
        // Two-decimal shares of 11 votes split 6, 4 and 1 (6/11 = 54.545… → 54.55).
        assertEquals("[" + question + ", Yes, 54.55%, No, 36.36%, Not sure, 9.09%]", from(bodyAgain, question));
    }
}

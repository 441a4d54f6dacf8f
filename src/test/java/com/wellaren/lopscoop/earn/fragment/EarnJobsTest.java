package com.wellaren.lopscoop.earn.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.MemberDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import com.wellaren.util.db.AppPreferences;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The Daily Task tab, logged in: the server's daily tasks, the check-in strip and its coin pop-up, once a day; the
 * home page's timed award and its timer; the newbie tasks (an invitation code, a linked e-mail, Facebook); and the
 * inviter's friends list. The methods run in name order and share the process: the second member enters the
 * first one's invitation code.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EarnJobsTest {

    /**
     * Static because JUnit builds a new instance for each test method. Method a sets it and method
     * b reads it, so b depends on the name order.
     */
    private static String inviterCode;

    /**
     * Waits up to 15 seconds for the text anywhere in the main window.
     */
    private static void waitFor(String what, MainActivity main, String text) {
        AppDriver.idleUntil(what, 15000, () -> AppDriver.texts(main.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void a_dailyTasksCheckInOnceADayAndTheTimedAward() {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "asha", "secret123", true);
        AppDriver.tap("Earn");
        waitFor("the server's daily tasks", main, "Read an article to the end");
        List<String> earn = AppDriver.texts(main.getWindow().getDecorView());
        assertTrue(earn.toString(), earn.containsAll(List.of("One\n5", "Seven\n50", "Share an article with friends", "0/10")));

        // The first check-in of the day grants 5 coins. A second tap the same day gets the refusal
        // instead.
        MemberDriver.tap(main, R.id.check_btn_check);
        AppDriver.idleUntil("the check-in pop-up", 10000, () -> MemberDriver.top().contains("Checked in! You got 5 coins"));
        MemberDriver.tapOnTop(R.id.bt_click);
        MemberDriver.tap(main, R.id.check_btn_check);
        assertEquals(List.of("You have already checked in today"), MemberDriver.top());
        MemberDriver.tapOnTop(R.id.bt_click);

        // the home page's timed award: ready, taken, then counting down to the next one
        MemberDriver.tapText(main.getWindow().getDecorView(), "LopScoop");
        TextView timer = main.findViewById(R.id.tv_count_down);
        AppDriver.idleUntil("the timed award", 10000, () -> "Receive".contentEquals(timer.getText()));
        MemberDriver.tap(main, R.id.bg_count_down);
        AppDriver.idleUntil("the time bonus pop-up", 10000, () -> MemberDriver.top().contains("Time bonus received!"));
        MemberDriver.tapOnTop(R.id.bt_click);
        // Just after the award is taken, the timer reads 00:20:00, or 00:19:xx if a tick has
        // passed.
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("00:19:") || "00:20:00".contentEquals(timer.getText()));
        // A tap while the timer runs shows the award's terms, not a new award.
        MemberDriver.tap(main, R.id.bg_count_down);
        assertEquals(List.of("20 minutes of reading earned you 10 coins"), MemberDriver.top());
        MemberDriver.tapOnTop(R.id.ll_close);

        // a new start reads today's check-in from the server (and the invitation code with the token log-in)
        main = AppDriver.start();
        inviterCode = AppPreferences.getInstance(main).getUserKey();
        AppDriver.tap("Earn");
        MainActivity again = main;
        waitFor("the server's daily tasks", again, "Read an article to the end");
        MemberDriver.tap(again, R.id.check_btn_check);
        assertEquals(List.of("You have already checked in today"), MemberDriver.top());
        MemberDriver.tapOnTop(R.id.bt_click);
    }

    @Test
    public void b_newbieTasksInvitationCodeEmailAndFacebook() throws Exception {
        MainActivity main = AppDriver.start();
        // Logs out the member the start restored, so that ravi's log-in is the one used.
        MemberDriver.logOut(main);
        AppDriver.logIn(main, "ravi", "secret456", true);
        AppDriver.tap("Earn");
        waitFor("the newbie tasks", main, "Enter an invitation code");

        MemberDriver.tap(main, R.id.novice_code);
        AppDriver.idleUntil("the invitation code page", 10000, () -> MemberDriver.shown(main, R.id.et_bind_code) != null);
        // An unknown code is tried first and must be refused before asha's real code is entered.
        AppDriver.type(main.getWindow().getDecorView(), R.id.et_bind_code, "ZZZZZZ");
        MemberDriver.tap(main, R.id.btn_submit);
        AppDriver.idleUntil("the refusal", 10000, () -> "this invitation code does not exist".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.type(main.getWindow().getDecorView(), R.id.et_bind_code, inviterCode);
        MemberDriver.tap(main, R.id.btn_submit);
        // A bound code returns the app to the Daily Task tab.
        AppDriver.idleUntil("the code bound", 10000, () -> "Daily Task".equals(main.currentFragment.getTag()));
        assertEquals("bind success", ShadowToast.getTextOfLatestToast());

        MemberDriver.tap(main, R.id.novice_mail);
        AppDriver.idleUntil("the e-mail page", 10000, () -> MemberDriver.shown(main, R.id.et_bind_email) != null);
        AppDriver.type(main.getWindow().getDecorView(), R.id.et_bind_email, "asha@mail.example");
        MemberDriver.tap(main, R.id.bt_get_code);
        AppDriver.idleUntil("the e-mail code", 10000, () -> AppDriver.server().lastCode("asha@mail.example") != null);
        // A wrong code is refused first; the accepted code is the one the server recorded for the
        // address.
        AppDriver.type(main.getWindow().getDecorView(), R.id.et_code, "000000");
        MemberDriver.tap(main, R.id.btn_submit);
        AppDriver.idleUntil("the refusal", 10000, () -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.type(main.getWindow().getDecorView(), R.id.et_code, AppDriver.server().lastCode("asha@mail.example"));
        MemberDriver.tap(main, R.id.btn_submit);
        AppDriver.idleUntil("the e-mail linked", 10000, () -> "Daily Task".equals(main.currentFragment.getTag()));
        assertEquals("bind success", ShadowToast.getTextOfLatestToast());

        // Set before the tap, so the Facebook log-in it starts returns this user.
        com.facebook.login.LoginManager.setNextLoginUser("fb-token-2", new org.json.JSONObject("{\"id\":\"2002\",\"name\":\"Asha\"}"));
        MemberDriver.tap(main, R.id.novice_facebook);
        AppDriver.idleUntil("Facebook linked", 10000, () -> "bind success".equals(ShadowToast.getTextOfLatestToast()));

        // the server counts the three tasks done: a new start shows them done
        MainActivity again = AppDriver.start();
        AppDriver.tap("Earn");
        waitFor("the newbie tasks", again, "+200");
        List<String> earn = AppDriver.texts(again.getWindow().getDecorView());
        // The five texts after the invitation row are its progress and reward (1/1, +200), then
        // the e-mail row with its own (1/1, +50).
        int code = earn.indexOf("Enter an invitation code");
        assertEquals(List.of("1/1", "+200", "Link your email", "1/1", "+50"), earn.subList(code + 1, code + 6));
        assertEquals("1/1", earn.get(earn.indexOf("Link Facebook") + 1));
    }

    @Test
    public void c_theInviterSeesTheFriendInTheFriendsList() {
        MainActivity main = AppDriver.start();
        MemberDriver.logOut(main);
        AppDriver.logIn(main, "asha", "secret123", false);
        AppDriver.tap("Me");
        MemberDriver.tap(main, R.id.my_item_downline);
        Activity invite = AppDriver.launchOver(main);
        AppDriver.tap("Friends");
        // ravi shows in both of asha's lists because he entered asha's invitation code in method
        // b.
        AppDriver.idleUntil("the friends list", 10000, () -> AppDriver.texts(invite.getWindow().getDecorView()).contains("ravi"));
        AppDriver.tap("Tribute Income");
        AppDriver.idleUntil("the tribute list", 10000, () -> AppDriver.texts(invite.getWindow().getDecorView()).contains("ravi"));
    }
}


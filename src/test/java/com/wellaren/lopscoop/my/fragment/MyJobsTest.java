package com.wellaren.lopscoop.my.fragment;

import static com.wellaren.lopscoop.lopscoop.DetailJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.MemberDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.util.db.AppPreferences;

import cn.jpush.android.api.JPushInterface;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The My page's jobs, logged in: the wallet (withdrawal refused below the minimum, the phone bound on the way, the
 * Paytm account, the account record); friends (the treasure box, the invite link, my grade, the share record);
 * feedback, common problems, notices and settings. The methods run in name order and share one member.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyJobsTest {

    private static void waitFor(String what, Activity screen, String text) {
        AppDriver.idleUntil(what, 15000, () -> AppDriver.texts(screen.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void a_walletWithdrawalPhonePaytmAndAccountRecord() {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "meera", "secret123", true);
        AppDriver.tap("Me");
        MemberDriver.tap(main, R.id.my_item_withdrawal);
        waitFor("the withdrawal page", main, "Minimum withdrawal: 50");
        View page = main.getWindow().getDecorView();
        // the button takes the minimum or more, and no amount or less, a single digit too
        AppDriver.type(page, R.id.withdraw_amount, "200");
        assertTrue(main.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.type(page, R.id.withdraw_amount, "2");
        assertFalse(main.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.type(page, R.id.withdraw_amount, "");
        assertFalse(main.findViewById(R.id.btn_withdraw).isEnabled());
        AppDriver.type(page, R.id.withdraw_amount, "20");

        // no phone yet: the withdrawal asks to bind one, with the SMS code the server sent
        MemberDriver.tap(main, R.id.btn_withdraw);
        AppDriver.idleUntil("the phone dialog", 10000, () -> MemberDriver.top().contains("Link your phone"));
        List<View> windows = AppDriver.windows();
        View dialog = windows.get(windows.size() - 1);
        ((EditText) dialog.findViewById(R.id.dialog_bindphone_phone)).setText("9123456780");
        dialog.findViewById(R.id.dialog_bindphone_getcode).performClick();
        AppDriver.idleUntil("the SMS code", 10000, () -> AppDriver.server().lastCode("9123456780") != null);
        // the server holds the code before the app has its answer: the refusal below is the newer toast only after this one
        toast("Verification code sent");
        ((EditText) dialog.findViewById(R.id.dialog_bindphone_code)).setText("000000");
        dialog.findViewById(R.id.dialog_bindphone_bind).performClick();
        toast("wrong verification code");
        ((EditText) dialog.findViewById(R.id.dialog_bindphone_code)).setText(AppDriver.server().lastCode("9123456780"));
        dialog.findViewById(R.id.dialog_bindphone_bind).performClick();
        toast("bind success");
        assertEquals("9123456780", AppPreferences.getInstance(main).getPhone());

        // the server refuses less than its minimum
        MemberDriver.tap(main, R.id.btn_withdraw);
        toast("the least you can withdraw is Rs 50");

        // the Paytm account: two numbers that differ are refused, the same number twice is linked
        MemberDriver.tap(main, R.id.withdraw_add_account);
        AppDriver.idleUntil("the Paytm page", 10000, () -> MemberDriver.shown(main, R.id.account_et_account) != null);
        AppDriver.type(page, R.id.account_et_account, "9988776655");
        AppDriver.type(page, R.id.account_et_account_again, "9988776600");
        MemberDriver.tap(main, R.id.account_btn_carryout);
        assertEquals("The two account numbers differ", ShadowToast.getTextOfLatestToast());
        AppDriver.type(page, R.id.account_et_account_again, "9988776655");
        MemberDriver.tap(main, R.id.account_btn_carryout);
        AppDriver.idleUntil("the account linked", 10000, () -> AppDriver.tap("OK"));
        main.onBackPressed();
        waitFor("the account on the withdrawal page", main, "9988776655");
        main.onBackPressed();

        // the account record lists the coins the server gave
        MemberDriver.tap(main, R.id.my_item_account);
        waitFor("the account record", main, "First open");
        List<String> record = AppDriver.texts(page);
        assertEquals("+100", record.get(record.indexOf("First open") + 1));
        main.onBackPressed();
    }

    @Test
    public void b_treasureBoxInviteLinkGradeAndShareRecord() {
        MainActivity main = AppDriver.start();
        AppDriver.tap("Me");
        AppDriver.idleUntil("the My page", 10000, () -> main.findViewById(R.id.my_header_points) != null);
        TextView points = main.findViewById(R.id.my_header_points);
        int coins = Integer.parseInt(points.getText().toString().replace("Coins:", ""));
        MemberDriver.tap(main, R.id.my_item_downline);
        Activity invite = MemberDriver.over(main);
        MemberDriver.tap(invite, R.id.bg_boxtreasure_screen);
        AppDriver.idleUntil("the treasure box", 10000, () -> MemberDriver.top().contains("+20 Coins"));
        TextView timer = invite.findViewById(R.id.openbox);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("0[01]:[0-5]\\d:[0-5]\\d"));
        MemberDriver.tapOnTop(R.id.boxShareDelete);

        MemberDriver.tap(invite, R.id.friends_btn_invite);
        AppDriver.idleUntil("the share choices", 10000, () -> AppDriver.tap("Copy link"));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://api.example:90/page/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.finish();
        MemberDriver.closed(invite, main);
        waitFor("the box's coins on the My page", main, "Coins:" + (coins + 20));

        MemberDriver.tap(main, R.id.my_item_rank);
        waitFor("my grade", main, "Bonus");
        main.onBackPressed();
        MemberDriver.tap(main, R.id.my_item_share);
        waitFor("the share record", main, "Clicks");
        main.onBackPressed();
    }

    @Test
    public void c_feedbackProblemsNoticesSettingsAndLogOut() {
        MainActivity main = AppDriver.start();
        AppDriver.tap("Me");
        MemberDriver.tap(main, R.id.my_item_feedback);
        Activity feedback = MemberDriver.over(main);
        View form = feedback.getWindow().getDecorView();
        MemberDriver.tap(feedback, R.id.feedback_send);
        assertEquals("Feedback cannot be empty.", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.feedback_content, "The check-in button is hard to find");
        AppDriver.type(form, R.id.feedback_contact, "98765");
        MemberDriver.tap(feedback, R.id.feedback_send);
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.feedback_contact, "9876543212");
        MemberDriver.tap(feedback, R.id.feedback_send);
        MemberDriver.closed(feedback, main);
        assertEquals("success", ShadowToast.getTextOfLatestToast());

        MemberDriver.tap(main, R.id.my_item_problem);
        Activity problems = MemberDriver.over(main);
        assertEquals("http://api.example:90/page/faq", problems.getIntent().getStringExtra("content_link"));
        problems.finish();
        MemberDriver.closed(problems, main);

        MemberDriver.tap(main, R.id.iv_notice_icon);
        Activity notices = MemberDriver.over(main);
        waitFor("the notices", notices, "Invite three friends for 300 coins");
        assertTrue(AppDriver.texts(notices.getWindow().getDecorView()).contains("Check in seven days in a row for 50 coins"));
        notices.finish();
        MemberDriver.closed(notices, main);

        MemberDriver.tap(main, R.id.my_item_setting);
        Activity settings = MemberDriver.over(main);
        // opening the settings leaves push as it was; each tap on its switch turns it the other way
        assertFalse(JPushInterface.isPushStopped(settings));
        MemberDriver.tap(settings, R.id.sc_push);
        assertTrue(JPushInterface.isPushStopped(settings));
        MemberDriver.tap(settings, R.id.sc_push);
        assertFalse(JPushInterface.isPushStopped(settings));
        MemberDriver.tap(settings, R.id.ll_cache);
        AppDriver.idleUntil("the cache question", 10000, () -> AppDriver.tap("OK"));
        MemberDriver.tap(settings, R.id.ll_privacy);
        AppDriver.idleUntil("the privacy statement", 10000, () -> AppDriver.tap("agree"));
        MemberDriver.tap(settings, R.id.ll_about);
        Activity about = MemberDriver.over(settings);
        about.finish();
        MemberDriver.closed(about, settings);
        settings.finish();
        MemberDriver.closed(settings, main);

        MemberDriver.logOut(main);
        assertEquals("", AppPreferences.getInstance(main).getToken());
    }
}

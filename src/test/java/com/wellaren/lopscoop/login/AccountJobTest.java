package com.wellaren.lopscoop.login;

import static com.wellaren.lopscoop.lopscoop.DetailJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.util.db.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The account jobs from the start, through the log-in screens: sign up by phone (prefix, SMS code) and by user name
 * (password checks, captcha), log in by phone, user name and Facebook, the token log-in at the next start, log out,
 * and the password reset by phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /** Lets the looper run a moment, as between two taps (ButterKnife takes one tap per looper turn). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a view as a user does, a second after the last tap (the app's ClickGuard drops faster ones). */
    private static void click(Activity activity, int id) {
        AppDriver.aSecondSinceTheLastTap();
        assertTrue(AppDriver.shown(activity.getWindow().getDecorView(), id).performClick());
    }

    private static void waitShown(String text) {
        AppDriver.idleUntil("\"" + text + "\" shown", 10000, () -> AppDriver.shown(text) != null);
    }

    /** The Me tab's header: the log-in screen for a guest, the profile for a user. */
    private static Activity openAvatar(MainActivity main) {
        assertTrue(AppDriver.tap("Me"));
        AppDriver.idleUntil("the My page", 5000, () -> main.findViewById(R.id.my_header_avatar) != null);
        pause();
        main.findViewById(R.id.my_header_avatar).performClick();
        return AppDriver.launchOver(main);
    }

    /** The name the My page shows (the Me tab tapped when another tab shows). */
    private static String headerName(MainActivity main) {
        TextView name = main.findViewById(R.id.my_header_name);
        if (name == null || !name.isShown()) {
            AppDriver.tap("Me");
            return null;
        }
        return name.getText().toString();
    }

    /** The phone sign-up page, its prefix list loaded from the server. */
    private static View openPhoneSignUp(Activity login) {
        assertTrue(AppDriver.tap("Sign up"));
        AppDriver.idleUntil("the sign-up choice", 5000, () -> AppDriver.tap("Sign up with phone"));
        AppDriver.idleUntil("the prefix list", 5000, () -> login.findViewById(R.id.reg_spinner1) != null
                && ((Spinner) login.findViewById(R.id.reg_spinner1)).getCount() > 1);
        return login.getWindow().getDecorView();
    }

    private static void signUpByPhone(Activity login, View screen, String phone, String password) {
        AppDriver.type(screen, R.id.til_email_register, phone);
        click(login, R.id.bt_getCode);
        AppDriver.idleUntil("the SMS code", 5000, () -> AppDriver.server().lastCode(phone) != null);
        AppDriver.type(screen, R.id.til_password_register, password);
        AppDriver.type(screen, R.id.til_code, AppDriver.server().lastCode(phone));
        click(login, R.id.bt_signup);
        waitShown("Forgot password?");
    }

    private static void logInOnPage(Activity login, MainActivity main, String account, String password) {
        View screen = login.getWindow().getDecorView();
        AppDriver.type(screen, R.id.til_usernameoremail, account);
        AppDriver.type(screen, R.id.tilPassword_et, password);
        click(login, R.id.bt_login);
        AppDriver.idleUntil("the log-in", 10000, login::isFinishing);
        AppDriver.close(login);
        AppDriver.backTo(main);
        AppDriver.idleUntil("the strategy the app reloads for the user", 10000,
                () -> AppPreferences.getInstance(main).isFlagEvent() == main.masterSwitchOn);
    }

    private static void logOut(MainActivity main) {
        Activity profile = openAvatar(main);
        AppDriver.idleUntil("the profile", 5000, () -> AppDriver.shown("Log out") != null);
        pause();
        assertTrue(AppDriver.tap("Log out"));
        AppDriver.idleUntil("the confirmation", 5000, () -> AppDriver.tap("OK"));
        AppDriver.idleUntil("the profile closed", 5000, profile::isFinishing);
        AppDriver.close(profile);
        AppDriver.backTo(main);
    }

    @Test
    public void signUpByPhoneWithTheSmsCodeThenLogInByPhoneAndOut() {
        MainActivity main = AppDriver.start();
        Activity login = openAvatar(main);
        View screen = openPhoneSignUp(login);
        pause();
        login.findViewById(R.id.reg_spinner1).performClick();
        pause();
        assertEquals("[india, Nepal, Bangladesh, Sri Lanka]", AppDriver.texts(AppDriver.shown("Nepal").getRootView()).toString());
        assertTrue(AppDriver.tap("Nepal"));
        pause();
        assertEquals("977", ((TextView) login.findViewById(R.id.reg_prefix1)).getText().toString());

        AppDriver.type(screen, R.id.til_email_register, "98765");
        click(login, R.id.bt_getCode);
        toast("Please enter a valid phone number");
        AppDriver.type(screen, R.id.til_email_register, "9800000001");
        click(login, R.id.bt_getCode);
        AppDriver.idleUntil("the SMS code", 5000, () -> AppDriver.server().lastCode("9800000001") != null);
        toast("Verification code sent");
        AppDriver.type(screen, R.id.til_password_register, "secret12");
        AppDriver.type(screen, R.id.til_code, "000000");
        click(login, R.id.bt_signup);
        waitShown("wrong verification code");
        AppDriver.type(screen, R.id.til_code, AppDriver.server().lastCode("9800000001"));
        click(login, R.id.bt_signup);
        waitShown("Forgot password?");
        toast("registered, please log in");

        logInOnPage(login, main, "9800000001", "secret12");
        AppDriver.idleUntil("the user on the My page", 10000, () -> "User0001".equals(headerName(main)));
        assertTrue(AppDriver.texts(main.findViewById(R.id.main_fragment)).contains("Coins:100"));
        logOut(main);
        AppDriver.idleUntil("the guest on the My page", 10000, () -> "Please Login".equals(headerName(main)));
        assertEquals("", AppPreferences.getInstance(main).getToken());
    }

    @Test
    public void signUpByUserNameWithTheCaptchaThenLogInAndAtTheNextStartByToken() throws Exception {
        MainActivity main = AppDriver.start();
        Activity login = openAvatar(main);
        View screen = login.getWindow().getDecorView();
        assertTrue(AppDriver.tap("Sign up"));
        AppDriver.idleUntil("the sign-up choice", 5000, () -> AppDriver.tap("Sign up with user name"));
        AppDriver.idleUntil("the captcha picture", 10000, () -> login.findViewById(R.id.swipeCaptchaView) != null
                && ((com.kelly.captcha.SwipeCaptchaView) login.findViewById(R.id.swipeCaptchaView)).getDrawable() != null);
        AppDriver.type(screen, R.id.til_name_register, "reader_two");
        AppDriver.type(screen, R.id.til_password_register, "abc");
        waitShown("Password is too short");
        AppDriver.type(screen, R.id.til_password_register, "secret 12");
        waitShown("Password has invalid characters");
        AppDriver.type(screen, R.id.til_password_register, "secret12");
        // a missed slide keeps sign-up shut; the piece can be slid again
        SeekBar bar = login.findViewById(R.id.dragBar);
        AppDriver.drag(bar, bar.getPaddingLeft(), bar.getPaddingLeft() + 1);
        waitShown("Verification failed, try again");
        click(login, R.id.bt_signup);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            pause();
        }
        assertNull(AppDriver.shown("Forgot password?"));
        AppDriver.slideCaptcha(login.findViewById(R.id.swipeCaptchaView), bar);
        waitShown("Verified");
        click(login, R.id.bt_signup);
        waitShown("Forgot password?");
        toast("registered, please log in");

        View page = login.getWindow().getDecorView();
        AppDriver.type(page, R.id.til_usernameoremail, "reader_two");
        AppDriver.type(page, R.id.tilPassword_et, "secret13");
        click(login, R.id.bt_login);
        waitShown("wrong account or password");
        logInOnPage(login, main, "reader_two", "secret12");
        AppDriver.idleUntil("the user on the My page", 10000, () -> "reader_two".equals(headerName(main)));

        AppDriver.close(main);
        MainActivity next = AppDriver.start();
        AppDriver.idleUntil("the user on the My page at the next start", 10000, () -> "reader_two".equals(headerName(next)));
        logOut(next);
        AppDriver.idleUntil("the guest on the My page", 10000, () -> "Please Login".equals(headerName(next)));
    }

    @Test
    public void logInWithFacebook() throws Exception {
        MainActivity main = AppDriver.start();
        Activity login = openAvatar(main);
        click(login, R.id.tv_facebook_login);
        toast("cancel");
        LoginManager.setNextLoginUser("fb-token-1", new JSONObject().put("id", "10001").put("name", "Asha Rao"));
        click(login, R.id.tv_facebook_login);
        AppDriver.idleUntil("the log-in", 10000, login::isFinishing);
        AppDriver.close(login);
        AppDriver.backTo(main);
        AppDriver.idleUntil("the user on the My page", 10000, () -> "fb_10001".equals(headerName(main)));
        logOut(main);
        AppDriver.idleUntil("the guest on the My page", 10000, () -> "Please Login".equals(headerName(main)));
    }

    @Test
    public void resetThePasswordByPhoneThenLogInWithTheNewOne() {
        MainActivity main = AppDriver.start();
        Activity login = openAvatar(main);
        signUpByPhone(login, openPhoneSignUp(login), "9800000002", "first123");
        assertTrue(AppDriver.tap("Forgot password?"));
        AppDriver.idleUntil("the reset page's prefix list", 5000, () -> login.findViewById(R.id.reg_spinner) != null
                && ((Spinner) login.findViewById(R.id.reg_spinner)).getCount() > 1);
        View screen = login.getWindow().getDecorView();
        click(login, R.id.bt_code);
        toast("Please enter a valid phone number");
        AppDriver.type(screen, R.id.til_email, "9800000002");
        click(login, R.id.bt_code);
        AppDriver.idleUntil("the SMS code", 5000, () -> AppDriver.server().lastCode("9800000002") != null);
        toast("Verification code sent");
        AppDriver.type(screen, R.id.til_password, "second12");
        AppDriver.type(screen, R.id.til_code, "000000");
        click(login, R.id.bt_reset);
        waitShown("wrong verification code");
        AppDriver.type(screen, R.id.til_code, AppDriver.server().lastCode("9800000002"));
        click(login, R.id.bt_reset);
        waitShown("Forgot password?");
        toast("password changed, please log in");
        View page = login.getWindow().getDecorView();
        AppDriver.type(page, R.id.til_usernameoremail, "9800000002");
        AppDriver.type(page, R.id.tilPassword_et, "first123");
        click(login, R.id.bt_login);
        waitShown("wrong account or password");
        logInOnPage(login, main, "9800000002", "second12");
        AppDriver.idleUntil("the user on the My page", 10000, () -> "User0002".equals(headerName(main)));
        logOut(main);
    }
}

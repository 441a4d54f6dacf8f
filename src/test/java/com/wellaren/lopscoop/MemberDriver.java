package com.wellaren.lopscoop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * A member's steps on top of AppDriver: the time a user takes between taps, the shown view of an id, typing, the
 * screens the app opens (closed again once they finish), and signing up and logging in on the app's own screens.
 */
public class MemberDriver {

    /** Lets real time pass while the looper runs, as a user does between taps (the app drops taps within a second). */
    public static void pause(long ms) {
        if (ms <= 0) {
            return;
        }
        long end = System.currentTimeMillis() + ms;
        AppDriver.idleUntil("a pause", ms + 10000, () -> System.currentTimeMillis() >= end);
    }

    /** The shown view with this id in the activity (hidden fragments keep theirs), null if none. */
    public static View shown(Activity activity, int id) {
        for (View view : AppDriver.find(activity.getWindow().getDecorView(), View.class)) {
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static long lastTap;

    /** Waits for the shown view with this id and taps it, a second after the last such tap as a user does. */
    public static void tap(Activity activity, int id) {
        AppDriver.idleUntil("view " + id, 10000, () -> shown(activity, id) != null);
        pause(lastTap + 1100 - System.currentTimeMillis());
        lastTap = System.currentTimeMillis();
        shown(activity, id).performClick();
    }

    /** Types text into the shown EditText with this id, or into the one a TextInputLayout with this id holds. */
    public static void type(Activity activity, int id, String text) {
        AppDriver.idleUntil("field " + id, 10000, () -> shown(activity, id) != null);
        View field = shown(activity, id);
        (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (EditText) field).setText(text);
    }

    private static final Deque<Activity> covered = new ArrayDeque<>();

    /** Opens the screen the opener started last as Android does (the opener stops under it); fails if none. */
    public static ActivityController<? extends Activity> next(Activity opener) {
        Intent intent;
        do {
            intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertNotNull("no screen started", intent);
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(opener);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(opener);
            covered.push(opener);
            ShadowChoreographer.setPaused(true);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            return controller.windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the screen finishes, then closes it as Android does: the screen under it comes back. */
    public static void closed(ActivityController<? extends Activity> screen) {
        AppDriver.idleUntil(screen.get() + " to finish", 10000, () -> screen.get().isFinishing());
        screen.pause().stop().destroy();
        Activity opener = covered.pop();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(opener);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(opener);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(opener);
        pause(100);
    }

    /**
     * Signs up with a phone number and the SMS code the server sent, then logs in with it, on the app's own login
     * screens opened from the My page's avatar.
     */
    public static void signUpAndLogIn(MainActivity main, String phone, String password) {
        ActivityController<? extends Activity> login = openLogIn(main);
        Activity screen = login.get();
        tap(screen, R.id.ll_sign_up);
        AppDriver.idleUntil("the sign-up choice", 10000, () -> AppDriver.tap("Sign up with phone"));
        type(screen, R.id.til_email_register, phone);
        tap(screen, R.id.bt_getCode);
        AppDriver.idleUntil("the SMS code", 10000, () -> AppDriver.server().lastCode(phone) != null);
        type(screen, R.id.til_password_register_et, password);
        type(screen, R.id.til_code, AppDriver.server().lastCode(phone));
        tap(screen, R.id.bt_signup);
        logIn(login, phone, password);
    }

    /** Logs in with a phone number (or user name) and password on the app's login screen. */
    public static void logIn(MainActivity main, String account, String password) {
        logIn(openLogIn(main), account, password);
    }

    private static ActivityController<? extends Activity> openLogIn(MainActivity main) {
        AppDriver.tap("Me");
        tap(main, R.id.my_header_avatar);
        return next(main);
    }

    private static void logIn(ActivityController<? extends Activity> login, String account, String password) {
        type(login.get(), R.id.til_usernameoremail, account);
        type(login.get(), R.id.tilPassword_et, password);
        tap(login.get(), R.id.bt_login);
        closed(login);
    }

    /** Logs in with Facebook on the app's login screen (LoginManager answers with this user). */
    public static void logInWithFacebook(MainActivity main, String token, String profileJson) {
        ActivityController<? extends Activity> login = openLogIn(main);
        try {
            LoginManager.setNextLoginUser(token, new JSONObject(profileJson));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        tap(login.get(), R.id.tv_facebook_login);
        closed(login);
    }

    /** Logs out as the user does: My page, Settings, Complete your profile, Log out, OK. */
    public static void logOut(MainActivity main) {
        AppDriver.tap("Me");
        tap(main, R.id.my_item_setting);
        ActivityController<? extends Activity> settings = next(main);
        tap(settings.get(), R.id.ll_completeMaterial);
        ActivityController<? extends Activity> profile = next(settings.get());
        tap(profile.get(), R.id.ll_logout);
        AppDriver.idleUntil("the log-out question", 10000, () -> AppDriver.tap("OK"));
        closed(profile);
        closed(settings);
    }

    /** The texts of the top window (a popup or dialog when one shows). */
    public static List<String> top() {
        List<View> windows = AppDriver.windows();
        return AppDriver.texts(windows.get(windows.size() - 1));
    }

    /** Taps the shown view with this id in the top window (a popup's button without text). */
    public static void tapOnTop(int id) {
        List<View> windows = AppDriver.windows();
        windows.get(windows.size() - 1).findViewById(id).performClick();
    }
}

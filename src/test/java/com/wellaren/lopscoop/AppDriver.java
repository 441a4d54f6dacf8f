package com.wellaren.lopscoop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kelly.captcha.SwipeCaptchaView;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.activitys.SplashActivity;
import com.wellaren.util.db.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Drives the app as Android and a user do under Robolectric: the backend stand-in, the launcher, the first-run
 * popups, time passing on the main looper while the app's threads work, the activities started, the views shown.
 */
public class AppDriver {

    /** Starts the backend stand-in (once per sandbox) and hands it back. */
    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Lets time pass (main looper 100 ms, then a short sleep for background threads) until the condition holds; fails after three times timeoutMs, room for a busy machine. */
    public static void idleUntil(String what, long timeoutMs, BooleanSupplier condition) {
        // The timeout is tripled: 20000 gives a minute before failing.
        long end = System.currentTimeMillis() + timeoutMs * 3;
        while (!condition.getAsBoolean()) {
            // Checked before each round, so a condition that already holds costs no time.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // idleFor moves the looper clock 100 ms and runs what falls due; the sleep gives the
            // app's own threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Launches an activity as Android does: created, started, resumed, shown and given window focus. Screen frames
     * then come only as time passes, so endless animations (the My page's note marquee) can't hold idleUntil.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ShadowChoreographer.setPaused(true);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept by activity, so launchOver, backTo and close can take the same controller on.
        controllers.put(controller.get(), controller);
        // One frame's delay runs the first layout and draw before focus is given.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return controller.windowFocusChanged(true).get();
    }

    /** The controllers of the activities launched here, to take them on through their life cycle. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Launches the next activity the app started over one on screen, which Android pauses, then stops under it. */
    public static Activity launchOver(Activity below) {
        // Pause before the new screen starts and stop after it shows, the order Android keeps;
        // below must have come from launch.
        controllers.get(below).pause();
        Activity top = launchStarted();
        controllers.get(below).stop();
        return top;
    }

    /** Back on an activity (launched over) once the one over it finished, as Android does: it restarts and resumes. */
    public static void backTo(Activity activity) {
        controllers.get(activity).restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Leaves a launched activity as the Back key does: finished, then paused, stopped and destroyed. */
    public static void close(Activity activity) {
        activity.finish();
        // An activity not launched here, or closed twice, has no controller and throws here.
        controllers.remove(activity).pause().stop().destroy();
    }

    /** Launches the next activity the app started (startActivity), skipping intents without a component (system dialogs, other apps); null if none. */
    public static Activity launchStarted() {
        Intent next;
        do {
            // getNextStartedActivity takes the intent off the queue, so skipped intents are gone
            // for good.
            next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            return null;
        }
        try {
            // The very intent is passed on, so its extras reach the activity.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first-run questions the last start() answered, in order ("Agree", "English", "Allow"); empty on a later start. */
    public static final List<String> answered = new ArrayList<>();

    /** Starts the app from its launcher icon: splash, the first-run questions if asked, then MainActivity with its feed filled. */
    public static MainActivity start() {
        server();
        // Cleared so answered holds only this start's answers.
        answered.clear();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity[] main = new Activity[1];
        idleUntil("the main screen's feed", 20000, () -> {
            // Each question is tried on every round, as the popups may show at any point before
            // the feed.
            for (String answer : new String[]{"Agree", "English"}) {
                if (tap(answer)) {
                    answered.add(answer);
                }
            }
            // Once granted, the request reads as answered, so later rounds return false.
            if (allowPermissions(splash)) {
                answered.add("Allow");
            }
            // launchStarted takes the intent off the queue, so the main screen is launched once
            // and kept.
            main[0] = main[0] == null ? launchStarted() : main[0];
            List<RecyclerView> lists = main[0] instanceof MainActivity
                    ? find(main[0].getWindow().getDecorView(), RecyclerView.class) : new ArrayList<>();
            // The feed is ready once the first shown RecyclerView has laid out an item.
            return !lists.isEmpty() && lists.get(0).getChildCount() > 0;
        });
        return (MainActivity) main[0];
    }

    /** Answers the activity's pending permission request with "Allow", as the user does in the system dialog; false if none. */
    public static boolean allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Application app = RuntimeEnvironment.getApplication();
        // Only the first permission's grant is checked; a request already granted is not answered
        // twice.
        if (request == null || app.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return true;
    }

    /** The windows on screen (activities, dialogs, popups), the top one last. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            roots.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        return roots;
    }

    /** The first shown TextView with exactly this text, top window first; null if none shows it. */
    public static TextView shown(String text) {
        List<View> windows = windows();
        // Reversed so the top window is searched first.
        Collections.reverse(windows);
        for (View root : windows) {
            for (TextView view : find(root, TextView.class)) {
                // Whole-text match: "Log in" does not match "Log in now".
                if (text.contentEquals(view.getText())) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Taps the first shown text as a finger does: it, its nearest clickable parent or its list item gets the click; false if none. */
    public static boolean tap(String text) {
        View view = shown(text);
        // Climbs to the nearest clickable parent; list items go through their AdapterView instead.
        // Reaching the root with none clickable, the root gets the click.
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                return list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
            view = (View) view.getParent();
        }
        return view != null && view.performClick();
    }

    private static long lastTap;

    /** Lets a second pass since the last tap that waited here, as between a user's taps (the app's click guards drop faster ones). */
    public static void aSecondSinceTheLastTap() {
        // 1100 ms leaves a margin over one second; lastTap starts at 0, so the first wait passes
        // at once.
        idleUntil("a second since the last tap", 5000, () -> System.currentTimeMillis() > lastTap + 1100);
        lastTap = System.currentTimeMillis();
    }

    /** Taps a list item's text as a user does, a second after the last tap; false if none shows. */
    public static boolean tapItem(String text) {
        aSecondSinceTheLastTap();
        return tap(text);
    }

    /** Pulls a list down as a finger does: the layout spins and calls its listener. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // The listener field is private and setRefreshing(true) does not call it, so it is read
        // and called here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Scrolls the shown lists under root on, each back to its top at its end; true once the text shows. For idleUntil. */
    public static boolean scrolledTo(View root, String text) {
        if (shown(text) != null) {
            return true;
        }
        for (RecyclerView list : find(root, RecyclerView.class)) {
            if (list.canScrollVertically(1)) {
                // 300 px per call; a list at its end jumps to its top, so repeated calls cycle
                // through it.
                list.scrollBy(0, 300);
            } else {
                list.scrollToPosition(0);
            }
        }
        return false;
    }

    /** The shown view with this id under root (the first, in layout order); fails if none shows. */
    public static View shown(View root, int id) {
        for (View view : find(root, View.class)) {
            if (view.getId() == id) {
                return view;
            }
        }
        // The id's entry name makes the failure readable.
        throw new AssertionError("no view " + root.getResources().getResourceEntryName(id) + " shown");
    }

    /** Types text into the shown field with this id under root (an EditText, or the first one inside the view), as the keyboard does. */
    public static void type(View root, int id, String text) {
        // Throws IndexOutOfBoundsException when no EditText shows in the view.
        find(shown(root, id), EditText.class).get(0).setText(text);
    }

    /** Drags a finger across a view at half its height, from x to x. */
    public static void drag(View view, float fromX, float toX) {
        long at = SystemClock.uptimeMillis();
        // Coordinates are the view's own; the three events are 100 ms apart.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Logs in as a guest does, through the app's own screens: the Me tab's avatar opens the log-in screen; when
     * signUp, the user name sign-up first (the captcha slid onto its gap); then user name and password; back on the
     * main screen, which shows its news feed.
     */
    public static void logIn(MainActivity main, String userName, String password, boolean signUp) {
        assertTrue(tap("Me"));
        idleUntil("the My page", 5000, () -> main.findViewById(R.id.my_header_avatar) != null);
        main.findViewById(R.id.my_header_avatar).performClick();
        Activity login = launchOver(main);
        View screen = login.getWindow().getDecorView();
        if (signUp) {
            assertTrue(tap("Sign up"));
            idleUntil("the sign-up choice", 5000, () -> tap("Sign up with user name"));
            idleUntil("the captcha picture", 10000, () -> login.findViewById(R.id.swipeCaptchaView) != null
                    && ((SwipeCaptchaView) login.findViewById(R.id.swipeCaptchaView)).getDrawable() != null);
            type(screen, R.id.til_name_register, userName);
            type(screen, R.id.til_password_register_et, password);
            slideCaptcha(login.findViewById(R.id.swipeCaptchaView), login.findViewById(R.id.dragBar));
            assertTrue(tap("Sign up"));
            idleUntil("the log-in page after signing up", 10000, () -> shown("Forgot password?") != null);
        }
        type(screen, R.id.til_usernameoremail, userName);
        type(screen, R.id.tilPassword_et, password);
        assertTrue(tap("Log in"));
        idleUntil("the log-in", 10000, login::isFinishing);
        backTo(main);
        // The log-in is done once the stored flag matches the main screen's master switch.
        idleUntil("the strategy the app reloads for the user", 10000,
                () -> AppPreferences.getInstance(main).isFlagEvent() == main.masterSwitchOn);
    }

    /** Slides the captcha's piece onto the gap its picture shows (the dark square drawn first). */
    public static void slideCaptcha(SwipeCaptchaView captcha, SeekBar bar) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(captcha.getWidth(), captcha.getHeight(), Bitmap.Config.ARGB_8888));
        captcha.draw(canvas);
        // The first rectangle drawn is the gap.
        RectF gap = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnRect(0).rect;
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The piece travels the captcha width less its own; gap.left 200, width 600, gap 100 and a
        // track of 500 drag to padding plus 200.
        drag(bar, bar.getPaddingLeft(), bar.getPaddingLeft() + gap.left / (captcha.getWidth() - gap.width()) * track);
    }

    /** The shown views of a type under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, even children set visible.
        if (root.getVisibility() == View.VISIBLE) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of the shown, non-empty TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) {
            // Empty texts are left out.
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}

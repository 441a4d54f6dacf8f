package com.wellaren.lopscoop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * A member's steps on top of AppDriver: the time a user takes between taps, taps on views by id (the app drops a
 * second tap within a second), the top window's texts, and logging out through the app's own screens.
 */
public class MemberDriver {

    /** Lets real time pass while the looper runs, as a user does between taps. */
    public static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Timeout is the pause plus ten seconds, tripled again by idleUntil.
        AppDriver.idleUntil("a pause", ms + 10000, () -> System.currentTimeMillis() >= end);
    }

    /** The shown view with this id in the activity (hidden fragments keep theirs), null if none. */
    public static View shown(Activity activity, int id) {
        for (View view : AppDriver.find(activity.getWindow().getDecorView(), View.class)) {
            // isShown also needs every parent visible and the view attached to a window.
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Waits for the shown view with this id and taps it, a second after the last tap as a user does; the looper
     * then runs what the tap posted (ButterKnife takes taps again only then, in this test and the next).
     */
    public static void tap(Activity activity, int id) {
        AppDriver.idleUntil("view " + activity.getResources().getResourceEntryName(id), 10000, () -> shown(activity, id) != null);
        AppDriver.aSecondSinceTheLastTap();
        shown(activity, id).performClick();
        // 100 ms on the looper runs what the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the shown text under root (a tab of a bar), or its nearest clickable parent. */
    public static void tapText(View root, String text) {
        for (TextView view : AppDriver.find(root, TextView.class)) {
            View target = view;
            // Climbs only for the matching text; other views keep themselves as target.
            while (text.contentEquals(view.getText()) && !target.isClickable()) {
                target = (View) target.getParent();
            }
            if (target.isClickable() && text.contentEquals(view.getText())) {
                target.performClick();
                return;
            }
        }
        // Reached when no matching text has a clickable view or parent.
        throw new AssertionError("no " + text + " shown");
    }

    /** Launches the screen the app starts over the one below, once it starts it. */
    public static Activity over(Activity below) {
        AppDriver.idleUntil("a screen started", 10000,
                () -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.launchOver(below);
    }

    /** Waits until a screen launched over another finishes, then goes back to the one under it. */
    public static void closed(Activity screen, Activity below) {
        // isFinishing holds from the moment finish() is called.
        AppDriver.idleUntil(screen + " to finish", 10000, screen::isFinishing);
        AppDriver.backTo(below);
    }

    /** Logs out as the user does: My page, Settings, Complete your profile, Log out, OK. */
    public static void logOut(MainActivity main) {
        AppDriver.tap("Me");
        tap(main, R.id.my_item_setting);
        Activity settings = over(main);
        tap(settings, R.id.ll_completeMaterial);
        Activity profile = over(settings);
        tap(profile, R.id.ll_logout);
        // Retried until the dialog shows its OK.
        AppDriver.idleUntil("the log-out question", 10000, () -> AppDriver.tap("OK"));
        closed(profile, settings);
        closed(settings, main);
    }

    /** The texts of the top window (a popup or dialog when one shows). */
    public static List<String> top() {
        List<View> windows = AppDriver.windows();
        // The last window is the top one; with no window this throws.
        return AppDriver.texts(windows.get(windows.size() - 1));
    }

    /** Taps the view with this id in the top window (a popup's button without text). */
    public static void tapOnTop(int id) {
        List<View> windows = AppDriver.windows();
        // A missing id gives null and throws here.
        windows.get(windows.size() - 1).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}

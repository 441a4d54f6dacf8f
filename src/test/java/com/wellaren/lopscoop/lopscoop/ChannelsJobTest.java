package com.wellaren.lopscoop.lopscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Edit channels: a signed-in user adds, removes and reorders channels, and the feed's tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsJobTest {

    /**
     * Texts of the tabs of every TabLayout under the main fragment, in order; empty when no
     * TabLayout is found there.
     */
    private static List<String> tabs(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (TabLayout tabs : AppDriver.find(main.findViewById(R.id.main_fragment), TabLayout.class)) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                names.add(tabs.getTabAt(i).getText().toString());
            }
        }
        return names;
    }

    /** Long-presses an item and drags it onto another, as a finger does. */
    private static void drag(RecyclerView grid, View from, View to) {
        long at = SystemClock.uptimeMillis();
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the finger still for 800 ms, longer than a long press needs, so the item is picked
        // up before it moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Aims at three quarters of the target's width, past its centre, so the dragged item
        // crosses the target rather than stopping on it.
        float tx = to.getX() + to.getWidth() * 0.75f, ty = to.getY() + to.getHeight() / 2f;
        // Four moves, each a quarter of the way, at 820 to 880 ms; the lift at 1000 ms stays after
        // the last move.
        for (int i = 1; i <= 4; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(at, at + 800 + i * 20, MotionEvent.ACTION_MOVE, x + (tx - x) * i / 4, y + (ty - y) * i / 4, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(at, at + 1000, MotionEvent.ACTION_UP, tx, ty, 0));
        // Lets the drop settle before the lists are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void addRemoveAndReorderChannels() {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "channeluser", "secret12", true);
        DetailJobTest.home(main);
        assertEquals("[ForYou, India, World, Sports, Business, Entertainment, Pictures]", tabs(main).toString());
        main.findViewById(R.id.add_channel_iv).performClick();
        AppDriver.idleUntil("the channel editor", 5000, () -> main.findViewById(R.id.news_channel_more_rv) != null);
        RecyclerView mine = main.findViewById(R.id.news_channel_mine_rv), more = main.findViewById(R.id.news_channel_more_rv);
        AppDriver.idleUntil("the channels", 5000, () -> mine.getChildCount() > 0);
        assertEquals("[+ Technology, + Health, + Portal]", AppDriver.texts(more).toString());
        assertTrue(AppDriver.tap("+ Technology"));
        AppDriver.idleUntil("Technology among mine", 5000, () -> AppDriver.texts(mine).contains("Technology"));
        assertTrue(AppDriver.tap("World"));
        AppDriver.idleUntil("World among more", 5000, () -> AppDriver.texts(more).contains("+ World"));
        // Mine is then ForYou, India, Sports, …, so dragging position 1 onto 2 swaps India and
        // Sports.
        drag(mine, mine.getChildAt(1), mine.getChildAt(2));
        assertEquals("[ForYou, Sports, India, Business, Entertainment, Pictures, Technology]", AppDriver.texts(mine).toString());
        assertEquals("[+ Health, + Portal, + World]", AppDriver.texts(more).toString());
        main.onBackPressed();
        // Waits for the editor to close and the tabs to be rebuilt from the edited order.
        AppDriver.idleUntil("the feed's tabs", 10000, () -> main.findViewById(R.id.news_channel_more_rv) == null && tabs(main).size() > 2);
        assertEquals("[ForYou, Sports, India, Business, Entertainment, Pictures, Technology]", tabs(main).toString());
    }
}

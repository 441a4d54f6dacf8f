package com.wellaren.lopscoop.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseAdapter2;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The drawer's lists. Trending: "Trending Now" holds what was read in the last day (nothing before a read), "Top
 * Posts" the most clicked; an item opens. Tags: my tags from the server, each tag's contents, one opened.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarJobTest {

    private static void fromDrawer(MainActivity main, String item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        assertTrue(AppDriver.tap(item));
    }

    /** The toolbar's back arrow, which the trending and tag pages show. */
    private static void back(MainActivity main) {
        AppDriver.find(main.findViewById(R.id.toolbar), ImageButton.class).get(0).performClick();
        AppDriver.idleUntil("the feed", 10000, () -> "LopScoop".equals(main.currentFragment.getTag())
                && main.currentFragment.getView() != null && main.currentFragment.getView().isShown());
    }

    private static boolean shows(MainActivity main, String text) {
        return main.currentFragment.getView() != null && AppDriver.texts(main.currentFragment.getView()).contains(text);
    }

    /** Taps a text on the page shown in the main screen, as a finger does (the finished article's window may linger). */
    private static void tapOnPage(MainActivity main, String text) {
        for (TextView view : AppDriver.find(main.currentFragment.getView(), TextView.class)) {
            View target = view;
            while (text.contentEquals(view.getText()) && !target.isClickable()) {
                target = (View) target.getParent();
            }
            if (text.contentEquals(view.getText())) {
                target.performClick();
                return;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    @Test
    public void trendingListsWhatWasReadAndTheTopPostsAndOpensAnItem() {
        MainActivity main = AppDriver.start();
        fromDrawer(main, "Trending");
        AppDriver.idleUntil("Trending Now", 10000, () -> "Trending".equals(main.currentFragment.getTag())
                && main.currentFragment.getView() != null && !AppDriver.find(main.currentFragment.getView(), RecyclerView.class).isEmpty()
                && ((BaseAdapter2<?>) AppDriver.find(main.currentFragment.getView(), RecyclerView.class).get(0).getAdapter()).getItems() != null);
        assertFalse(shows(main, "Monsoon reaches the west coast two days early"));
        assertTrue(AppDriver.tap("Top Posts"));
        AppDriver.idleUntil("Top Posts", 10000, () -> shows(main, "Last-over finish: every ball"));
        assertTrue(shows(main, "Cat learns to open the fridge"));
        back(main);
        assertFalse(main.findViewById(R.id.layout_table).isShown());

        AppDriver.idleUntil("the feed", 10000, () -> AppDriver.tap("Monsoon reaches the west coast two days early"));
        Activity article = AppDriver.launchStarted();
        AppDriver.idleUntil("the article", 10000, 
                () -> AppDriver.texts(article.getWindow().getDecorView()).toString().contains("The monsoon arrived on the west coast"));
        article.finish();
        fromDrawer(main, "Trending");
        AppDriver.idleUntil("the read article trending", 10000, () -> shows(main, "Monsoon reaches the west coast two days early"));
        tapOnPage(main, "Monsoon reaches the west coast two days early");
        assertEquals("101", AppDriver.launchStarted().getIntent().getStringExtra("content_id"));
    }

    @Test
    public void tagsShowTheServersTagsAndEachTagsContents() {
        MainActivity main = AppDriver.start();
        assertEquals(Arrays.asList("Cricket", "Elections", "Startups", "Bollywood", "Monsoon", "Space", "Fitness", "Markets"),
                AppDriver.texts(main.findViewById(R.id.grid_tags)));
        fromDrawer(main, "Cricket");
        AppDriver.idleUntil("the Cricket contents", 10000, () -> shows(main, "Cricket: late wickets seal a narrow win"));
        assertFalse(shows(main, "Monsoon in pictures"));
        back(main);
        fromDrawer(main, "Monsoon");
        AppDriver.idleUntil("the Monsoon contents", 10000, () -> shows(main, "Monsoon in pictures"));
        assertFalse(shows(main, "Cricket: late wickets seal a narrow win"));
        assertTrue(AppDriver.tap("Monsoon in pictures"));
        Activity pictures = AppDriver.launchStarted();
        assertEquals("Monsoon in pictures", ((TextView) pictures.findViewById(R.id.tvTitle)).getText().toString());
    }
}

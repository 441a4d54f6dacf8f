package com.wellaren.lopscoop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.util.db.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The start: a first run answers the agreement, the language and the storage request, registers the device, loads
 * the ad strategy and shows the server's channels and feed; the bottom bar and the drawer switch screens; a second
 * run asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksThenShowsTheFeedAndASecondRunAsksNothing() {
        MainActivity main = AppDriver.start();
        // AppDriver.answered lists the first run's answers in order: agreement, language, storage.
        assertEquals(Arrays.asList("Agree", "English", "Allow"), AppDriver.answered);
        AppPreferences prefs = AppPreferences.getInstance(main);
        assertEquals("English", prefs.getLocale());
        assertTrue(prefs.isRegistered());
        assertNotNull(AdStrategyManager.adStrategy);
        View screen = main.getWindow().getDecorView();
        // Tab 1 is the first of the server's channels.
        assertEquals("India", AppDriver.find(screen, TabLayout.class).get(0).getTabAt(1).getText());
        RecyclerView feed = AppDriver.find(screen, RecyclerView.class).get(0);
        assertEquals("Monsoon reaches the west coast two days early", AppDriver.texts(feed.getChildAt(0)).get(0));

        // Each pair is a bottom-bar label and the tag of the fragment it shows; LopScoop comes
        // last to end on the feed.
        String[][] tabs = {{"Video", "Video"}, {"Earn", "Daily Task"}, {"Me", "My"}, {"LopScoop", "LopScoop"}};
        for (String[] tab : tabs) {
            assertTrue(AppDriver.tap(tab[0]));
            AppDriver.idleUntil(tab[1], 5000, () -> tab[1].equals(main.currentFragment.getTag()));
        }
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        assertTrue(AppDriver.tap("Cricket"));
        AppDriver.idleUntil("the tag's contents", 5000,
                () -> AppDriver.texts(main.findViewById(R.id.main_fragment)).contains("Cricket: late wickets seal a narrow win"));

        AppDriver.start();
        // A second run finds the answers stored and asks nothing, so the list is empty.
        assertEquals(Collections.emptyList(), AppDriver.answered);
    }
}

package com.wellaren.lopscoop.lopscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.lopscoop.adapter.ChannelPagerAdapter;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.net.bean.ContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The news feed as a guest: the server's channels as tabs, a channel's list, pull to refresh, For you with load
 * more to its end, and with the network off a channel's list saved on an earlier run, also where For you saved the
 * same items (none saved: the empty view).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    /**
     * The view of the fragment at the pager's current item.
     */
    private static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_lopscoop_frag);
        return ((ChannelPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static ContentListAdapter list(MainActivity main) {
        return (ContentListAdapter) ((RecyclerView) page(main).findViewById(R.id.rv_content_list)).getAdapter();
    }

    /**
     * Empty when the adapter has no items yet.
     */
    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        List<ContentBean> items = list(main).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            titles.add(items.get(i).getTitle());
        }
        return titles;
    }

    /**
     * Ends on either items or the empty view, so a channel with nothing to show still opens.
     */
    private static void open(MainActivity main, String channel) {
        assertTrue(AppDriver.tap(channel));
        AppDriver.idleUntil(channel + "'s list", 15000, () -> !titles(main).isEmpty()
                || page(main).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    /** Scrolls the shown list to its end as a finger does; the list asks for its next page, which comes or is "No more content". */
    private static void scrollToEnd(MainActivity main) {
        RecyclerView rv = page(main).findViewById(R.id.rv_content_list);
        int before = titles(main).size();
        // The wait needs the loading footer gone and either more titles or the "no more" text.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppDriver.idleUntil("the next page", 15000, () -> !list(main).hasFooter
                && (titles(main).size() > before || AppDriver.shown(main.getString(R.string.no_more)) != null));
    }

    @Test
    public void channelListsRefreshLoadMoreAndTheSavedListShowsOffline() throws Exception {
        MainActivity main = AppDriver.start();
        TabLayout tabs = AppDriver.find(main.getWindow().getDecorView(), TabLayout.class).get(0);
        assertEquals("ForYou", tabs.getTabAt(0).getText());
        assertEquals("India", tabs.getTabAt(1).getText());
        // ForYou is the first tab and has loaded its first ten items on start.
        assertEquals(10, titles(main).size());

        open(main, "India");
        assertEquals("[Monsoon reaches the west coast two days early, New metro line opens for commuters, "
                + "Earn coins for every article you read, State elections: polling dates announced]", titles(main).toString());

        SwipeRefreshLayout swipe = page(main).findViewById(R.id.swipe_refresh_layout);
        List<ContentBean> before = list(main).getItems();
        AppDriver.pullToRefresh(swipe);
        // Waits for a new list object, not new contents, since the refresh returns the same four
        // titles.
        AppDriver.idleUntil("the refreshed list", 15000, () -> list(main).getItems() != before);
        assertFalse(swipe.isRefreshing());
        assertEquals(4, titles(main).size());

        open(main, "ForYou");
        scrollToEnd(main);
        // Ten plus a next page of seven, with no title repeated.
        assertEquals(17, titles(main).size());
        assertEquals(17, new HashSet<>(titles(main)).size());
        scrollToEnd(main);
        // A second scroll reaches the end; "no more" shows and the count stays 17.
        assertEquals(17, titles(main).size());
        open(main, "Sports");
        assertEquals("Cricket: late wickets seal a narrow win", titles(main).get(0));

        // A second start with the network turned off reads the lists the first run saved.
        MainActivity again = AppDriver.start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
        open(again, "Sports");
        assertEquals("[Kabaddi league: new season starts on Friday, Young spinner named in the test squad, "
                + "Cricket: late wickets seal a narrow win]", titles(again).toString());
        assertEquals(again.getString(R.string.network_broken), ShadowToast.getTextOfLatestToast());
        open(again, "India");
        assertEquals("[State elections: polling dates announced, Earn coins for every article you read, "
                + "New metro line opens for commuters, Monsoon reaches the west coast two days early]", titles(again).toString());
        open(again, "World");
        // World was never opened online, so nothing was saved for it and its list stays empty.
        assertTrue(titles(again).isEmpty());
    }
}

package com.wellaren.lopscoop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Search: the server's hot keywords, a typed keyword's results kept in the history, a hot keyword's results, the
 * empty result, a result opened, and the history cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /** The rows of the newest results list on the search page. */
    private static RecyclerView results(Activity search) {
        List<RecyclerView> lists = AppDriver.find(search.findViewById(R.id.fl_fragment), RecyclerView.class);
        return lists.isEmpty() ? null : lists.get(lists.size() - 1);
    }

    private static void waitForResults(Activity search, String what, List<String> texts) {
        AppDriver.idleUntil(what, 10000, () -> results(search) != null && results(search).getAdapter().getItemCount() > 0
                && AppDriver.texts(results(search)).equals(texts));
    }

    private static List<String> hotKeywords(Activity search) {
        AppDriver.idleUntil("the hot keywords", 10000, () -> AppDriver.texts(search.findViewById(R.id.hotgrid)).size() >= 5);
        return AppDriver.texts(search.findViewById(R.id.hotgrid));
    }

    /** Taps a button of the results page's own search bar, which covers the search page's. */
    private static void tapOnResults(Activity search, int id) {
        View button = search.findViewById(R.id.fl_fragment).findViewById(id);
        assertTrue(button.isShown());
        button.performClick();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theSearchBoxTextIsSixteenSpOnADenseScreen() {
        MainActivity main = AppDriver.start();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = AppDriver.launchStarted();
        assertEquals(16 * search.getResources().getDisplayMetrics().scaledDensity, ((EditText) search.findViewById(R.id.et_search)).getTextSize(), 0.5f);
    }

    @Test
    public void searchFindsTypedAndHotKeywordsKeepsTheHistoryAndOpensAResult() {
        MainActivity main = AppDriver.start();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = AppDriver.launchStarted();
        assertEquals(Arrays.asList("cricket", "monsoon", "smartphone", "yoga", "elections"), hotKeywords(search));
        assertTrue(AppDriver.tap("Search"));
        assertEquals("search is empty", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("metro");
        assertTrue(AppDriver.tap("Search"));
        waitForResults(search, "the metro result", Arrays.asList("New metro line opens for commuters", "India"));

        // Cancel on the results page starts the search page anew, with the keyword in its history
        tapOnResults(search, R.id.text_cannel);
        Activity again = AppDriver.launchStarted();
        assertTrue(search.isFinishing());
        // a searched keyword that finds something joins the hot ones
        assertEquals(Arrays.asList("cricket", "monsoon", "smartphone", "yoga", "elections", "metro"), hotKeywords(again));
        assertEquals(Collections.singletonList("metro"), AppDriver.texts(again.findViewById(R.id.listView)));
        assertTrue(AppDriver.tap("cricket"));
        waitForResults(again, "the cricket results", Arrays.asList("Cricket: late wickets seal a narrow win", "Sports",
                "Last-over finish: every ball", "Sport clips", "Young spinner named in the test squad", "Sports",
                "Cricket final: the best moments", "Pictures"));
        EditText keyword = again.findViewById(R.id.searchnew);
        keyword.setText("zzzz");
        tapOnResults(again, R.id.text_search);
        waitForResults(again, "the empty result", Collections.emptyList());
        keyword.setText("cat");
        tapOnResults(again, R.id.text_search);
        waitForResults(again, "the cat results", Arrays.asList("Cat learns to open the fridge", "Funny",
                "Cricket final: the best moments", "Pictures"));

        assertTrue(AppDriver.tap("Cat learns to open the fridge"));
        Activity video = AppDriver.launchStarted();
        assertEquals("Cat learns to open the fridge", ((TextView) video.findViewById(R.id.item_video_title)).getText().toString());
        AppDriver.idleUntil("the recommendation", 10000,
                () -> AppDriver.texts(video.findViewById(R.id.recommend_list)).contains("Street magician fools the crowd"));

        // the typed keywords are kept, newest first, until Clear
        video.finish();
        tapOnResults(again, R.id.text_cannel);
        Activity third = AppDriver.launchStarted();
        hotKeywords(third);
        View history = third.findViewById(R.id.listView);
        assertEquals(Arrays.asList("cat", "zzzz", "metro"), AppDriver.texts(history));
        assertTrue(AppDriver.tap("Clear"));
        assertEquals(Collections.emptyList(), AppDriver.texts(history));
    }
}

package com.wellaren.lopscoop.common.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture set from the feed: its list of pictures, then the slide viewer from the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PicturesJobTest {

    @Test
    public void pictureListAndSlides() {
        MainActivity main = AppDriver.start();
        assertTrue(AppDriver.tap("Monsoon in pictures"));
        Activity set = AppDriver.launchOver(main);
        View screen = set.getWindow().getDecorView();
        // The list is checked for presence before get(0), which would throw while the set screen
        // is still empty.
        AppDriver.idleUntil("the pictures", 15000, () -> !AppDriver.find(screen, RecyclerView.class).isEmpty()
                && AppDriver.find(screen, RecyclerView.class).get(0).getChildCount() > 0);
        RecyclerView list = AppDriver.find(screen, RecyclerView.class).get(0);
        assertEquals(4, list.getAdapter().getItemCount());
        // Taps the second picture (index 1); the viewer must open on that same index with all 4
        // pictures.
        list.getChildAt(1).performClick();
        AppDriver.idleUntil("the slides", 10000, () -> !AppDriver.find(screen, ViewPager.class).isEmpty());
        ViewPager pager = AppDriver.find(screen, ViewPager.class).get(0);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}

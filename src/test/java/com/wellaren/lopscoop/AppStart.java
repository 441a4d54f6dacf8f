package com.wellaren.lopscoop;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README: mvn -B test -Dtest=AppStart): the backend stand-in, the app started from its launcher
 * icon as a user does on the first run, what the main screen then shows, and a second start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity main = AppDriver.start();
        // On the first run the answered questions are listed.
        System.out.println("[start] answered: " + AppDriver.answered);
        View screen = main.getWindow().getDecorView();
        TabLayout tabs = AppDriver.find(screen, TabLayout.class).get(0);
        StringBuilder channels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab texts are joined with " | ".
            channels.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("[screen] channels: " + channels);
        RecyclerView feed = AppDriver.find(screen, RecyclerView.class).get(0);
        // Only the items laid out on screen are children, so only they are printed.
        for (int i = 0; i < feed.getChildCount(); i++) {
            System.out.println("[screen] item: " + AppDriver.texts(feed.getChildAt(i)));
        }
        System.out.println("[screen] bottom bar: " + AppDriver.texts(AppDriver.find(screen, BottomNavigationBar.class).get(0)));
        // Second start in the same sandbox: answered should come back empty, as no first-run
        // question is asked again.
        AppDriver.start();
        System.out.println("[second start] answered: " + AppDriver.answered);
    }
}

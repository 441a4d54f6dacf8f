package com.wellaren.lopscoop.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.lopscoop.DetailJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.wellaren.lopscoop.lopscoop.DetailJobTest.MONSOON;
import static com.wellaren.lopscoop.lopscoop.DetailJobTest.back;
import static com.wellaren.lopscoop.lopscoop.DetailJobTest.home;
import static com.wellaren.lopscoop.lopscoop.DetailJobTest.open;
import static com.wellaren.lopscoop.lopscoop.DetailJobTest.toast;

/** Favourite and unfavourite articles on their detail pages; My Favourites lists what is favourited. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    private static List<String> favourites(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        assertTrue(AppDriver.tap("My Favourites"));
        // The fragment can be found by its tag before its view exists, so this waits for both.
        AppDriver.idleUntil("My Favourites", 10000, () -> main.getSupportFragmentManager().findFragmentByTag("My Favourites") != null
                && main.getSupportFragmentManager().findFragmentByTag("My Favourites").getView() != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("My Favourites").getView();
        AppDriver.idleUntil("the favourites", 10000, () -> !AppDriver.texts(page).isEmpty());
        return AppDriver.texts(page);
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "favreader", "secret12", true);
        home(main);
        Activity detail = open(main, MONSOON);
        detail.findViewById(R.id.menu_favorite).performClick();
        toast("Added to My Favourites");
        Activity next = open(detail, "New metro line opens for commuters");
        // Clears the first toast so the check after the next tap sees only the new one.
        ShadowToast.reset();
        next.findViewById(R.id.menu_favorite).performClick();
        toast("Added to My Favourites");
        back(next, detail);
        back(detail, main);
        List<String> shown = favourites(main);
        // The article favourited last heads the list.
        assertEquals("New metro line opens for commuters", shown.get(0));
        assertEquals(MONSOON, shown.get(3));

        detail = open(main, MONSOON);
        detail.findViewById(R.id.menu_favorite).performClick();
        toast("Removed from My Favourites");
        back(detail, main);
        View page = main.getSupportFragmentManager().findFragmentByTag("My Favourites").getView();
        // The page stayed in place behind the detail page, so a pull to refresh reloads it without
        // the removed article.
        AppDriver.pullToRefresh(page.findViewById(R.id.swipe_refresh_layout));
        AppDriver.idleUntil("the favourites without " + MONSOON, 10000, () -> !AppDriver.texts(page).contains(MONSOON));
        assertEquals("New metro line opens for commuters", AppDriver.texts(page).get(0));
    }

}

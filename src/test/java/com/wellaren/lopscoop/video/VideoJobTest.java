package com.wellaren.lopscoop.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.AppDriver;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Video: the video tab shows the server's video channels and each channel's videos; a video plays in its row and,
 * opened, on the detail page from where it was, with the item's title and its recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    @Test
    public void videoTabShowsTheChannelsAndAVideoPlaysOnInItsDetailPage() {
        MainActivity main = AppDriver.start();
        assertTrue(AppDriver.tap("Video"));
        AppDriver.idleUntil("the video channels", 10000, () -> main.findViewById(R.id.tabb) != null
                && ((TabLayout) main.findViewById(R.id.tabb)).getTabCount() == 3);
        TabLayout tabs = main.findViewById(R.id.tabb);
        assertEquals("Funny Music Sport clips", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        AppDriver.idleUntil("the Funny videos", 10000, () -> AppDriver.shown("Cat learns to open the fridge") != null);
        assertTrue(AppDriver.tap("Music"));
        AppDriver.idleUntil("the Music videos", 10000, () -> AppDriver.shown("Folk song performed on a mountain top") != null);

        View row = AppDriver.shown("Folk song performed on a mountain top");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_video_play).performClick();
        SimpleExoPlayer inRow = ((SimpleExoPlayerView) row.findViewById(R.id.item_play_view)).getPlayer();
        assertEquals(Player.STATE_READY, inRow.getPlaybackState());
        AppDriver.idleUntil("a second of the video", 5000, () -> inRow.getCurrentPosition() >= 1000);

        // a second tap at once is taken for the same one: one detail page opens
        row.findViewById(R.id.item_video_bottom).performClick();
        row.findViewById(R.id.item_video_bottom).performClick();
        Activity detail = AppDriver.launchStarted();
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("http://api.example:90/video/v303.mp4", detail.getIntent().getStringExtra("intent-video-url"));
        assertEquals("Folk song performed on a mountain top", ((TextView) detail.findViewById(R.id.item_video_title)).getText().toString());
        SimpleExoPlayer onPage = ((SimpleExoPlayerView) detail.findViewById(R.id.item_play_view)).getPlayer();
        assertTrue(onPage.getPlayWhenReady() && onPage.getCurrentPosition() >= 1000);
        // a tap on the video plays it in a new player, and the one before is released
        detail.findViewById(R.id.item_play_center).performClick();
        assertNotSame(onPage, ((SimpleExoPlayerView) detail.findViewById(R.id.item_play_view)).getPlayer());
        assertEquals(Player.STATE_IDLE, onPage.getPlaybackState());
        AppDriver.idleUntil("the recommendation", 10000,
                () -> AppDriver.texts(detail.findViewById(R.id.recommend_list)).contains("Tabla and guitar duet"));
    }
}

package com.wellaren.lopscoop.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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

/** Comments on an article: an empty one refused, two posted, listed, one liked. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    @Test
    public void commentAndLikeAComment() {
        MainActivity main = AppDriver.start();
        AppDriver.logIn(main, "commenter", "secret12", true);
        home(main);
        Activity detail = open(main, MONSOON);
        TextView count = detail.findViewById(R.id.tv_count);
        detail.findViewById(R.id.et_text).performClick();
        AppDriver.idleUntil("the comment box", 5000, () -> AppDriver.shown("Send") != null);
        assertTrue(AppDriver.tap("Send"));
        toast("a comment has 1 to 1024 characters");
        for (String comment : new String[]{"Good news for the farmers", "Stay safe, everyone"}) {
            detail.findViewById(R.id.et_text).performClick();
            AppDriver.idleUntil("the comment box", 5000, () -> AppDriver.shown("Send") != null);
            View box = AppDriver.shown("Send").getRootView();
            AppDriver.type(box, R.id.et_text_dialog, comment);
            ShadowToast.reset();
            assertTrue(AppDriver.tap("Send"));
            toast("Success");
        }
        assertEquals("2", count.getText().toString());

        count.performClick();
        Activity comments = AppDriver.launchOver(detail);
        ListView list = AppDriver.find(comments.getWindow().getDecorView(), ListView.class).get(0);
        AppDriver.idleUntil("the comments", 10000, () -> list.getChildCount() == 2);
        TextView likes = list.getChildAt(1).findViewById(R.id.comment_likenumb);
        list.getChildAt(1).findViewById(R.id.iv_like).performClick();
        AppDriver.idleUntil("the like", 10000, () -> "1".equals(likes.getText().toString()));
        // the liked row shown again for the other comment, as a scrolled list does, no longer shows the like
        ImageView like = list.getChildAt(1).findViewById(R.id.iv_like);
        Drawable liked = like.getDrawable();
        list.getAdapter().getView(0, list.getChildAt(1), list);
        assertNotSame(liked, like.getDrawable());
    }

}

package com.wellaren.lopscoop.lopscoop.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count shown beside an item's action (share, favourite, read); hidden while the count is 0.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // This size is in sp, while the padding below is in pixels.
        setTextSize(12);
        setPadding(4, 0, 4, 0);
        setVisibility(View.GONE);
    }

    /**
     * Adds the badge as the last child of the target.
     */
    public void setTargetView(LinearLayout target) {
        target.addView(this);
    }

    public void setBadgeCount(int count) {
        // The text is always set, but a count of zero or below keeps the badge hidden.
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}

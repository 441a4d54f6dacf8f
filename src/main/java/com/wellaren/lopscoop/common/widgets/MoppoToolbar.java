/*
 * A Toolbar that makes a one-time adjustment after its first layout pass. If the window draws
 * behind the status bar (API 19+, with both layout-stable and layout-fullscreen flags set), it
 * grows by the status-bar height and pads its top by the same amount, keeping its items below the
 * bar.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

public class MoppoToolbar extends Toolbar {

    private boolean statusBarPadded;


    public MoppoToolbar(Context context) {
        super(context);
    }

    public MoppoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoppoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag is set even when the condition fails. If the system UI flags are set only after
        // the first layout, no padding is ever added.
        if (!statusBarPadded) {
            if (Build.VERSION.SDK_INT >= 19 && (getWindowSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                int statusBarHeight = getStatusBarHeight();
                // For example, a 56 px toolbar with a 24 px status bar becomes 80 px tall with 24
                // px top padding. setPadding also zeroes any left, right and bottom padding, and
                // it requests a new layout so the height takes effect.
                getLayoutParams().height = getHeight() + statusBarHeight;
                setPadding(0, statusBarHeight, 0, 0);
            }
            statusBarPadded = true;
        }
    }

    private int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks the platform's status bar dimension up by name. If the resource is not found, the
        // result is 0 and no visible change follows.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}

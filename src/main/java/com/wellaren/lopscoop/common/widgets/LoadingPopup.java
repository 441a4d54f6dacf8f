package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator shown over the screen while something loads; it takes no touches.
 */
public class LoadingPopup extends PopupWindow {

    public LoadingPopup(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        // The popup is not touchable, so touches pass to the window beneath and loading never
        // blocks input.
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}

/*
 * A ViewPager whose touch and intercept handling runs the base logic but swallows any
 * IllegalArgumentException it throws. In that case it answers false, so the event counts as
 * neither consumed nor intercepted.
 */
package com.wellaren.lopscoop.common.image.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LiumViewPage extends ViewPager {
    public LiumViewPage(Context context) {
        super(context);
    }

    public LiumViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false when the base call throws, so the caller sees the event as unhandled.
        boolean value = false;
        try {
            value = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
        }
        return value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean value = false;
        try {
            value = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        return value;
    }
}

/*
 * A ViewPager whose swiping can be switched off with setCanScroll. While off, it neither
 * intercepts touches from its children nor pages in response to touches that reach it.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MoppoViewPage extends ViewPager {

    private boolean canScroll=true;

    public MoppoViewPage(Context context) {
        super(context);

    }

    public MoppoViewPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public boolean getCanScroll(){
        return canScroll;
    }
    public void setCanScroll(boolean canScroll){
        this.canScroll=canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves every gesture to the children while scrolling is disabled.
        if (getCanScroll()) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (canScroll){
            return super.onTouchEvent(motionEvent);
        }
        else{
            // The touch is consumed but ViewPager never sees it, so no drag or page change starts.
            // Only touch handling checks the flag; page changes made in code are not blocked.
            return true;
        }
    }
}

/*
 * A LinearLayout that draws a growing circle over whichever clickable, enabled child is touched,
 * and delays that child's click so the ripple can show. On ACTION_DOWN, dispatchTouchEvent finds
 * the child and starts the ripple. dispatchDraw then grows the radius and schedules a redraw every
 * frameDelay ms, clipped to the child's bounds. On ACTION_UP, the child's own gesture is cancelled
 * and DelayedClickTask clicks it 60 ms later. The layout's own performClick is deferred 400 ms
 * through run().
 */
package com.wellaren.lopscoop.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellaren.lopscoop.R;

import java.util.Iterator;

public class RippleEffectLayout extends LinearLayout implements Runnable {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = 0;

    private float touchX;
    private float touchY;
    /**
     * The shorter side sets both the growth step (one eighth) and the point where growth speeds up
     * (half).
     */
    private int minSide;
    private int maxSide;
    private int viewWidth;
    private int viewHeight;
    private View touchedView;

    /**
     * This layout's screen position. It is refreshed on every layout and every ripple frame, and
     * used to turn child screen positions into local coordinates.
     */
    private int[] parentLocation = new int[2];

    private boolean rippling = false;
    private boolean pressed = false;

    /**
     * Milliseconds between ripple frames.
     */
    private int frameDelay = 60;
    private int radiusStep;
    private int maxRadius;

    /**
     * One task instance is reused for every touch, so a later ACTION_UP overwrites the event held
     * by a task that has not run yet.
     */
    private DelayedClickTask clickTask = new DelayedClickTask();

    private boolean rippleEnabled = true;

    public RippleEffectLayout(Context context) {
        super(context);
        init();
    }

    public RippleEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RippleEffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.reveal_color));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (rippleEnabled) {
            // keep parent location for future uses
            getLocationOnScreen(parentLocation);
        }
    }

    /**
     * The caller must assign the touchedView field too, because dispatchDraw reads the field, not
     * this parameter. For a 200x80 child, radiusStep is 10. If the child's left edge is 20 and the
     * touch x is 50, touchXAbsolute is 30 and maxRadius is max(30, 170) = 170, the distance to the
     * farther horizontal edge.
     */
    private void startRipple(MotionEvent event, View touchedView) {
        touchX = event.getX();
        touchY = event.getY();

        viewWidth = touchedView.getMeasuredWidth();
        viewHeight = touchedView.getMeasuredHeight();
        minSide = Math.min(viewWidth, viewHeight);
        maxSide = Math.max(viewWidth, viewHeight);
        radius = 0;
        rippling = true;
        pressed = true;
        radiusStep = minSide / 8;

        int[] location = new int[2];
        touchedView.getLocationOnScreen(location);
        int left = location[0] - parentLocation[0];
        int touchXAbsolute = (int) touchX - left;
        maxRadius = Math.max(touchXAbsolute, viewWidth - touchXAbsolute);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippling && viewWidth > 0 && touchedView != null) {
            // Growth quadruples once the radius passes half the shorter side. With step 10 and
            // minSide 80, the radii run 10, 20, 30, 40, 50, then 90, 130, 170, 210.
            if (radius > minSide/2) {
                radius += radiusStep * 4;
            } else {
                radius += radiusStep;
            }

            int left, top, right, bottom;

            // keep parent location for future uses
            getLocationOnScreen(parentLocation);

            // child view location
            int[] location = new int[2];
            touchedView.getLocationOnScreen(location);
            left = location[0] - parentLocation[0];
            top = location[1] - parentLocation[1];
            right = left + touchedView.getMeasuredWidth();
            bottom = top + touchedView.getMeasuredHeight();

            // draw ripple
            canvas.save();
            // Clipping to the child's rectangle keeps the circle from spilling onto neighbours.
            canvas.clipRect(left, top, right, bottom);
            canvas.drawCircle(touchX, touchY, radius, paint);
            canvas.restore();

            // ripple end
            if (radius <= maxRadius) {
                postInvalidateDelayed(frameDelay, left, top, right, bottom);
            } else if (pressed == false) {
                rippling = false;
                postInvalidateDelayed(frameDelay, left, top, right, bottom);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (rippleEnabled) {
            final int action = event.getAction();
            // raw screen coordinates
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // No ripple starts unless a clickable, enabled child is under the finger.
                    // pressed then stays false, so the matching ACTION_UP goes through unchanged.
                    View childView = findTouchedView(this, x, y);
                    if (childView == null || !childView.isClickable() || !childView.isEnabled()) {
                        break;
                    }
                    touchedView = childView;
                    startRipple(event, childView);
                    postInvalidateDelayed(frameDelay);
                    break;
                case MotionEvent.ACTION_UP:
                    // An ACTION_UP with no ripple started is dispatched normally, so the child
                    // clicks at once.
                    if (!pressed) {
                        break;
                    }
                    pressed = false;
                    postInvalidateDelayed(frameDelay);
                    // unify the delay of click action
                    clickTask.event = event;
                    // The child gets ACTION_CANCEL instead of ACTION_UP, so its click comes
                    // only from clickTask 60ms later.
                    postDelayed(clickTask, 60);
                    // Children receive a copy turned into ACTION_CANCEL, which clears their
                    // pressed state without a click. The copy is recycled right after dispatch.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // Don't call touchedView.performClick(); immediately.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture clears pressed so the ripple can finish, and is then
                    // passed on to the children.
                    pressed = false;
                    postInvalidateDelayed(frameDelay);
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the first view in getTouchables order whose bounds contain the point, or null if
     * none does.
     */
    private View findTouchedView(View view, int x, int y) {
        Iterator<View> iterator = view.getTouchables().iterator();
        while (iterator.hasNext()) {
            View childView = iterator.next();
            if (isTouchInside(childView, x, y)) {
                return childView;
            }
        }
        return null;
    }

    /**
     * Uses the view's screen position and measured size. All four edges count as inside.
     */
    private boolean isTouchInside(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return view.isClickable() //
                && rawY >= top && rawY <= bottom //
                && rawX >= left && rawX <= right;
    }

    @Override
    public boolean performClick() {
        // The click listener runs 400 ms later through run(). When rippleEnabled is false nothing
        // is posted, and true is returned in both cases.
        if (rippleEnabled) {
            // Use the delay of ripple effect.
            postDelayed(this, 400);
        }
        return true;
    }

    @Override
    public void run() {
        // Calls View's own performClick, which is what invokes this layout's click listener.
        super.performClick();
    }


    private class DelayedClickTask implements Runnable {
        public MotionEvent event;

        @Override
        public void run() {
            // Runs 60 ms after ACTION_UP. It clicks only if the child is still enabled and the
            // release point lies within the child's current bounds.
            if (touchedView != null && touchedView.isEnabled()) {
                // child view could be changed
                if (isTouchInside(touchedView, (int) event.getRawX(), (int) event.getRawY())) {
                    touchedView.performClick();
                }
            }
        }
    }

}

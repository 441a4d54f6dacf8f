/*
 * A ProgressBar drawn a quarter turn counter-clockwise so that it fills from bottom to top.
 * onSizeChanged passes the width and height to the superclass swapped, so the bar is sized as if
 * horizontal. onDraw rotates the canvas -90 degrees and shifts it by the height so that horizontal
 * drawing lands inside the view.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar
{
    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context)
    {
        super(context);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For a view 20 wide and 200 tall, the superclass lays out a 200-long horizontal bar,
        // matching the rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is not swapped; the view keeps the width and height the layout gives it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90.0F);
        // The shift makes the bar's start map to the bottom edge and its end to the top. A point
        // at x along the bar lands at screen y = height - x.
        canvas.translate(-getHeight(), 0.0F);
        super.onDraw(canvas);
    }
}

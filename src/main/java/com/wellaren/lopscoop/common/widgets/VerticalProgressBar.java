package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Draws a horizontal ProgressBar turned upright, so progress fills from the bottom up.
 */
public class VerticalProgressBar extends ProgressBar
{
    public VerticalProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public VerticalProgressBar(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public VerticalProgressBar(Context paramContext)
    {
        super(paramContext);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped, so the superclass sizes its drawable as a horizontal bar
        // whose length is the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    protected synchronized void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }

    protected synchronized void onDraw(Canvas paramCanvas) {
        // After the rotation and the -height shift, drawn x = 0 lands at the bottom edge and x =
        // height at the top, so progress grows upward.
        paramCanvas.rotate(-90.0F);
        paramCanvas.translate(-getHeight(), 0.0F);
        super.onDraw(paramCanvas);
    }
}

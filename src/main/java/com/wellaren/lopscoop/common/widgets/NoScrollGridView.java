/*
 * A GridView that is measured as tall as all its rows, rather than limited by its parent, so it
 * can sit inside a scrolling parent without scrolling itself.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.widget.GridView;

@Keep
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 stays inside the measure spec's size bits, leaving the AT_MOST
        // mode intact. It is large enough that GridView reports its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

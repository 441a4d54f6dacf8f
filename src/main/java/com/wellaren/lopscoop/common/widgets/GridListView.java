/*
 * A GridView whose measured height is the full height of all its rows, so inside a ScrollView it
 * shows every item instead of scrolling by itself.
 */
package com.wellaren.lopscoop.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 此GridView是自定义的gridview，使其嵌套在ScrollView内不出现显示不全的情况
 */
public class GridListView extends GridView {
    public GridListView(Context context) {
        super(context);
    }

    public GridListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GridListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can carry. With AT_MOST, GridView measures every row and takes their total
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

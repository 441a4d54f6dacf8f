package com.wellaren.lopscoop.common.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given pixels around every cell of a grid list, so neighbouring cells sit that far
 * apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each cell gets half the gap on every side, so two neighbours together are `spacing`
        // apart. The outer edges get only half. An odd value loses a pixel: 9 gives 4 + 4.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}

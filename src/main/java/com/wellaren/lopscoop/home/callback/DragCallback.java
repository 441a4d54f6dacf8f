/*
 * Drag-only ItemTouchHelper callback for reordering RecyclerView items, with swiping turned off.
 * Long-press dragging is off until setDragEnabled(true) is called. Grids allow moves in four
 * directions, other layouts only up and down. A move is allowed only between items of the same
 * view type, and the supplied SwapChecker gets the final say.
 */
package com.wellaren.lopscoop.home.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragCallback extends ItemTouchHelper.Callback {

    /**
     * Receives adapter positions of the dragged item and the item under it and returns whether the
     * move is allowed.
     */
    public interface SwapChecker {
        boolean canSwap(int source, int target);
    }

    private final SwapChecker swapChecker;
    /**
     * Starts false, so long-press dragging is off until enabled.
     */
    private boolean dragEnabled;

    public DragCallback(SwapChecker swapChecker) {
        this.swapChecker = swapChecker;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so items can be dragged but never swiped away.
        return makeMovementFlags(computeDirectionFlags(recyclerView), 0);
    }

    //grid layouts move in all four directions, others only vertically
    private int computeDirectionFlags(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final int dragFlags;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            // move in grid
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT;
        } else {
            // move in linear
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return dragFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Items of different view types never swap, and the checker is not even asked. The
        // positions passed on may be RecyclerView.NO_POSITION (-1) if a holder is waiting for
        // layout.
        return  !hasDifferentViewType(current, target) && swapChecker.canSwap(current.getAdapterPosition(), target.getAdapterPosition());
    }

    private boolean hasDifferentViewType(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return current.getItemViewType() != target.getItemViewType();
    }

    /**
     * Never called, because no swipe directions are enabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

}

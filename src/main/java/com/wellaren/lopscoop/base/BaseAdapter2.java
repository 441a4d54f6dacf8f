/*
 * A generic RecyclerView adapter base that keeps a mutable item list, with optional header and
 * footer slots counted into getItemCount. Subclasses supply the view types; onBindViewHolder makes
 * types 1 and 2 span every column of a staggered grid. insertItem, appendItems and removeItem
 * change the list and then send the matching fine-grained notification. prependItems tells an
 * optional listener how many items are coming, inserts them at the front and refreshes the whole
 * list. showFooter and hideFooter flip the footer flag before notifying, so getItemCount already
 * reflects the new state.
 */
package com.wellaren.lopscoop.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, which may be null; while it is null getItemCount reports 0 even if the header
     * or footer flag is set.
     */
    protected List<T> items;

    protected boolean hasHeader;
    public boolean hasFooter;

    protected OnItemImageClickListener itemListener;
    private int selectedIndex = -1;

    /**
     * Package-private, so it can only be assigned from this package; it receives the size of each
     * prepended batch.
     */
    OnPrependListener prependListener;

    public interface OnPrependListener {
        void onPrepended(int count);
    }

    protected BaseAdapter2(List<T> items) {
        this.items = items;
    }

    public void setItemListener(OnItemImageClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public long getItemId (int position) {
        // The id is the adapter position, so it follows the slot and not the item that occupies
        // it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // items of view type 1 or 2 span all columns of a staggered grid
        if ((getItemViewType(position) == 1) || getItemViewType(position) ==
                2) {
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams)
                        holder.itemView.getLayoutParams();
                p.setFullSpan(true);
            }
        }
    }

    protected View inflateItemView(ViewGroup parent, int viewType) {
        // The viewType value is used directly as the layout resource id; attachToRoot is false so
        // RecyclerView can add the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Example: 5 items with both a header and a footer gives 7.
        int itemCount = items.size();

        if (hasFooter) {
            itemCount = itemCount + 1;
        }

        if (hasHeader) {
            itemCount = itemCount + 1;
        }

        return itemCount;
    }

    protected boolean isLastItem(int position) {
        // Both this and isLastPosition test against the full count, header and footer included.
        return getItemCount() - 1 == position;
    }

    protected boolean isLastPosition(int position) {
        return getItemCount() - 1 == position;
    }

    public void insertItem(int position, T item) {
        if(items == null) {
            items = new ArrayList<>();
        }
        // The list index is passed unchanged to notifyItemInserted as the adapter position.
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Adds a list of items at the start of the list.
     */
    public void prependItems(List<T> newItems) {
        if(items == null) {
            // The caller's list becomes the backing list itself, and no notification is sent in
            // this branch.
            setItems(newItems);
        } else {
            if (prependListener != null) {
                // The listener runs before the new items are added to the list.
                prependListener.onPrepended(newItems.size());
            }
            int itemCount = items.size();
            items.addAll(0, newItems);
            // The whole list is refreshed instead of notifying a range insert at position 0.
            notifyDataSetChanged();
        }

    }

    public void appendItems(List<T> newItems) {
        // Does nothing when the list is null.
        if(items != null) {
            // The size is captured before addAll so it marks the first new index; for example, 10
            // items plus 3 new notifies a range starting at 10 with count 3.
            int itemCount = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(itemCount, newItems.size());
        }

    }

    public void removeItem(int position) {
        // Assumes a non-null list with a valid index; List.remove throws otherwise.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Sends no notification, so the caller must refresh the adapter.
        this.items = items;
    }

    public void showFooter() {
        hasFooter = true;
        // With the flag now set, getItemCount() - 1 is the footer slot; for example, 4 items and
        // no header puts the footer at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void hideFooter() {
        hasFooter = false;
        // With the flag now cleared, getItemCount() equals the old footer position.
        notifyItemRemoved(getItemCount());
    }

}

package com.wellaren.lopscoop.lopscoop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellaren.lopscoop.base.BaseAdapter2;
import com.wellaren.lopscoop.base.listener.OnItemClickListener;
import com.wellaren.lopscoop.home.callback.DragCallback;
import com.wellaren.net.bean.ChanelBean;

import java.util.Collections;
import java.util.List;

/**
 * A grid of channel names for the channel editor. Type 0 is the user's own channels, which can be
 * reordered by dragging once an edit listener is set; type 1 is the channels that can be added.
 */
public class NewsChannelAdapter extends BaseAdapter2<ChanelBean> implements DragCallback.SwapChecker {

    private final int type;
    private OnItemClickListener clickListener;

    public NewsChannelAdapter(List<ChanelBean> channels, int type) {
        super(channels);
        this.type = type;
    }

    public List<ChanelBean> getChannels() {
        return items;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only switches dragging on in the given callback. The adapter keeps no reference to the
     * callback.
     */
    public void setEditListener(DragCallback callback) {
        callback.setDragEnabled(true);
    }

    /**
     * Called for every step of a drag. It moves the item in the backing list at once and always
     * accepts, so getChannels already returns the new order.
     */
    @Override
    public boolean canSwap(int source, int target) {
        Collections.swap(items, source, target);
        notifyItemMoved(source, target);
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setPadding(8, 24, 8, 24);
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Channels that can be added (type 1) are shown with a leading "+ ".
        String name = items.get(position).getName();
        ((TextView) holder.itemView).setText(type == 1 ? "+ " + name : name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at click time rather than at bind time, so it follows
                    // moves made by dragging. It is NO_POSITION (-1) while the item is being
                    // removed.
                    clickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }
}

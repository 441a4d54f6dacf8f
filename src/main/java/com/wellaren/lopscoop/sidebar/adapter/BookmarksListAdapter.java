/*
 * Shows a list of ContentBean items as bookmark rows in a RecyclerView, with an optional footer
 * row as the last item. getItemViewType returns 1 for the footer and 0 otherwise, and
 * onCreateViewHolder picks the layout from that value. Binding fills only bookmark rows with
 * title, click count, time, thumbnail and a delete button. When an item's delete flag is on, the
 * row rocks with a rotation animation that is built once, kept in the row view's tag, and
 * restarted or ended on later binds. Delete taps go to the registered BookmarkDeleteListener,
 * throttled by one shared last-tap time.
 */
package com.wellaren.lopscoop.sidebar.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseAdapter2;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.ImageUtils;
import com.wellaren.net.bean.ContentBean;

/**
 * 喜好页面的adapter
 */
public class BookmarksListAdapter extends BaseAdapter2<ContentBean> {
    /**
     * Milliseconds of the most recent delete tap, whether or not it was let through. It starts at
     * 0, so the first tap always passes.
     */
    private long lastClickTime = 0;

    private Context context;

    private BookmarkDeleteListener deleteListener;

    public BookmarksListAdapter(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed. A bad item therefore leaves the
        // row showing whatever an earlier bind put there, instead of crashing the list.
        try {
            dispatchBind(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 为底部加载项，0 为普通条目
        return hasFooter && isLastItem(position) ? 1 : 0;
    }

    private void dispatchBind(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through here, since there is nothing to fill in them.
        if (holder instanceof ViewHolderBookmark) {
            bindBookmark((ViewHolderBookmark) holder, position);
        }
    }

    private void bindBookmark(ViewHolderBookmark holder, int position) {
        final ContentBean content = items.get(position);

        String title = content.getTitle();
        title = title == null ? content.getTitle() : title;
        holder.tvBookTitle.setText(title);
        // Appending an empty string turns the count into text. setText then gets a string rather
        // than a number it could read as a resource id.
        holder.tvBookCount.setText(content.getClickNum() + "");
        holder.tvBookTime.setText(content.getOnlineTimeTrans());
        // A new listener is made on every bind, so it captures the position this row has right
        // now.
        holder.ivBookDelete.setOnClickListener(new BookmarkDeleteClickListener(position));

        if (content.is_delete_visible()) {
            holder.ivBookDelete.setVisibility(View.VISIBLE);
            // 添加动画
            if (holder.rootView.getTag() == null) {
                AnimatorSet animatorSet = new AnimatorSet();
                // The rotation goes to 3 degrees and repeats forever, reversing each time, so the
                // row rocks back and forth.
                ObjectAnimator traslation_right = ObjectAnimator.ofFloat(holder.rootView, "rotation", 3f);
                traslation_right.setRepeatCount(ValueAnimator.INFINITE);
                traslation_right.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator traslation_left = ObjectAnimator.ofFloat(holder.rootView, "rotation", 0f);
                traslation_left.setRepeatCount(ValueAnimator.INFINITE);
                traslation_left.setRepeatMode(ValueAnimator.REVERSE);
                // A duration set on the AnimatorSet overrides each child's duration, so every
                // swing takes 300 ms.
                animatorSet.setDuration(300);
                animatorSet.play(traslation_left).after(traslation_right);
                animatorSet.start();
                // Keeping the set in the tag lets a recycled view reuse it, so new animators do
                // not pile up on the same view.
                holder.rootView.setTag(animatorSet);
            } else {
                AnimatorSet animatorSet = (AnimatorSet) holder.rootView.getTag();
                // The set is restarted only when it is stopped, for example after it was ended
                // while the flag was off.
                if (animatorSet != null && (!animatorSet.isRunning())) {
                    animatorSet.start();
                }
            }

        } else {
            // 取消动画效果
            holder.ivBookDelete.setVisibility(View.GONE);
            // The set is ended but stays in the tag, so the next bind with the flag on can start
            // it again.
            AnimatorSet animatorSet = (AnimatorSet) holder.rootView.getTag();
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.end();
            }
        }

        String url = ImageUtils.replaceThumbnailName(content.getThumbnail(), content.getShowType());
        ImageLoader.loadRectImageWithFallback(context, url, holder.ivBookPhoto);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBookmark holder;
        RecyclerView.ViewHolder baseViewHolder;
        View view;
        // Footer rows get their own layout and no click listener.
        if (viewType == 1) {
            view = inflateItemView(parent, R.layout.item_news_footer);
            baseViewHolder = new BookmarkFooterViewHolder(view);
        } else {
            view = inflateItemView(parent, R.layout.fragment_bookmark_item);
            holder = new ViewHolderBookmark(view);
            baseViewHolder = holder;
            // The click listener is attached once, when the holder is created. It reads the
            // position at click time, so it stays right after the view is recycled.
            setItemClickListener(baseViewHolder, holder.ivBookPhoto);
        }
        return baseViewHolder;
    }

    private void setItemClickListener(final RecyclerView.ViewHolder holder, final ImageView imageView) {
        // If itemListener is still null when a holder is made, that row never gets a click
        // listener, even if one is set later.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemImageClick(view, holder.getLayoutPosition(), false, imageView);
                }
            });
        }
    }

    /**
     * 删除每个item的点击监听器
     */
    private class BookmarkDeleteClickListener implements android.view.View.OnClickListener {

        /**
         * The position the row had when it was bound. It is passed unchanged to onDeleteClick.
         */
        final int position;

        public BookmarkDeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Any exception from the callback, including one raised when no delete listener is
            // set, is printed and ignored.
            try {
                boolean allowed = isClickAllowed();
                if (allowed) {
                    deleteListener.onDeleteClick(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDeleteListener(BookmarkDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Lets a tap through only if at least 1500 ms have passed since the previous tap, and records
     * every tap. With taps at 1000, 2000 and 3600 ms: the tap at 2000 is dropped (1000 ms gap) but
     * still moves the mark to 2000, and the tap at 3600 passes (1600 ms gap).
     */
    private boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= 1500;
        lastClickTime = now;
        return allowed;
    }

    /**
     * 删除的回调
     */
    public interface BookmarkDeleteListener {
        void onDeleteClick(int position);
    }

    /**
     * 监听item 的点击事件
     */
    public interface BookmarkItemClickListener extends OnItemImageClickListener {
    }

    public class ViewHolderBookmark extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_book_photo)
        ImageView ivBookPhoto;
        @BindView(R.id.tv_book_title)
        TextView tvBookTitle;
        @BindView(R.id.tv_book_count)
        TextView tvBookCount;
        @BindView(R.id.tv_book_time)
        TextView tvBookTime;
        @BindView(R.id.iv_book_delete)
        ImageView ivBookDelete;

        /**
         * This is the same view as itemView. Its tag carries the row's AnimatorSet from one bind
         * to the next.
         */
        final View rootView;

        public ViewHolderBookmark(View itemView) {
            super(itemView);
            // Binding must happen here, before the adapter reads any of the holder's view fields.
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    public class BookmarkFooterViewHolder extends RecyclerView.ViewHolder {
        public BookmarkFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}

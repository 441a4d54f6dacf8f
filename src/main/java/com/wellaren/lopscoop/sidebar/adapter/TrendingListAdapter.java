/*
 * Shows ContentBean items as ranked trending rows, with an optional footer row as the last item.
 * Each row shows a rank badge, title, click count, favourite state and thumbnail. The first two
 * positions get their own badges and no number; every later position gets a common badge and its
 * 1-based rank. Row taps go to the base adapter's itemListener, attached when the holder is
 * created. Taps on the love and share icons go to the TrendingActionListener, together with the
 * item that was bound.
 */
package com.wellaren.lopscoop.sidebar.adapter;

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
 * 趋势adapter
 * <p/>
 */
public class TrendingListAdapter extends BaseAdapter2<ContentBean> implements View.OnClickListener {

    private Context context;

    private TrendingActionListener actionListener;

    public TrendingListAdapter(Context context) {
        super(null);
        this.context = context;
    }

    /**
     * Footer rows are skipped, so only trending rows are filled.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderTrending) {
            bindTrending((ViewHolderTrending) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1 为底部加载项，0 为普通条目
        return hasFooter && isLastItem(position) ? 1 : 0;
    }

    private void bindTrending(ViewHolderTrending holder, final int position) {
        // A null list or a null item leaves the row as it is, without binding.
        if (items == null) return;
        final ContentBean content = items.get(position);
        if (content == null) return;
        String title = content.getTitle();
        title = title == null ? content.getTitle() : title;

        int bg = R.mipmap.bg_order_custom;
        // Position 0 gets bg_order_one and position 1 gets bg_order_two, both with empty text.
        // Position 5 gets the common badge and shows "6".
        if (position < 2) {
            bg = position == 0 ? R.mipmap.bg_order_one : R.mipmap.bg_order_two;
            // The text is cleared on purpose, because a recycled holder may still show a number
            // from a later position.
            holder.tvTrendingOrderNum.setText("");
        } else {
            holder.tvTrendingOrderNum.setText((position + 1) + "");
        }

        // 是否喜欢
        int iconRes = R.mipmap.icon_favorite_trending;
        // The selected heart icon is shown only when the item is marked as a favourite.
        iconRes = content.getIs_favor() ? R.mipmap.icon_favorite_trending_selected
                : iconRes;
        holder.ivTrendingLove.setImageResource(iconRes);
        holder.ivTrendingOrder.setImageResource(bg);
        holder.tvTrendingTitle.setText(title + "");
        holder.tvTrendingCount.setText(content.getClickNum() + "");

        // Both icons share one listener class. It tells share from love by the id of the tapped
        // view.
        holder.ivTrendingLove.setOnClickListener(new TrendingActionClickListener(content));
        holder.ivTrendingShare.setOnClickListener(new TrendingActionClickListener(content));

        String url = ImageUtils.replaceThumbnailName(content.getThumbnail(), content.getShowType());
        ImageLoader.loadRectImageWithFallback(context, url, holder.ivTrendingPhoto);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderTrending holder;
        RecyclerView.ViewHolder baseViewHolder;
        View view;
        if (viewType == 1) {
            view = inflateItemView(parent, R.layout.item_news_footer);
            baseViewHolder = new TrendingFooterViewHolder(view);
        } else {
            view = inflateItemView(parent, R.layout.fragment_trending_item);
            holder = new ViewHolderTrending(view);
            baseViewHolder = holder;
            // Trending rows always pass false for highlight.
            setItemClickListener(baseViewHolder, false, holder.ivTrendingPhoto);
        }
        return baseViewHolder;
    }

    private void setItemClickListener(final RecyclerView.ViewHolder holder, final boolean highlight, final ImageView imageView) {
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows the holder when it is
                    // recycled.
                    itemListener.onItemImageClick(view, holder.getLayoutPosition(), highlight, imageView);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void setActionListener(TrendingActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 喜欢和分享的点击事件
     */
    private class TrendingActionClickListener implements View.OnClickListener {
        /**
         * The item captured at bind time. It is the one passed to the callback, even if the list
         * changes afterwards.
         */
        ContentBean content;

        public TrendingActionClickListener(ContentBean content) {
            this.content = content;
        }

        @Override
        public void onClick(View v) {
            // Taps on views with any other id are ignored.
            switch (v.getId()) {
                case R.id.iv_trending_share:
                    actionListener.onShareClick(v, content);
                    break;
                case R.id.iv_trending_love:
                    actionListener.onLoveClick(v, content);
                    break;
            }
        }
    }

    public interface TrendingActionListener {
        void onShareClick(View v, ContentBean content);

        void onLoveClick(View v, ContentBean content);
    }

    /**
     * 监听item 的点击事件
     */
    public interface TrendingItemClickListener extends OnItemImageClickListener {
    }

    public class TrendingFooterViewHolder extends RecyclerView.ViewHolder {
        public TrendingFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The view fields are filled by ButterKnife through the generated binding class when the
     * holder is constructed.
     */
    public class ViewHolderTrending extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_trending_photo)
        ImageView ivTrendingPhoto;
        @BindView(R.id.tv_trending_title)
        TextView tvTrendingTitle;
        @BindView(R.id.tv_trending_count)
        TextView tvTrendingCount;
        @BindView(R.id.iv_trending_share)
        ImageView ivTrendingShare;
        @BindView(R.id.iv_trending_love)
        ImageView ivTrendingLove;
        @BindView(R.id.iv_trending_order)
        ImageView ivTrendingOrder;
        @BindView(R.id.tv_trending_order_num)
        TextView tvTrendingOrderNum;

        public ViewHolderTrending(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

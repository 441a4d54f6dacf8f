/*
 * Adapts a list of SearchChanelBean search results to a RecyclerView. getItemViewType classifies
 * each position into a numeric code, onCreateViewHolder turns that code into a layout and a holder
 * class, and onBindViewHolder hands the holder to bindHolder, which fills search-result rows and
 * recommend-ad rows. The data list, footer flag, click listener and inflation helper are inherited
 * from BaseAdapter2. Shared state includes a single AdLoader created on the first ad bind and a
 * flag that switches how a result's time label is used. Video holders release their ExoPlayer
 * through onViewRecycled or stopPlayback.
 */
package com.wellaren.lopscoop.search.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseAdapter2;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.search.view.DeleteReasonListener;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.ImageUtils;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.util.toast.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter2<SearchChanelBean> {
    /**
     * Starts at -1, meaning no selection; in this class only the getter reads it.
     */
    private int selectedPosition = -1;
    /**
     * Created by the first bindRecommendAd call and reused afterwards; null until an ad row has
     * been bound.
     */
    AdLoader strategy;
    /**
     * Used for resources, image loading and the ad loader; supplied by the constructor.
     */
    private Context context;
    private int scrollPosition;
    /**
     * bindSearchHolder reads this through isCategoryMode each time a row is bound.
     */
    private boolean categoryMode;
    /**
     * 视频播放
     */
    private List<SimpleExoPlayer> players;
    private List<Integer> visibleIndexes;
    private VideoPlayerController videoHelper;
    private RecyclerView.ViewHolder currentHolder;
    private SimpleExoPlayerView playerView;

    public SearchListAdapter(Context context) {
        super(null);
        this.context = context;
        this.players = new ArrayList<>();
        this.visibleIndexes = new ArrayList<>();
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public VideoPlayerController getVideoHelper() {
        return videoHelper;
    }

    public RecyclerView.ViewHolder getCurrentHolder() {
        return currentHolder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public SimpleExoPlayerView getPlayerView() {
        return playerView;
    }

    public boolean isCategoryMode() {
        return categoryMode;
    }

    /**
     * Takes effect on the next bind of each search row; rows already bound keep their current look
     * until they are rebound.
     */
    public void setCategoryMode(boolean categoryMode) {
        this.categoryMode = categoryMode;
    }

    /**
     * Codes 10, 20, 30, 70, 80, 120 and 130 get an item click listener whose image argument is
     * that holder's main thumbnail; the video codes 40 and 90, the ad codes and the footer get
     * none. Any code without its own case, including 60 from getItemViewType, falls to default and
     * gets the small layout with ViewHolderDefault and its click listener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {

            case 30:
                view = inflateItemView(parent, R.layout.fragment_list_item_wide);
                holder = new ViewHolderWide(view);
                setClickListener(holder, false, ((ViewHolderWide) holder).ivWideThumbnail);
                break;
            case 10:
                view = inflateItemView(parent, R.layout.fragment_list_item_multi);
                holder = new ViewHolderMulti(view);
                setClickListener(holder, false, ((ViewHolderMulti) holder).ivMultiThumbnail1);
                break;
            case 40:
                view = inflateItemView(parent, R.layout.fragment_list_item_video);
                holder = new ViewHolderVideo(view);
                break;
            case 20:
                view = inflateItemView(parent, R.layout.fragment_list_item_big);
                holder = new ViewHolderBig(view);
                setClickListener(holder, false, ((ViewHolderBig) holder).ivBigThumbnail);
                break;
            // default sits mid-switch but only catches unmatched codes; 1 and 2 below still reach
            // the footer case, because Java matches case labels regardless of their order.
            default:
                view = inflateItemView(parent, R.layout.fragment_list_item_small);
                holder = new ViewHolderDefault(view);
                setClickListener(holder, false, ((ViewHolderDefault) holder).ivThumbnail);
                break;
            case 1:
            case 2:
                view = inflateItemView(parent, R.layout.item_news_footer);
                holder = new FooterViewHolder(view);
                break;
            case 102:
                view = inflateItemView(parent, R.layout.recommend_list_item_small_ad);
                holder =
                        new ContentListAdapter.ViewHolderRecommendAd(view);
                // The ad row is given full width and a height of one pixel, so as created it takes
                // almost no space in the list.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1));
                break;
            case 80:
                view = inflateItemView(parent, R.layout.recommend_list_item_small);
                holder = new ViewHolderRecommend(view);
                setClickListener(holder, false, ((ViewHolderRecommend) holder).ivThumbnail);
                break;
            case 100:
                // Ad rows 100 and 110 are built in code rather than inflated; they differ only in
                // the show type string passed to setmAdShowType.
                AdContentListView adContentView = new AdContentListView(parent.getContext());
                adContentView.setmAdShowType("wide");
                holder =
                        new AdViewHolder(adContentView);
                break;
            case 110:
                AdContentListView adViewSmall = new AdContentListView(parent.getContext());
                adViewSmall.setmAdShowType("small");
                holder =
                        new ViewHolderAdSmall(adViewSmall);
                break;
            case 90:
                view = inflateItemView(parent, R.layout.fragment_list_item_video_foryoub);
                holder = new ViewHolderVideoForYou(view);
                break;
            case 70:
                view = inflateItemView(parent, R.layout.fragment_list_item_inter);
                holder = new ViewHolderInter(view);
                setClickListener(holder, false, ((ViewHolderInter) holder).ivInterThumbnail);
                break;
            case 120:
                view = inflateItemView(parent, R.layout.fragment_list_item_picture);
                holder = new ViewHolderPic(view);
                setClickListener(holder, false, ((ViewHolderPic) holder).ivPicThumbnail);
                break;
            case 130: {
                view = inflateItemView(parent, R.layout.fragment_list_item_searxh);
                holder = new ViewHolderSearch(view);
                setClickListener(holder, false, ((ViewHolderSearch) holder).ivThumbnail);
            }
            break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // The checks run in order: ad page type first, then id presence. For example, an item
            // with page type 10003 and a non-null id yields 102, not 130; an item with another
            // page type and a null id yields 60, which onCreateViewHolder renders with the default
            // small layout.
            SearchChanelBean data = items.get(position);
            // page type 10003 marks an ad slot inside the results
            if (10003 == data.getPageType()) {
                return 102;
            }
            if (null != data.getId()) {
                return 130;
            }
            return 60;
        } catch (Exception e) {
            // positions past the data are the footer or fall back to the default layout
            if (hasFooter && isLastItem(position)) {
                return 1;
            } else {
                // This code matches no case in onCreateViewHolder, so such positions get the
                // default holder.
                return 21321231;
            }


        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception from binding is printed and swallowed here instead of propagating out of
        // the RecyclerView layout pass; a row that fails partway keeps whatever its recycled views
        // showed before.
        try {
            bindHolder(holder, position);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Releases the ExoPlayer of a ViewHolderVideo when its row is recycled, turning off the
     * controller first. ViewHolderVideoForYou players are not touched here; they are released only
     * through stopPlayback.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolderVideo) {
            SimpleExoPlayer player = ((ViewHolderVideo) holder).itemPlayView.getPlayer();
            if (player != null) {
                ((ViewHolderVideo) holder).itemPlayView.setUseController(false);
                player.release();
            }
        }
    }

    /**
     * Returns a video row to its idle look and frees its player: the thumbnail, duration, play
     * button and title are made visible again, the controller is disabled, then the player is
     * released. Rows whose player view holds no player, and holders of any other type, are left
     * unchanged.
     */
    public void stopPlayback(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo viewHolder = ((ViewHolderVideo) holder);
            if (viewHolder != null) {
                SimpleExoPlayer player = viewHolder.itemPlayView.getPlayer();
                if (player != null) {
                    viewHolder.itemPlayView.setUseController(false);
                    viewHolder.itemVideoThumbnails.setVisibility(View.VISIBLE);
                    viewHolder.itemVideoDuration.setVisibility(View.VISIBLE);
                    viewHolder.itemVideoPlay.setVisibility(View.VISIBLE);
                    viewHolder.itemVideoTitle.setVisibility(View.VISIBLE);
                    player.release();
                }
            }
        } else if (holder instanceof ViewHolderVideoForYou) {
            ViewHolderVideoForYou viewHolder = ((ViewHolderVideoForYou) holder);
            if (viewHolder != null) {
                SimpleExoPlayer player = viewHolder.itemPlayView.getPlayer();
                if (player != null) {
                    viewHolder.itemPlayView.setUseController(false);
                    viewHolder.itemVideoThumbnails.setVisibility(View.VISIBLE);
                    viewHolder.itemVideoDuration.setVisibility(View.VISIBLE);
                    viewHolder.itemVideoPlay.setVisibility(View.VISIBLE);
                    viewHolder.itemVideoTitle.setVisibility(View.VISIBLE);
                    player.release();
                }
            }
        }
    }




    /**
     * Dispatches by holder class to the matching bind routine; holder kinds without a branch are
     * not filled here.
     */
    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderSearch) {
            bindSearchHolder((ViewHolderSearch) holder, position);
        } else if (holder instanceof ContentListAdapter.ViewHolderRecommendAd) {
            bindRecommendAd((ContentListAdapter.ViewHolderRecommendAd) holder, position);
        }
    }

    /**
     * Attaches a row click that reports the holder's layout position as read when the tap happens,
     * so a recycled holder reports where it now sits. The listener is attached only if
     * itemListener is already set when the holder is created; holders made earlier stay without
     * one. isTop is passed through unchanged, and every caller here passes false.
     */
    private void setClickListener(final RecyclerView.ViewHolder holder, final boolean isTop, final ImageView iv) {

        if (itemListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemListener.onItemImageClick(v, holder.getLayoutPosition(), isTop, iv);
                }
            });

    }

    private void bindSearchHolder(ViewHolderSearch holder, final int position) {
        final SearchChanelBean data = items.get(position);
        String title = data.getTitle();
        if (title == null) {
            title = data.getTitle();
        }
        // Html.fromHtml parses the title as HTML, so markup in it renders as styled text and
        // entities are decoded.
        holder.tvListTitle.setText(Html.fromHtml(title));

        // The view count is hidden for every search row, in both modes.
        holder.tvViews.setVisibility(View.GONE);

        // In category mode the time label is restyled as a category tag with its own colors and
        // background, no compound drawables, and the category name as text.
        if (isCategoryMode()) {
            ColorStateList colors;
            colors = context.getResources().getColorStateList(R.color.color_category_name);
            holder.tvTime.setTextColor(colors);
            holder.tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvTime.setBackgroundResource(R.drawable.foryou_item_cate_bg);
            holder.tvTime.setText(data.getCategoryName());
        } else {
            holder.tvTime.setVisibility(View.GONE);//not displaying
            holder.imgDelete.setVisibility(View.VISIBLE);
            // DeleteReasonListener receives the adapter, the bind-time position and the item id;
            // the position is fixed when the row is bound, so it matches the row only until the
            // list shifts without a rebind.
            holder.imgDelete.setOnClickListener(new DeleteReasonListener(this, context, position, data.getId(), holder.itemView));
        }
        // The thumbnail URL is rewritten by ImageUtils.replaceThumbnailName with the argument "3"
        // before it is loaded into the rectangle image view with a fallback.
        String replaceThumbnail = ImageUtils.replaceThumbnailName(data.getThumbnail(), "3");

        ImageLoader.loadRectImageWithFallback(context, replaceThumbnail, holder.ivThumbnail);
    }


    /**
     * Creates the ad loader once, tied to the first ad holder seen, hiding both ad containers
     * before loadNextAd runs. Later binds, including rebinding the same row after scrolling, only
     * log, so the loader keeps the holder it was first given.
     */
    private void bindRecommendAd(ContentListAdapter.ViewHolderRecommendAd holder, int position) {
        if (strategy == null) {
            Logger.log("ADtestLOG:::", "strategyUtils");

            holder.llFacebookAd.setVisibility(View.GONE);
            holder.itemllAdmob.setVisibility(View.GONE);
            strategy = new AdLoader(context, "search_result_first_index", "RecommendListAd", holder);
            strategy.loadNextAd();

        } else {
            Logger.log("ADtestLOG:::", "strategyUtils22");
        }
        // The analytics ad event is logged on every bind, not only when the loader is created, so
        // each rebind of the ad row records another event.
        AnalyticsTracker2.getInstance(context).logAdEvent("search_result_first_index", "RecommendListAd");
    }

    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for the for-you video row; ButterKnife.bind in the constructor fills the fields below
     * through SearchListAdapter$ViewHolderVideoForYou_ViewBinding, and stopPlayback reads its
     * player view and overlays.
     */
    public class ViewHolderVideoForYou extends RecyclerView.ViewHolder {

        @BindView(R.id.video_root_layout)
        RelativeLayout videoRootLayout;
        @BindView(R.id.item_video_title)
        TextView itemVideoTitle;
        @BindView(R.id.item_play_view)
        SimpleExoPlayerView itemPlayView;
        @BindView(R.id.item_video_thumbnails)
        ImageView itemVideoThumbnails;
        @BindView(R.id.item_video_play)
        ImageButton itemVideoPlay;
        @BindView(R.id.item_video_loading)
        SpinKitView itemVideoLoading;
        @BindView(R.id.item_video_duration)
        TextView itemVideoDuration;
        @BindView(R.id.item_play_center_foryou)
        RelativeLayout itemPlayCenter;
        @BindView(R.id.item_video_views)
        TextView itemVideoViews;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;
        @BindView(R.id.item_video_bottom)
        LinearLayout itemVideoBottom;

        public ViewHolderVideoForYou(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 80 rows; its thumbnail is the image passed to the click listener.
     */
    public class ViewHolderRecommend extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;//thumbnail of video
        @BindView(R.id.tv_list_title)
        public TextView tvListTitle;//title of video
        @BindView(R.id.tv_views)
        public TextView tvViews;
        @BindView(R.id.item_video_duration)
        public TextView videoDuration;
        @BindView(R.id.iv_play_icon)
        public ImageView ivPlayIcon;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 130 rows, the results with an id; bindSearchHolder touches every field
     * except ivPlayIcon.
     */
    public class ViewHolderSearch extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;//thumbnail of video
        @BindView(R.id.tv_list_title)
        public TextView tvListTitle;//title of video
        @BindView(R.id.tv_views)
        public TextView tvViews;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.iv_play_icon)
        public ImageView ivPlayIcon;
        @BindView(R.id.img_delete)
        public LinearLayout imgDelete;

        public ViewHolderSearch(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 20 rows with a large thumbnail and title.
     */
    public class ViewHolderBig extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_big_thumbnail)
        ImageView ivBigThumbnail;
        @BindView(R.id.tv_big_title)
        TextView tvBigTitle;


        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface ItemCallback extends OnItemImageClickListener {


    }

    /**
     * Holder for code 40 rows, which carry both an ExoPlayer view and a WebView; onViewRecycled
     * and stopPlayback release its player.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {


        @BindView(R.id.item_play_view)
        SimpleExoPlayerView itemPlayView;
        @BindView(R.id.item_video_title)
        TextView itemVideoTitle;
        @BindView(R.id.item_video_thumbnails)
        ImageView itemVideoThumbnails;
        @BindView(R.id.item_video_play)
        ImageButton itemVideoPlay;
        @BindView(R.id.item_play_view_web)
        WebView webVideoView;
        @BindView(R.id.item_play_center_web)
        RelativeLayout webVideoCenter;

        @BindView(R.id.item_video_loading)
        SpinKitView itemVideoLoading;
        @BindView(R.id.item_play_center)
        RelativeLayout itemPlayCenter;
        @BindView(R.id.item_video_name)
        TextView itemVideoName;
        @BindView(R.id.item_video_views)
        TextView itemVideoViews;
        @BindView(R.id.item_video_comment)
        TextView itemVideoComment;
        @BindView(R.id.item_video_more)
        ImageView itemVideoMore;
        @BindView(R.id.item_video_bottom)
        LinearLayout itemVideoBottom;

        @BindView(R.id.item_video_duration)
        TextView itemVideoDuration;
        @BindView(R.id.item_video_photo)
        MoppoImageView itemVideoPhoto;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Wraps an AdContentListView built in code; it declares no bound fields, so its constructor
     * does not call ButterKnife.bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for code 30 rows; ivWideThumbnail is the image given to the click listener.
     */
    public class ViewHolderWide extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_wide_thumbnail)
        ImageView ivWideThumbnail;
        @BindView(R.id.tv_wide_title)
        TextView tvWideTitle;
        @BindView(R.id.tv_views)
        TextView tvWideViews;
        @BindView(R.id.tv_date)
        TextView tvWideDate;
        @BindView(R.id.img_delete)
        public LinearLayout imgDelete;

        public ViewHolderWide(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for every view-type code without its own case, including 60, using the small list
     * layout.
     */
    public class ViewHolderDefault extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tv_list_title)
        public TextView tvListTitle;
        @BindView(R.id.tv_views)
        public TextView tvViews;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.img_delete)
        public LinearLayout imgDelete;
        @BindView(R.id.iv_play_icon)
        public ImageView ivPlayIcon;


        public ViewHolderDefault(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for codes 1 and 2, the list footer row.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_loading_error)
        LinearLayout footerLoadingError;
        @BindView(R.id.load_layout)
        LinearLayout loadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 10 rows with three thumbnails; only the first is passed to the click
     * listener.
     */
    public class ViewHolderMulti extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_multi_title)
        TextView tvMultiTitle;
        @BindView(R.id.iv_multi_thumbnail1)
        MoppoImageView ivMultiThumbnail1;
        @BindView(R.id.iv_multi_thumbnail2)
        MoppoImageView ivMultiThumbnail2;
        @BindView(R.id.iv_multi_thumbnail3)
        MoppoImageView ivMultiThumbnail3;
        @BindView(R.id.tv_multi_views)
        TextView tvMultiViews;
        @BindView(R.id.tv_multi_date)
        TextView tvMultiDate;
        @BindView(R.id.img_delete)
        public LinearLayout imgDelete;

        public ViewHolderMulti(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 110; its itemView is the AdContentListView created in onCreateViewHolder,
     * and ButterKnife.bind looks up both fields inside that view, throwing if either is absent.
     */
    public class ViewHolderAdSmall extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail_ad)
        MoppoImageView ivThumbnail;
        @BindView(R.id.tv_title_ad)
        TextView tvListTitle;

        public ViewHolderAdSmall(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for code 70 rows.
     */
    public class ViewHolderInter extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_inter_thumbnail)
        MoppoImageView ivInterThumbnail;
        @BindView(R.id.tv_inter_views)
        TextView tvInterViews;
        @BindView(R.id.tv_inter_title)
        TextView tvInterTitle;


        public ViewHolderInter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemListener {

    }

    /**
     * Holder for code 120 rows; its thumbnail is the image passed to the click listener.
     */
    public class ViewHolderPic extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_thumbnail)
        MoppoImageView ivPicThumbnail;
        @BindView(R.id.tv_pic_title)
        TextView tvPicTitle;
        @BindView(R.id.tv_pic_views)
        TextView tvPicViews;

        public ViewHolderPic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

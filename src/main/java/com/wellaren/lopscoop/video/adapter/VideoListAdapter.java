/*
 * Feeds a RecyclerView list of ContentBean items as video rows, native ad rows, footer rows and a
 * default small row, and plays at most one video inline with ExoPlayer. getItemViewType maps each
 * item to a numeric type, onCreateViewHolder inflates the matching layout, and bindHolder fills
 * only video and big-ad rows. Tapping play on a source "1" video goes through playVideoAt, which
 * refreshes the previously playing rows and releases the old player. It then calls startPlayer,
 * which creates a new player, records it in players and positions, and sets up a
 * VideoPlayerController. Other sources, the bottom bar, comments and the more button report to the
 * ActionListener, which must be set before any of these are clicked.
 */
package com.wellaren.lopscoop.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseAdapter2;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.video.player.PlayerEventListener;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.ImageUtils;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.VideoBean;
import com.wellaren.util.display.DensityUtil;
import com.wellaren.util.db.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter2<ContentBean> {
    private ItemListener listener;
    private ActionListener actionListener;
    private FooterViewHolder footerHolder;
    private Context context;
    private boolean footerVisible;
    private int currentPosition;
    /**
     * Holder that most recently began inline playback through playVideoAt; neither stopPlayback
     * nor onViewRecycled clears it.
     */
    private RecyclerView.ViewHolder playingHolder;
    /**
     * The ExoPlayer created by the latest startPlayer call; the bottom-bar click reads its
     * position and play state.
     */
    private SimpleExoPlayer player;
    /**
     * Replaced with a new VideoPlayerController for the chosen row on each startPlayer call.
     */
    private VideoPlayerController playerHelper;
    private SimpleExoPlayerView playerView;
    /**
     * Adapter position of the item last started inline; -1 until the first playback starts.
     */
    private int playingPosition = -1;
    /**
     * Players started since the last playVideoAt. playVideoAt clears it before startPlayer adds
     * the new one, so it holds at most one entry after each start.
     */
    private List<SimpleExoPlayer> players;
    /**
     * Positions kept parallel to players; the bottom-bar click treats the first entry as the
     * playing item.
     */
    private List<Integer> positions;
    /**
     * Copy of positions.get(0) that keeps its last value while positions is empty; -1 before any
     * playback.
     */
    private Integer firstPosition = -1;

    public VideoListAdapter(Context context) {
        super(null);
        this.context = context;
        // Both tracking lists start empty, with no item playing.
        players = new ArrayList<>();
        positions = new ArrayList<>();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public VideoPlayerController getPlayerHelper() {
        return playerHelper;
    }

    public void setPlayerHelper(VideoPlayerController playerHelper) {
        this.playerHelper = playerHelper;
    }

    public RecyclerView.ViewHolder getPlayingHolder() {
        return playingHolder;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public SimpleExoPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(SimpleExoPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    /**
     * Types 1 and 2 both inflate the footer layout into a FooterViewHolder, 40 gives a video row
     * and 101 gives the big ad holder from ContentListAdapter. Every other code, including 100 and
     * 110, falls to the default small row, and only default rows get an item click handler.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1:
                View footerView = inflateItemView(parent, R.layout.item_news_footer);
                holder = new FooterViewHolder(footerView);
                break;
            case 2:
                View headerView = inflateItemView(parent, R.layout.item_news_footer);
                holder = new FooterViewHolder(headerView);
                break;
            case 40:
                View videoView = inflateItemView(parent, R.layout.fragment_list_item_video);
                holder = new ViewHolderVideo(videoView);
                break;
            case 101:
                View adBigView = inflateItemView(parent, R.layout.item_facebook_big_ad);
                holder = new ContentListAdapter.ViewHolderFacebookBigPic(adBigView);
                break;
            default:
                View small = inflateItemView(parent, R.layout.fragment_list_item_small);
                holder = new ViewHolderDefault(small);
                // setItemClick returns at once when itemListener is null, so a listener attached
                // after this row is created never reaches it.
                setItemClick(holder, false, ((ViewHolderDefault) holder).ivThumbnail);
                break;
        }
        return holder;
    }

    // 101: SDK ad, 100/110: wide/small ad, 1 and 2: footer rows, 40: video
    @Override
    public int getItemViewType(int position) {
        // Ads with a missing, "small" or unrecognised show type all end up as 110, the same as
        // this starting value.
        int type = 110;
        try {
            ContentBean item = items.get(position);
            if (item.getIsSdkAd() == 1) {
                type = 101;
            } else if (item.isAd()) {
                String showType = item.getAdInfo().getAdShowType();
                if (showType != null && showType.equals("wide")) {
                    type = 100;
                } else if ("small".equals(showType)) {
                    type = 110;
                } else {
                    type = 110;
                }
            } else if (hasFooter && isLastItem(position)) {
                // The footer and header checks run only for non-ad items, so an ad in the last
                // slot keeps its ad type.
                type = 1;
            } else if (hasHeader && isLastPosition(position)) {
                type = 2;
            } else {
                type = 40;
            }
        } catch (Exception ex) {
            // Reached when items.get or a getter throws, for example at a position past the end of
            // items. The footer test is repeated here, and any other position gets a code with no
            // case of its own, so onCreateViewHolder builds a default row for it.
            if (hasFooter && isLastItem(position)) {
                type = 1;
            } else {
                type = 21321231;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception from binding is printed and swallowed, so a malformed item leaves its row
        // partly bound instead of crashing the list.
        try {
            bindHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the ExoPlayer attached to a recycled video row and turns its controls off, so the
     * reused row starts without a live player. The adapter's player field, players list and
     * playingPosition are left as they are.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo videoHolder = (ViewHolderVideo) holder;
            SimpleExoPlayer player = videoHolder.itemPlayView.getPlayer();
            if (player != null) {
                videoHolder.itemPlayView.setUseController(false);
                player.release();
            }
        }
    }




    /**
     * Returns a playing video row to its idle look by showing the thumbnail, duration, play button
     * and title again, then releases its player. Rows of other types, or rows without a player,
     * are left untouched, and the adapter's player, lists and playingPosition are not reset.
     */
    public void stopPlayback(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo videoHolder = (ViewHolderVideo) holder;
            if (videoHolder != null) {
                SimpleExoPlayer player = videoHolder.itemPlayView.getPlayer();
                if (player != null) {
                    videoHolder.itemPlayView.setUseController(false);
                    videoHolder.itemVideoThumbnails.setVisibility(View.VISIBLE);
                    videoHolder.itemVideoDuration.setVisibility(View.VISIBLE);
                    videoHolder.itemVideoPlay.setVisibility(View.VISIBLE);
                    videoHolder.itemVideoTitle.setVisibility(View.VISIBLE);
                    player.release();

                }
            }
        }
    }

    /**
     * Only video and big-ad rows receive item data; footer and default rows stay as created.
     */
    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderVideo) {
            bindVideoHolder((ViewHolderVideo) holder, position);
        } else if (holder instanceof ContentListAdapter.ViewHolderFacebookBigPic) {
            bindAdBig((ContentListAdapter.ViewHolderFacebookBigPic) holder, position);
        }
    }

    /**
     * Resets the row to its idle look on every bind, because a recycled or refreshed row may still
     * show the hidden state set by playVideoAt. It then fills texts and images and attaches click
     * handlers.
     */
    private void bindVideoHolder(final ViewHolderVideo holder, final int position) {
        final ContentBean item = items.get(position);
        VideoBean video = item.getVideoJsonDto();
        final String source = video.getVideoSource();
        // Only source "1" plays inline in the list; any other source is handed to the
        // ActionListener with position 0 and not playing.
        final boolean isSourceOne = source.equals("1");
        holder.itemVideoThumbnails.setVisibility(View.VISIBLE);
        holder.itemVideoDuration.setVisibility(View.VISIBLE);
        holder.itemVideoPlay.setVisibility(View.VISIBLE);
        holder.itemVideoTitle.setVisibility(View.VISIBLE);
        holder.itemVideoDuration.setText(video.getTimeFormatLength());
        holder.itemVideoViews.setText(item.getClickNum() + "");
        holder.itemVideoName.setText(video.getVideoAuthor());
        holder.itemVideoTitle.setText(item.getTitle());
        holder.itemVideoLoading.setVisibility(View.GONE);
        holder.itemVideoComment.setText(item.getCommentCount());
        String thumbnailUrl = item.getThumbnail();
        thumbnailUrl = ImageUtils.replaceThumbnailName(thumbnailUrl, item.getShowType());
        String avatarUrl = video.getVideoAuthorPhoto();

        // Null URLs are replaced by empty strings before they reach ImageLoader.
        thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
        avatarUrl = avatarUrl == null ? "" : avatarUrl;

        ImageLoader.loadRectImageWithFallback(context, thumbnailUrl,
                holder.itemVideoThumbnails);

        ImageLoader.loadRectImageWithFallback(context, avatarUrl,
                holder.itemVideoPhoto);
        // These handlers capture position and item from this bind, so if items move without a
        // rebind, they still act on the old values.
        holder.itemVideoBottom.setOnClickListener(view -> {
            // Example: with item 3 playing at 12000 ms, tapping this bar on row 3 reports 12000
            // and the play state, while on row 5 it reports 0 and false. With no player at all, it
            // reports 0 and false.
            if (positions != null && positions.size() > 0) {
                firstPosition = positions.get(0);
            }
            // only the item that is currently playing continues from its playback position
            if (firstPosition != position && player != null) {
                actionListener.onVideoClick(0, item, false, source);
            } else {
                actionListener.onVideoClick(player != null ? player.getCurrentPosition() : 0,
                        item, player != null && player.getPlayWhenReady(), source);
            }
        });
        holder.itemVideoComment.setOnClickListener(view -> actionListener.onCommentClick());
        holder.itemVideoMore.setOnClickListener(view -> {
            actionListener.onMoreClick(item);
            AnalyticsTracker2.getInstance(context).logClick("video_more");
        });
        // The center area and the play button run the same code: for source "1" they start inline
        // playback and record history, otherwise they hand off to the ActionListener.
        holder.itemPlayCenter.setOnClickListener(view -> {
            if (isSourceOne) {
                playVideoAt(position, holder);
                // playVideoAt hides the row title, so the item title is copied onto the player
                // view's own title.
                holder.itemPlayView.getExoTitle().setText(item.getTitle());
                HistoryRecorder.getInstance(context).record(item);
            } else {
                actionListener.onVideoClick(0, item, false, source);
            }
        });
        holder.itemVideoPlay.setOnClickListener(view -> {
            if (isSourceOne) {
                playVideoAt(position, holder);
                holder.itemPlayView.getExoTitle().setText(item.getTitle());
                HistoryRecorder.getInstance(context).record(item);
            } else {
                actionListener.onVideoClick(0, item, false, source);
            }
        });

    }

    /**
     * Keeps one inline player at a time. Every other tracked position is refreshed through
     * notifyItemChanged, whose rebind restores its idle look, and the old player is released
     * before the new one starts.
     */
    private void playVideoAt(int position, ViewHolderVideo holder) {
        if (players != null && players.size() > 0) {
            for (int index : positions) {
                if (position != index) {
                    refreshItem(index);
                }
            }
            player.release();
        }
        // Hides the thumbnail, play button, duration and title on the chosen row; bindVideoHolder
        // shows them again on its next bind.
        holder.itemVideoThumbnails.setVisibility(View.GONE);
        holder.itemVideoPlay.setVisibility(View.GONE);
        holder.itemVideoDuration.setVisibility(View.GONE);
        holder.itemVideoTitle.setVisibility(View.GONE);
        // Clearing both lists before startPlayer leaves them with exactly one entry each for the
        // new playback.
        players.clear();
        positions.clear();
        this.playingHolder = holder;
        startPlayer(holder.itemPlayView,
                holder.itemPlayCenter,
                position,
                holder.itemVideoLoading);
    }

    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Builds a new ExoPlayer with adaptive track selection and attaches it to the row's player
     * view, with controls enabled but hidden. It streams the item's video URL through an extractor
     * media source, and playback begins as soon as the player is ready. It then replaces
     * playerHelper with a controller for this row and stores position in playingPosition.
     */
    private void startPlayer(SimpleExoPlayerView playerView,
                             RelativeLayout playerCenter,
                             int position,
                             SpinKitView itemVideoLoading) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        PlayerEventListener playerEventListener = new PlayerEventListener();
        if (player != null) {
            player = null;
        }
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, playerEventListener);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.setUseArtwork(false);
        playerView.hideController();
        DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getApplicationInfo().name), BANDWIDTH_METER);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        String videoUrl = items.get(position).getVideoJsonDto().getVideoUrl();
        // A null URL is parsed as an empty string instead of being passed on as null.
        videoUrl = videoUrl == null ? "" : videoUrl;
        Uri videoUri = Uri.parse(videoUrl);
        // The two null arguments leave the media source without an event handler or listener.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
        // Recorded here so that the next playVideoAt can refresh this row and release this player.
        players.add(player);
        positions.add(position);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);

        if (playerHelper != null) {
            playerHelper = null;
        }
        // The cast requires context to be an AppCompatActivity; with any other Context this line
        // throws ClassCastException.
        playerHelper = new VideoPlayerController((AppCompatActivity) context, playerView,
                playerCenter, itemVideoLoading);
        playerHelper.setContentBean(getItems().get(position));

        // The full-screen button on the player view delegates to the controller created just
        // above.
        playerView.getFullButton().setOnClickListener(v -> {
            playerHelper.toggleFullScreen();
        });
        setPlayerHelper(playerHelper);
        playingPosition = position;
        setPlayerView(playerView);
    }

    /**
     * Passing true sets the row title GONE and passing false makes it VISIBLE; a null holder is
     * ignored.
     */
    public void setTitleVisible(ViewHolderVideo holder, boolean visible) {
        if (holder != null) {
            if (visible)
                holder.itemVideoTitle.setVisibility(View.GONE);
            else {
                DensityUtil.dpToPx(context, 10.0F);
                holder.itemVideoTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The click reports holder.getLayoutPosition() at click time, not the position at creation, so
     * it follows rows that have moved.
     */
    private void setItemClick(final RecyclerView.ViewHolder holder, final boolean isAd, final ImageView thumb) {
        if (itemListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemImageClick(v, holder.getLayoutPosition(), isAd, thumb);
            }
        });
    }

    /**
     * Swaps the footer's loading layout for its error layout; it does nothing while footerHolder
     * is null.
     */
    public void showFooterError() {
        if (footerHolder != null) {
            footerHolder.loadLayout.setVisibility(View.GONE);
            footerHolder.footerLoadingError.setVisibility(View.VISIBLE);
        }
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Collapses the row to full width and 1 pixel high, then reads getSdkAdJson as a JSON array of
     * strings. It hands that list and the holder to an AdLoader and asks it for the next ad, sets
     * the item admob banner preference and logs an ad event. An empty value skips all of this, and
     * any exception, such as malformed JSON, is swallowed, so the row stays 1 pixel high.
     */
    private void bindAdBig(ContentListAdapter.ViewHolderFacebookBigPic holder, int position) {
        RecyclerView.LayoutParams lpItem = new RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        holder.itemView.setLayoutParams(lpItem);

        String ids = items.get(position).getSdkAdJson();
        if (!StringUtils.isEmpty(ids)) {
            try {
                Gson gson = new Gson();
                List<String> list = gson.fromJson(ids, new TypeToken<List<String>>() {
                }.getType());
                AdLoader adLoader = new AdLoader(context, "list_big", "ListAd",
                        holder, 3, list);
                adLoader.loadNextAd();

                AppPreferences.getInstance(context).setItemAdmobBanner(true);

                AnalyticsTracker2.getInstance(context).logAdEvent("list_big", "ListAd");
            } catch (Exception e) {

            }
        }
    }

    public interface ItemListener {
    }

    public interface VideoCallback extends OnItemImageClickListener {
    }

    /**
     * Receives hand-offs from video rows. onVideoClick gets a start position in milliseconds taken
     * from the inline player (or 0), whether that player was playing, and the item's video source
     * string.
     */
    public interface ActionListener {
        void onVideoClick(long currentPosition, ContentBean item, boolean playing, String source);

        void onCommentClick();

        void onMoreClick(ContentBean item);
    }

    public class ViewHolderPic extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_thumbnail)
        MoppoImageView ivPicThumbnail;
        @BindView(R.id.tv_pic_title)
        TextView tvPicTitle;
        @BindView(R.id.tv_pic_views)
        TextView tvPicViews;

        protected ViewHolderPic() {
            super(null);
        }
    }

    /**
     * ButterKnife.bind in the constructor sets the public fields, so they are non-null once
     * construction succeeds.
     */
    public class ViewHolderDefault extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public
        ImageView ivThumbnail;
        @BindView(R.id.tv_list_title)
        public
        TextView tvListTitle;
        @BindView(R.id.tv_views)
        public
        TextView tvViews;
        @BindView(R.id.img_delete)
        public
        LinearLayout imgDelete;
        @BindView(R.id.tv_time)
        public
        TextView tvTime;
        @BindView(R.id.iv_play_icon)
        public
        ImageView ivPlayIcon;

        public ViewHolderDefault(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind sets these package-private fields through the matching ViewBinding class in
     * this package, and the adapter reads them directly during binding and playback.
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


        public ViewHolderVideo(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderInter extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_inter_thumbnail)
        MoppoImageView ivInterThumbnail;
        @BindView(R.id.tv_inter_views)
        TextView tvInterViews;
        @BindView(R.id.tv_inter_title)
        TextView tvInterTitle;

        protected ViewHolderInter() {
            super(null);
        }
    }

    /**
     * Holds the loading and error layouts that showFooterError switches between.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_loading_error)
        LinearLayout footerLoadingError;
        @BindView(R.id.load_layout)
        LinearLayout loadLayout;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

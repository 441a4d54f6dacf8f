package com.wellaren.lopscoop.lopscoop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseAdapter2;
import com.wellaren.lopscoop.base.LopscoopApp;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.ads.AdStrategyManager;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.share.ShareHelper;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;
import com.wellaren.lopscoop.lopscoop.fragment.ContentListFragment;
import com.wellaren.lopscoop.lopscoop.view.BadgeView;
import com.wellaren.lopscoop.lopscoop.view.ContentDeleteListener;
import com.wellaren.lopscoop.my.callback.TimerCallback;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.lopscoop.util.ImageUtils;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.video.player.PlayerEventListener;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.Share;
import com.wellaren.net.bean.VideoBean;
import com.wellaren.util.toast.ActivityTracker;
import com.wellaren.util.display.DensityUtil;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.AppPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Content List page: adapter
 */
public class ContentListAdapter extends BaseAdapter2<ContentBean> {

    /**
     * Retry callback for the footer row; bindFooter's error-click handler calls it directly, so it
     * has to be set before a footer error can be tapped.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * Footer holder from the most recent bindFooter, kept so showFooterError can switch it to the
     * error state later; null until a footer row has been bound.
     */
    private FooterViewHolder footerViewHolder;

    /**
     * Adapter position handed to the latest preparePlayer call; -1 until any inline video has
     * started.
     */
    private int playingPosition = -1;
    /**
     * Boxed position filled from the first entry of playerPositions in the bottom-bar click
     * handlers; comparing it with the int row position unboxes it, so it must stay non-null.
     */
    private Integer currentPlayPosition = -1;
    /**
     * Single flag shared by every row: set false when a favourite request is sent, set true again
     * by either presenter callback or by any row click through setItemClick. While it is false,
     * favourite taps on any row return early.
     */
    Boolean favourClickable = true;
    /**
     * Chooses the view-type scheme in getItemViewType: 2 uses the recommendation layouts, 0, 1 and
     * 4 use the full content scheme, and any other value reaches the final fallback return.
     */
    private int listType;

    private Context context;
    /**
     * Parallel to playerPositions: preparePlayer appends one entry to each, and startVideo and
     * startVideoForYou clear both right before calling it, so each holds at most one entry.
     */
    private List<SimpleExoPlayer> playerList;
    private List<Integer> playerPositions;
    /**
     * Player of the inline video started last; preparePlayer replaces it, and startVideo releases
     * it before a new one is built.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Holder of the row that started playing last, assigned just before preparePlayer; null until
     * then.
     */
    private RecyclerView.ViewHolder playingViewHolder;
    private SimpleExoPlayerView playerView;
    /**
     * Controller for the playing video's overlay and full-screen toggle; preparePlayer creates a
     * new one for every start.
     */
    private VideoPlayerController videoController;
    /**
     * When true, rows restyle their date or time label as a category chip; when false they hide
     * that label and show a delete button wired to ContentDeleteListener.
     */
    private boolean showCategory;

    /**
     * Receives comment, more and play requests from the video rows; bindVideo and bindVideoForYou
     * call it without null checks.
     */
    private VideoActionListener itemActionListener;
    Random random;

    /**
     * Passes null to BaseAdapter2 for the item list and creates the two empty player bookkeeping
     * lists that startVideo and preparePlayer rely on being non-null.
     */
    public ContentListAdapter(Context context) {
        super(null);
        this.context = context;
        playerList = new ArrayList<>();
        playerPositions = new ArrayList<>();
        random = new Random();
    }

    public int getListType() {
        return listType;
    }

    /**
     * Row types depend on this value, so it is set before binding; changing it later only affects
     * rows created or rebound afterwards.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public VideoPlayerController getVideoController() {
        return videoController;
    }

    /**
     * preparePlayer also calls this with the controller it has just created.
     */
    public void setVideoController(VideoPlayerController videoController) {
        this.videoController = videoController;
    }

    /**
     * Sets left, top, right and bottom margins in that order, but only when the view's layout
     * params support margins; otherwise the call does nothing. requestLayout makes the new margins
     * take effect on the next layout pass.
     */
    public static void setViewMargins(View v, int i, int j, int k, int l) {
        if (!(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        p.setMargins(i, j, k, l);
        v.requestLayout();
    }


    /**
     * Positions at or beyond the list size are ignored. The bean taken from the list is the same
     * object that is stored back, so its count simply goes up by one, for example 5 to 6, and
     * notifyDataSetChanged rebinds every row so the favourite badges show the new number.
     */
    public void increaseCollectionNum(int adapterPosition) {
        if (items != null && items.size() > adapterPosition) {
            ContentBean bean = new ContentBean();
            bean = items.get(adapterPosition);
            bean.setCollectionNum(items.get(adapterPosition).getCollectionNum() + 1);
            items.set(adapterPosition, bean);
            notifyDataSetChanged();
        }
    }


    /**
     * Adds no methods of its own; it only gives OnItemImageClickListener a name within this
     * adapter.
     */
    public interface ContentListCallback extends OnItemImageClickListener {}


    /**
     * =========================================================================
     * ViewHolders View Type
     * =========================================================================
     */
    private static final int VT_DEFAULT = 0;
    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder; only their
     * distinctness matters. getItemViewType also returns the literals 2, 60 and 101: 2 reuses the
     * footer layout, 101 builds the big SDK ad holder, and 60 has no case, so it falls to the
     * default small layout.
     */
    private static final int VT_BIG = 20;
    private static final int VT_MULTI = 10;
    private static final int VT_WIDE = 30;
    private static final int VT_VIDEO = 40;
    private static final int VT_FOOTER = 1;
    private static final int VT_RECOMMEND = 80;
    private static final int VT_RECOMMEND_AD = 102;
    private static final int VT_AD_SMALL = 110;
    private static final int VT_INTER = 70;

    private static final int VT_PIC = 120;
    private static final int VT_WIDE_AD = 100;
    private static final int VT_NEW_BIG = 121;


    /**
     * Holder set by the latest startVideo or startVideoForYou; null until an inline video has
     * started.
     */
    public RecyclerView.ViewHolder getPlayingViewHolder() {
        return playingViewHolder;
    }

    /**
     * Position recorded by preparePlayer, or whatever setPlayingPosition last stored.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /**
     * View the current player is attached to, set by preparePlayer through setPlayerView.
     */
    public SimpleExoPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(SimpleExoPlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    /**
     * Builds a holder for each row type. Where setItemClick is called, the row click is attached
     * only if itemListener is already set when the holder is created, so holders created earlier
     * get no row click.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            // Whole-row taps forward the position and the big thumbnail to itemListener.
            case VT_BIG:
                view = inflateItemView(parent, R.layout.fragment_list_item_big);
                holder = new ViewHolderBig(view);
                setItemClick(holder, false, ((ViewHolderBig) holder).ivBigThumbnail);

                break;

            case VT_MULTI:
                view = inflateItemView(parent, R.layout.fragment_list_item_multi);
                holder = new ViewHolderMulti(view);
                setItemClick(holder, false, ((ViewHolderMulti) holder).ivMultiThumbnail1);

                break;

            case VT_WIDE:
                view = inflateItemView(parent, R.layout.fragment_list_item_wide);
                holder = new ViewHolderWide(view);
                setItemClick(holder, false, ((ViewHolderWide) holder).ivWideThumbnail);

                break;

            // Video rows get no row click here; playback is driven by the buttons wired in
            // bindVideo.
            case VT_VIDEO:
                view = inflateItemView(parent, R.layout.fragment_list_item_video);
                holder = new ViewHolderVideo(view);

                break;

            // Type 2 is returned for the last position when hasHeader is set; it shares the footer
            // layout and FooterViewHolder, so bindFooter also handles it.
            case 2:
            case VT_FOOTER:
                view = inflateItemView(parent, R.layout.item_news_footer);
                holder = new FooterViewHolder(view);

                break;

            case VT_INTER:
                view = inflateItemView(parent, R.layout.fragment_list_item_inter);
                holder = new ViewHolderInter(view);
                setItemClick(holder, false, ((ViewHolderInter) holder).ivInterThumbnail);

                break;

            case VT_PIC:
                view = inflateItemView(parent, R.layout.fragment_list_item_picture);
                holder = new ViewHolderPic(view);
                setItemClick(holder, false, ((ViewHolderPic) holder).ivPicThumbnail);

                break;

            // Ad rows are built in code: the AdContentListView itself becomes the item view, and
            // bindWideAd later passes it the AdInfoBean.
            case VT_WIDE_AD:
                AdContentListView adContentListViewWide = new AdContentListView(parent.getContext());
                // 设置 Ad 广告样式
                adContentListViewWide.setmAdShowType("wide");
                holder = new ViewHolderWideAd(adContentListViewWide);

                break;

            case VT_RECOMMEND:
                view = inflateItemView(parent, R.layout.recommend_list_item_small);
                holder = new ViewHolderRecommend(view);
                setItemClick(holder, false, ((ViewHolderRecommend) holder).ivThumbnail);

                break;
            // No row click is attached; bindRecommendAd hands the holder to AdLoader instead.
            case VT_RECOMMEND_AD:
                view = inflateItemView(parent, R.layout.recommend_list_item_small_ad);
                holder = new ViewHolderRecommendAd(view);

                break;
            case VT_AD_SMALL:
                AdContentListView adContentListView = new AdContentListView(parent.getContext());
                // 设置 Ad 广告样式
                adContentListView.setmAdShowType("small");
                holder = new ViewHolderAdSmall(adContentListView);

                break;

            // Row clicks for this type are attached in bindNewBig through setItemClickWithBadge,
            // because they need the holder's read badge.
            case VT_NEW_BIG:

                view = inflateItemView(parent, R.layout.fragment_list_item_big_new);
                holder = new ViewHolderNewBig(view);

                break;

            // 101 is returned for items flagged as SDK ads in list types 0, 1 and 4.
            case 101:
                view = inflateItemView(parent, R.layout.item_facebook_big_ad);
                holder = new ViewHolderFacebookBigPic(view);
                break;

            // Also catches type 60 and the final fallback value of getItemViewType, so unknown
            // show types and unhandled list types render as small rows.
            case VT_DEFAULT:
            default:
                view = inflateItemView(parent, R.layout.fragment_list_item_small);
                holder = new ViewHolderDefault(view);
                setItemClick(holder, false, ((ViewHolderDefault) holder).ivThumbnail);

                break;
        }

        return holder;

    }

    /**
     * Any exception in the lookup, such as a position past the item list or an ad bean without
     * AdInfo, lands in the catch. That returns VT_FOOTER when hasFooter is set and isLastItem
     * holds for the position, and otherwise falls through to the final return.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            ContentBean bean = items.get(position);
            boolean show = bean.isAd();
            // The ad check runs before the list-type checks, so server ads use the ad layouts in
            // every list type. An adShowType of "wide" gives VT_WIDE_AD; "small", null or any
            // other value gives VT_AD_SMALL.
            if (show) {
                String type = bean.getAdInfo().getAdShowType();
                if (type != null && type.equals("wide")) {
                    return VT_WIDE_AD;
                } else if ("small".equals(type)) {
                    return VT_AD_SMALL;
                } else {
                    return VT_AD_SMALL;
                }
            }
            String type = bean.getShowType();

            // Recommendation lists have only two row kinds: SDK ads (isSdkAd 1) and plain
            // recommendation rows.
            if (getListType() == 2) {

                return (bean.getIsSdkAd() == 1) ? VT_RECOMMEND_AD : VT_RECOMMEND;


            } else if (getListType() == 1 || getListType() == 4 || getListType() == 0) {

                // The first matching test wins: SDK ad gives 101; content type 3 gives video;
                // footer or header end positions; page type 4 gives interactive, 3 gives video, 6
                // gives picture; position 0 gives new big. After that the show type decides: null
                // or "small" gives default, "big" gives new big, "wide" gives wide, "multi" gives
                // multi, anything else 60. Example: at position 0, an item with content type 1,
                // page type 1 and show type "wide" becomes VT_NEW_BIG, because the position test
                // comes before the show type.
                return (bean.getIsSdkAd() == 1) ? 101 :(bean.getContentType() == 3) ? VT_VIDEO
                        : (hasFooter && isLastItem(position)) ? VT_FOOTER
                        : (hasHeader && isLastPosition(position)) ? 2 : (bean.getPageType() == 4)
                        ? VT_INTER : (bean.getPageType() == 3) ? VT_VIDEO : (bean.getPageType() == 6)
                        ? VT_PIC : (position == 0) ? VT_NEW_BIG
                        : (type == null) ? VT_DEFAULT : type.equals("big") ? VT_NEW_BIG : type.equals("wide")
                        ? VT_WIDE : type.equals("small") ? VT_DEFAULT : type.equals("multi") ? VT_MULTI
                        : type.equals("normal") ? 60 : 60;
            }


        } catch (Exception e) {
            // When the footer position lies past the item list, items.get throws, and this branch
            // still yields the footer type.
            if (hasFooter && isLastItem(position)) {
                return VT_FOOTER;
            }
        }

        // Reached for list types other than 0, 1, 2 and 4, and for exceptions away from the
        // footer; onCreateViewHolder's default branch turns it into a small default row.
        return 21321231;

    }

    /**
     * Each bind runs inside this try, so a failing bind, such as a null field or a non-numeric
     * count, only prints the stack trace. The row keeps whatever it showed from its previous
     * binding, plus whatever the bind set before it threw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItem(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the player of a recycled video item.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolderVideo) {
            SimpleExoPlayer player = ((ViewHolderVideo) holder).itemPlayView.getPlayer();
            // Only ViewHolderVideo rows are handled here. The controller is switched off before
            // release so the recycled view does not show controls for a released player.
            if (player != null) {
                ((ViewHolderVideo) holder).itemPlayView.setUseController(false);
                player.release();
            }
        }
    }

    /**
     * Puts the thumbnail, duration, play button and title back over the video and releases the
     * row's player. A holder without an attached player, or of any other type, is left unchanged.
     */
    public void stopPlayback(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolderVideo) {
            ViewHolderVideo viewHolderVideo = (ViewHolderVideo) holder;
            if (viewHolderVideo != null) {
                SimpleExoPlayer player = viewHolderVideo.itemPlayView.getPlayer();
                if (player != null) {
                    viewHolderVideo.itemPlayView.setUseController(false);
                    viewHolderVideo.itemVideoThumbnails.setVisibility(View.VISIBLE);
                    viewHolderVideo.itemVideoDuration.setVisibility(View.VISIBLE);
                    viewHolderVideo.itemVideoPlay.setVisibility(View.VISIBLE);
                    viewHolderVideo.itemVideoTitle.setVisibility(View.VISIBLE);
                    player.release();
                }
            }
        } else if (holder instanceof ViewHolderVideoForYou) {
            ViewHolderVideoForYou viewHolderVideo = (ViewHolderVideoForYou) holder;
            if (viewHolderVideo != null) {
                SimpleExoPlayer player = viewHolderVideo.itemPlayView.getPlayer();
                if (player != null) {
                    viewHolderVideo.itemPlayView.setUseController(false);
                    viewHolderVideo.itemVideoThumbnails.setVisibility(View.VISIBLE);
                    viewHolderVideo.itemVideoDuration.setVisibility(View.VISIBLE);
                    viewHolderVideo.itemPlayIcon.setVisibility(View.VISIBLE);
                    viewHolderVideo.itemVideoTitle.setVisibility(View.VISIBLE);
                    player.release();
                }
            }
        }
    }

    /**
     * The holder classes do not extend one another, so the order of these checks does not change
     * which bind method runs; a holder matching none of them is left unbound.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderBig) {
            bindBig((ViewHolderBig) holder, position);
        } else if (holder instanceof ViewHolderWide) {
            bindWide((ViewHolderWide) holder, position);
        } else if (holder instanceof ViewHolderDefault) {
            bindDefault((ViewHolderDefault) holder, position);
        } else if (holder instanceof ViewHolderMulti) {
            bindMulti((ViewHolderMulti) holder, position);
        } else if (holder instanceof ViewHolderInter) {
            bindInter((ViewHolderInter) holder, position);
        } else if (holder instanceof ViewHolderVideo) {
            bindVideo((ViewHolderVideo) holder, position);
        } else if (holder instanceof ViewHolderVideoForYou) {
            bindVideoForYou((ViewHolderVideoForYou) holder, position);
        } else if (holder instanceof ViewHolderRecommend) {
            bindRecommend((ViewHolderRecommend) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder, position);
        } else if (holder instanceof ViewHolderAdSmall) {
            bindAdSmall((ViewHolderAdSmall) holder, position);
        } else if (holder instanceof ViewHolderPic) {
            bindPic((ViewHolderPic) holder, position);
        } else if (holder instanceof ViewHolderWideAd) {
            bindWideAd((ViewHolderWideAd) holder, position);
        } else if (holder instanceof ViewHolderFacebookBigPic) {
            bindFacebookBigAd((ViewHolderFacebookBigPic) holder, position);
        } else if (holder instanceof ViewHolderRecommendAd) {
            bindRecommendAd((ViewHolderRecommendAd) holder, position);
        } else if (holder instanceof ViewHolderNewBig) {
            bindNewBig((ViewHolderNewBig) holder, position);
        }

    }

    /**
     * The row starts collapsed to a height of 1 pixel with both ad containers hidden. sdkAdJson is
     * parsed as a JSON array of ad id strings, which AdLoader receives with the holder, the
     * placement "list_big" and the type number 3. Once loading has been requested, a preference
     * flag is set and the ad event is logged. A parse failure is printed and leaves the row
     * collapsed.
     */
    private void bindFacebookBigAd(ViewHolderFacebookBigPic holder, final int position) {

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
        holder.itemView.setLayoutParams(layoutParams);


        holder.rlFacebookAd.setVisibility(View.GONE);
        holder.itemllAdmob.setVisibility(View.GONE);

        ContentBean bean = items.get(position);
        String sdkAdJson = bean.getSdkAdJson();
        if (!StringUtils.isEmpty(sdkAdJson)) {
            try {
                Gson gson = new Gson();
                // For example, a JSON array with two id strings yields a two-element list, in the
                // same order, for AdLoader to try.
                List<String> adIds = gson.fromJson(sdkAdJson, new TypeToken<List<String>>() {}.getType());
                AdLoader adLoader = new AdLoader(context, "list_big", "ListAd", holder, 3, adIds);
                adLoader.loadNextAd();
                AppPreferences.getInstance(context).setItemAdmobBanner(true);
                AnalyticsTracker2.getInstance(context).logAdEvent("list_big", "ListAd");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same pattern as bindFacebookBigAd, with placement "list_recommed" and type number 2, but the
     * row is not collapsed and any exception is dropped silently. An empty sdkAdJson leaves the
     * containers as the layout or an earlier bind left them.
     */
    private void bindRecommendAd(ViewHolderRecommendAd holder, final int position) {
        ContentBean bean = items.get(position);
        String sdkAdJson = bean.getSdkAdJson();
        if (!StringUtils.isEmpty(sdkAdJson)) {
            try {
                Gson gson = new Gson();
                List<String> adIds = gson.fromJson(sdkAdJson, new TypeToken<List<String>>() {}.getType());
                holder.llFacebookAd.setVisibility(View.GONE);
                holder.itemllAdmob.setVisibility(View.GONE);
                AdLoader adLoader = new AdLoader(context, "list_recommed", "RecommendListAd", holder, 2, adIds);
                adLoader.loadNextAd();
                AppPreferences.getInstance(context).setItemAdmobBanner(true);
                AnalyticsTracker2.getInstance(context).logAdEvent("list_recommed", "RecommendListAd");
            } catch (Exception e) {

            }


        }
    }


    private void bindPic(ViewHolderPic holder, int position) {

        ContentBean bean = items.get(position);

        String title = (bean.getTitle() == null) ? "" : bean.getTitle();

        // The "#,###" pattern adds grouping separators for the default locale, so 12345 shows as
        // "12,345" in an English locale; 0 shows as "0".
        DecimalFormat decimalFormat0 = new DecimalFormat("#,###");
        holder.tvPicViews.setText(decimalFormat0.format(bean.getPictureNum()));

        holder.tvPicTitle.setText(title);
        // The font is loaded from assets again on every bind of a picture row.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AGENCYFB-BOLD.TTF");
        holder.tvPicTitle.setTypeface(myTypeface);

        // The thumbnail name is requested in its "big" variant whatever the item's own show type
        // is.
        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), "big");

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivPicThumbnail);

    }

    /**
     * The item view is the AdContentListView created in onCreateViewHolder, which renders the
     * AdInfoBean itself. A bean without AdInfo leaves the view showing its previous ad.
     */
    private void bindAdSmall(ViewHolderAdSmall holder, int position) {
        ContentBean bean = items.get(position);
        if (bean.getAdInfo() != null) {
            AdInfoBean mAdBean = bean.getAdInfo();
            if (holder.itemView instanceof AdContentListView) {
                AdContentListView adContentListView = (AdContentListView) holder.itemView;
                adContentListView.bindAd(mAdBean);
            }
        }
    }

    private void bindWideAd(ViewHolderWideAd holder, int position) {
        ContentBean bean = items.get(position);
        if (bean.getAdInfo() != null) {
            AdInfoBean mAdBean = bean.getAdInfo();
            if (holder.itemView instanceof AdContentListView) {
                AdContentListView adContentListView = (AdContentListView) holder.itemView;
                adContentListView.bindAd(mAdBean);
            }
        }
    }


    /**
     * Requires a VideoBean with a non-null source; a null throws here and is swallowed by
     * onBindViewHolder, leaving the row unbound. Source "1" marks an MP4 that can play inline;
     * every other source is handed to itemActionListener.
     */
    private void bindVideoForYou(final ViewHolderVideoForYou holder, final int position) {
        final ContentBean bean = items.get(position);
        final VideoBean videoJsonDto = bean.getVideoJsonDto();
        final String videoJsonSource = videoJsonDto.getVideoSource();
        final boolean videoJsonMp4 = videoJsonSource.equals("1");

        // The overlays are made visible on every bind, so a row that was playing before being
        // recycled or refreshed comes back showing its thumbnail and play icon.
        holder.itemVideoThumbnails.setVisibility(View.VISIBLE);
        holder.itemVideoDuration.setVisibility(View.VISIBLE);
        holder.itemPlayIcon.setVisibility(View.VISIBLE);
        holder.itemVideoTitle.setVisibility(View.VISIBLE);

        holder.tvCategoryName.setText(bean.getCategoryName());
        holder.itemVideoDuration.setText(videoJsonDto.getTimeFormatLength());
        holder.itemVideoViews.setText(bean.getClickNum() + "");
        holder.itemVideoTitle.setText(bean.getTitle());
        holder.itemVideoLoading.setVisibility(View.GONE);

        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), bean.getShowType());

        thumbnailName = (thumbnailName == null) ? "" : thumbnailName;

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.itemVideoThumbnails);


        holder.itemVideoBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recorded player position decides what is passed on. Say row 3 is playing at
                // 12000 ms: tapping row 3 sends onVideoPlay(12000, bean, true, source), while
                // tapping row 5 sends onVideoPlay(0, bean, false, source). With no player, both
                // paths send 0 and false.
                if (playerPositions != null && playerPositions.size() > 0) {
                    currentPlayPosition = playerPositions.get(0);
                }
                if (currentPlayPosition != position && exoPlayer != null) {
                    itemActionListener.onVideoPlay(0, bean, false, videoJsonSource);
                } else {
                    itemActionListener.onVideoPlay(exoPlayer != null ? exoPlayer.getCurrentPosition() : 0
                            , bean, exoPlayer != null && exoPlayer.getPlayWhenReady(), videoJsonSource);

                }
            }
        });

        holder.itemVideoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the bottom bar, the title passes the shared player's position and state
                // even when that player belongs to another row.
                itemActionListener.onVideoPlay(exoPlayer == null ? 0 : exoPlayer.getCurrentPosition()
                        , bean, exoPlayer != null && exoPlayer.getPlayWhenReady(), videoJsonSource);
            }
        });

        holder.itemPlayCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MP4 sources start inline and are added to history; other sources open through
                // the listener at position 0.
                if (videoJsonMp4) {
                    startVideoForYou(position, holder);
                    HistoryRecorder.getInstance(context).addHistory(bean);
                } else {
                    itemActionListener.onVideoPlay(0, bean, false, videoJsonSource);
                }
            }
        });

        holder.itemPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-MP4 items do nothing when this icon is tapped.
                if (videoJsonMp4) {
                    startVideoForYou(position, holder);
                    HistoryRecorder.getInstance(context).addHistory(bean);
                }
            }
        });

    }



    /**
     * Recommendation rows show the title, an "N views" label, a play icon for content type 3 and
     * the "small" thumbnail variant.
     */
    private void bindRecommend(ViewHolderRecommend holder, int position) {

        ContentBean bean = items.get(position);

        String title = bean.getTitle();
        /**
         * for video part
         */
        VideoBean videoJson = bean.getVideoJsonDto();
        // When there is no VideoBean, the duration label keeps the visibility it had from the
        // holder's previous binding.
        if (videoJson != null) {
            String duration = videoJson.getTimeFormatLength();
            holder.videoDuration.setVisibility((duration == null) ? View.GONE : View.VISIBLE);
            holder.videoDuration.setText(duration + "");
        }

        String titleName = (title == null) ? bean.getTitle() : title;
        holder.tvListTitle.setText(titleName);
        holder.tvViews.setText(bean.getClickNum() + " views");

        // Content type 3 is the same value getItemViewType treats as video.
        if (bean.getContentType() == 3) {
            holder.ivPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayIcon.setVisibility(View.GONE);
        }
        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), "small");
        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivThumbnail);

    }

    /**
     * Same play logic as bindVideoForYou, with added author name and photo, a comment count, a
     * comment button and a more button. A null VideoBean or source throws here and is caught in
     * onBindViewHolder.
     */
    private void bindVideo(final ViewHolderVideo holder, final int position) {

        final ContentBean bean = items.get(position);

        final VideoBean videoJsonDto = bean.getVideoJsonDto();
        final String videoJsonSource = videoJsonDto.getVideoSource();
        final boolean videoJsonMp4 = videoJsonSource.equals("1");

        holder.itemVideoThumbnails.setVisibility(View.VISIBLE);
        holder.itemVideoDuration.setVisibility(View.VISIBLE);
        holder.itemVideoPlay.setVisibility(View.VISIBLE);
        holder.itemVideoTitle.setVisibility(View.VISIBLE);

        holder.itemVideoDuration.setText(videoJsonDto.getTimeFormatLength());
        holder.itemVideoViews.setText(bean.getClickNum() + "");
        holder.itemVideoName.setText(videoJsonDto.getVideoAuthor());
        holder.itemVideoTitle.setText(bean.getTitle());
        holder.itemVideoLoading.setVisibility(View.GONE);
        holder.itemVideoComment.setText(bean.getCommentCount());

        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), bean.getShowType());
        String photoUrl = videoJsonDto.getVideoAuthorPhoto();

        // Null URLs become empty strings before loading, so ImageLoader always receives a string.
        thumbnailName = (thumbnailName == null) ? "" : thumbnailName;
        photoUrl = (photoUrl == null) ? "" : photoUrl;

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.itemVideoThumbnails);

        ImageLoader.loadRectImageWithFallback(context, photoUrl, holder.itemVideoPhoto);

        holder.itemVideoBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerPositions != null && playerPositions.size() > 0) {
                    currentPlayPosition = playerPositions.get(0);
                }
                if (currentPlayPosition != position && exoPlayer != null) {
                    itemActionListener.onVideoPlay(0, bean, false, videoJsonSource);
                } else {
                    itemActionListener.onVideoPlay(exoPlayer != null ? exoPlayer.getCurrentPosition() : 0
                            , bean, exoPlayer != null && exoPlayer.getPlayWhenReady(), videoJsonSource);

                }
            }
        });

        // Comment and more taps are forwarded to itemActionListener without extra state.
        holder.itemVideoComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemActionListener.onCommentClick();
            }
        });

        holder.itemVideoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemActionListener.onMoreClick(bean);
            }
        });

        holder.itemPlayCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoJsonMp4) {
                    // The title goes onto the player view after startVideo, because preparePlayer
                    // has only then attached the new player.
                    startVideo(position, holder);
                    holder.itemPlayView.getExoTitle().setText(bean.getTitle());
                    HistoryRecorder.getInstance(context).addHistory(bean);
                } else {
                    itemActionListener.onVideoPlay(0, bean, false, videoJsonSource);
                }
            }
        });

        // Same behaviour as the play-center handler, so either control starts or forwards the
        // video.
        holder.itemVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoJsonMp4) {
                    startVideo(position, holder);
                    holder.itemPlayView.getExoTitle().setText(bean.getTitle());
                    HistoryRecorder.getInstance(context).addHistory(bean);
                } else {
                    itemActionListener.onVideoPlay(0, bean, false, videoJsonSource);
                }
            }
        });

    }

    /**
     * When a player exists, every other recorded row is refreshed so that rebinding restores its
     * overlays, and then the shared player is released. The loop has to run before the lists are
     * cleared, because it reads playerPositions. Example: row 2 is playing and row 7 is tapped;
     * row 2 is refreshed, the player is released, and the lists become one new player and [7].
     * Tapping row 2 again skips the refresh but still releases and rebuilds, so playback restarts
     * from the beginning.
     */
    private void startVideo(int position, ViewHolderVideo holder) {
        if (playerList != null && playerList.size() > 0) {
            for (int playerPosition : playerPositions) {
                if (position != playerPosition) {
                    refreshItem(playerPosition);
                }
            }
            exoPlayer.release();
        }
        holder.itemVideoThumbnails.setVisibility(View.GONE);
        holder.itemVideoPlay.setVisibility(View.GONE);
        holder.itemVideoDuration.setVisibility(View.GONE);
        holder.itemVideoTitle.setVisibility(View.GONE);
        playerList.clear();
        playerPositions.clear();
        playingViewHolder = holder;
        preparePlayer(null, holder.itemPlayView, holder.itemPlayCenter, position, holder.itemVideoLoading);
    }

    /**
     * Same sequence as startVideo, except that the title stays visible and the holder is passed
     * through to preparePlayer.
     */
    private void startVideoForYou(int position, ViewHolderVideoForYou holder) {
        if (playerList != null && playerList.size() > 0) {
            for (int playerPosition : playerPositions) {
                if (position != playerPosition) {
                    refreshItem(playerPosition);
                }
            }
            exoPlayer.release();
        }
        holder.itemVideoThumbnails.setVisibility(View.GONE);
        holder.itemPlayIcon.setVisibility(View.GONE);
        holder.itemVideoDuration.setVisibility(View.GONE);
        playerList.clear();
        playerPositions.clear();
        playingViewHolder = holder;
        preparePlayer(holder, holder.itemPlayView, holder.itemPlayCenter, position, holder.itemVideoLoading);
    }

    /**
     * notifyItemChanged makes the row bind again, and the bind methods reset the video overlays to
     * visible.
     */
    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Builds an adaptive track selector, creates a new SimpleExoPlayer, and attaches it to the
     * view with the controller enabled but hidden. It then builds an extractor source from the
     * item's video URL, records the player and position, starts playback as soon as it is ready,
     * and creates a VideoPlayerController for the overlay and full screen.
     */
    private void preparePlayer(ViewHolderVideoForYou holderVideoForYou, SimpleExoPlayerView view, RelativeLayout center,
                               final int position, SpinKitView spinKitView) {

        //1.prepare player view
        //create a default tractSelector
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector rackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        //create the player
        PlayerEventListener playerEventListener = new PlayerEventListener();
        if (exoPlayer != null)
            exoPlayer = null;
        exoPlayer = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(context, rackSelector, playerEventListener);
        view.setPlayer(exoPlayer);

        view.setUseController(true);
        view.setUseArtwork(false);
        view.hideController();

        //create the data source for the video url
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeterA = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        // The user agent is built from the application info name and the library version by
        // Util.getUserAgent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getApplicationInfo().name), bandwidthMeterA);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        String videoMp4 = items.get(position).getVideoJsonDto().getVideoUrl();
        // A null URL becomes "", which Uri.parse accepts; the failure then surfaces as a playback
        // error rather than an exception here.
        videoMp4 = (videoMp4 == null) ? "" : videoMp4;

        Uri mp4VideoUri = Uri.parse(videoMp4);

        // No event handler or listener is registered on the source, so load errors reach only the
        // player's listener.
        com.google.android.exoplayer2.source.ExtractorMediaSource videoSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(mp4VideoUri,
                dataSourceFactory, extractorsFactory, null, null);

        // Recorded before prepare, so startVideo can find this row on the next start even if
        // preparation fails.
        playerList.add(exoPlayer);
        playerPositions.add(position);

        //2.prepare player media,controller
        exoPlayer.prepare(videoSource);
        exoPlayer.setPlayWhenReady(true);
        if (videoController != null) {
            videoController = null;
        }
        // The cast requires the adapter's context to be an AppCompatActivity; any other context
        // throws ClassCastException when a video starts.
        videoController = new VideoPlayerController((AppCompatActivity) context, view, center, spinKitView);
        videoController.setContentBean(getItems().get(position));

        //3.set full screen for video
        view.getFullButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoController.toggleFullScreen();
            }
        });

        //4.save the status
        setVideoController(videoController);
        this.playingPosition = position;
        setPlayerView(view);

    }

    /**
     * A null holder is ignored. Full screen clears the padding and margins and hides the title;
     * otherwise the root gets 10 dp of padding and half of that as a bottom margin. For example,
     * if dpToPx returns 30, the padding is 30 px on every side and the bottom margin 15 px.
     */
    public void setVideoPadding(ViewHolderVideoForYou holder, boolean isFullScreen) {
        if (holder != null) {
            if (isFullScreen) {
                holder.videoRootLayout.setPadding(0, 0, 0, 0);
                setViewMargins(holder.videoRootLayout, 0, 0, 0, 0);
                holder.itemVideoTitle.setVisibility(View.GONE);
            } else {
                int padding = DensityUtil.dpToPx(context, 10);
                holder.videoRootLayout.setPadding(padding, padding, padding, padding);
                setViewMargins(holder.videoRootLayout, 0, 0, 0, padding / 2);
                holder.itemVideoTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the holder for showFooterError. A tap on the error view switches back to the loading
     * layout before calling onRetry, so a new failure can call showFooterError again.
     */
    private void bindFooter(final FooterViewHolder holder, final int position) {

        footerViewHolder = holder;
        holder.footerLoadingError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.loadLayout.setVisibility(View.VISIBLE);
                holder.footerLoadingError.setVisibility(View.GONE);
                loadMoreListener.onRetry();
            }
        });


    }

    /**
     * Interactive rows show the count with a "+ views involved" suffix and the "big" thumbnail
     * variant.
     */
    private void bindInter(ViewHolderInter holder, int position) {

        ContentBean bean = items.get(position);

        String title = bean.getTitle();

        String titleName = (title == null) ? bean.getTitle() : title;

        holder.tvInterViews.setText(bean.getClickNum() + "+ views involved");

        holder.tvInterTitle.setText(titleName);

        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), "big");

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivInterThumbnail);

    }

    /**
     * A null title leaves whatever text the recycled holder last showed.
     */
    private void bindDefault(ViewHolderDefault holder, int position) {

        ContentBean bean = items.get(position);

        String title = bean.getTitle();

        if (title != null) {
            holder.tvListTitle.setText(title);
        }

        holder.tvViews.setText(bean.getClickNum() + "");

        // The category branch restyles tvTime as a chip and does not change the visibility of
        // tvTime or imgDelete.
        if (showCategory) {
            ColorStateList colorStateList;
            colorStateList = context.getResources().getColorStateList(R.color.color_category_name);
            holder.tvTime.setTextColor(colorStateList);

            holder.tvTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvTime.setBackgroundResource(R.drawable.foryou_item_cate_bg);
            holder.tvTime.setText(bean.getCategoryName());
        } else {
            holder.tvTime.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            // The delete listener receives the adapter, the bind-time position, the item id and
            // the row view.
            holder.imgDelete.setOnClickListener(new ContentDeleteListener(this, context, position, bean.getId(), holder.itemView));
        }

        if (bean.getContentType() == 3) {
            holder.ivPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayIcon.setVisibility(View.GONE);
        }

        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), bean.getShowType());

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivThumbnail);


    }


    /**
     * Badges come from three fields: share from the forwarding count, favourite from the
     * collection count, and read from the comment count string.
     */
    @SuppressLint("NewApi")
    private void bindNewBig(final ViewHolderNewBig holder, final int position) {

        final ContentBean bean = items.get(position);

        String title = bean.getTitle();

        if (title != null) {
            holder.tvBigTitle.setText(title);
        }

        int shareNum = bean.getForwardingNum();
        int favourNum = bean.getCollectionNum();
        // A null or empty comment count shows as 0. A count that is not numeric throws
        // NumberFormatException. The catch in onBindViewHolder then leaves the badges, the
        // listeners and the thumbnail of this row unbound.
        int readNum = StringUtils.isEmpty(bean.getCommentCount()) ? 0 : Integer.parseInt(bean.getCommentCount());

        holder.badgeShare.setBadgeCount(shareNum);
        holder.badgeRead.setBadgeCount(readNum);
        holder.badgeFavourite.setBadgeCount(favourNum);

        // When the ad strategy allows, an interstitial request is made before sharing; the share
        // happens whether or not an ad was requested.
        holder.itemShareWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AdStrategyManager.shouldShowScreenAd(LopscoopApp.getInstance())) {
                    String adId = "content_list_whatsapp_share_screen";
                    String adType = "InterstitialAd";
                    AdLoader adLoader = new AdLoader(context, adId, adType);
                    adLoader.loadNextAd();
                    AnalyticsTracker2.getInstance(context).logAdEvent(adId, adType);
                }
                shareWhatsApp(bean, position);
                AnalyticsTracker2.getInstance(context).logClick("list_share");

            }
        });

        // A one-element array lets the anonymous click listener flip the state, since captured
        // locals must be effectively final. It is rebuilt from bean.isFavor() on every bind.
        final boolean[] isFavourite = {bean.isFavor()};
        if (isFavourite[0]) {
            holder.ivFavourite.setImageResource(R.mipmap.iv_collection);
        } else {
            holder.ivFavourite.setImageResource(R.mipmap.iv_favourite);
        }
        // Showing the category hides delete, and the reverse, so a recycled holder always ends
        // with exactly one of the two visible.
        if (showCategory) {
            ColorStateList colorStateList;
            colorStateList = context.getResources().getColorStateList(R.color.color_category_name);
            holder.tvCategory.setTextColor(colorStateList);
            holder.tvCategory.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvCategory.setBackgroundResource(R.drawable.foryou_item_cate_bg);
            holder.tvCategory.setText(bean.getCategoryName());
            holder.tvCategory.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            holder.tvCategory.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new ContentDeleteListener(this, context, position, bean.getId(), holder.itemView));
        }

        if (bean.getContentType() == 3) {
            holder.ivPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayIcon.setVisibility(View.GONE);
        }

        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), bean.getShowType());

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivNewBigThumbnail);
        // Row taps go through setItemClickWithBadge so the read badge of this row is remembered
        // before the item opens.
        setItemClickWithBadge(holder, false, holder.ivNewBigThumbnail, holder.badgeRead);

        holder.ivReaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static badgeView lets the screen opened next update this row's read
                // badge. It is overwritten on every thumbnail or read tap.
                LopscoopApp.badgeView = holder.badgeRead;
                AppPreferences.getInstance(context).setReaded(true);
                // getLayoutPosition is read at tap time, so the forwarded position reflects moves
                // since the bind, unlike the captured position used by the favourite and share
                // handlers.
                itemListener.onItemImageClick(v, holder.getLayoutPosition(), false, holder.ivNewBigThumbnail);
            }
        });

        holder.itemFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker2.getInstance(context).logClick("list_favorite");
                // For logged-in users the shared favourClickable gate allows one request at a time
                // across all rows, and the local flag decides between add and remove.
                if (NavigationHelper.isLoggedIn()) {
                    if (!favourClickable) {
                        return;
                    }
                    favourClickable = false;
                    if (isFavourite[0]) {
                        removeFavourite(holder.badgeFavourite, holder.ivFavourite, bean, position);
                    } else {
                        addFavourite(holder.badgeFavourite, holder.ivFavourite, bean, position);
                    }
                } else {
                    AnalyticsTracker2.getInstance(context).logRemindLogin("contentList_favourite");

                    // The snackbar's login action opens the login screen and then finishes every
                    // activity ActivityTracker holds.
                    SnackbarUtil.make(view, context.getString(R.string.login_first), SnackbarUtil.Warning)
                            .setAction(context.getString(R.string.login), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NavigationHelper.openLogin(context);
                                    ActivityTracker tracker = ActivityTracker.getInstance();
                                    tracker.finishAll();
                                    AnalyticsTracker2.getInstance(context).logRemindType("contentList_favourite");

                                }
                            }).show();
                }
                // The local state flips straight away, matching the icon that addFavourite or
                // removeFavourite has already swapped before the server replies.
                isFavourite[0] = !isFavourite[0];
            }
        });

    }

    /**
     * Uses the WhatsApp-specific URL when the share JSON has one, otherwise the generic share URL.
     * It then records the URL, id and row position in preferences after handing the share off.
     */
    private void shareWhatsApp(ContentBean contentBean, int position) {

        Share share = contentBean.getShareUrlJson();
        String shareUrl;
        if (share != null && share.getWhatsapp() != null) {
            shareUrl = share.getWhatsapp();
        } else {
            shareUrl = contentBean.getShareUrl();
        }

        ShareHelper.getInstance(context).shareToWhatsapp(shareUrl, "", "", "");

        AppPreferences.getInstance(context).setItemShareUrl(shareUrl);

        AppPreferences.getInstance(context).setItemShareId(contentBean.getId());

        AppPreferences.getInstance(context).setItemSharePosition(position);



    }

    /**
     * The icon switches optimistically. onTimerStart counts as success: the stored item gains one
     * collection, for example 7 to 8, is marked as favoured, and the badge and toast update. Any
     * onTimerTick re-enables favourite taps, and code 14 also reverts the icon. With no presenter,
     * nothing is sent.
     */
    public void addFavourite(final BadgeView bv, final ImageView imageView, final ContentBean bean, final int position) {
        imageView.setImageResource(R.mipmap.iv_collection);
        if (ContentListFragment.contentPresenter != null) {
            ContentListFragment.contentPresenter.addFavorite(TabLayoutHelper.getToken(), bean.getId(), bean.getContentType());
            // The callback is registered on the presenter after the request call; both presenter
            // calls use the static field on ContentListFragment.
            ContentListFragment.contentPresenter.setFavoriteView(new TimerCallback() {
                @Override
                public void onTimerStart() {
                    favourClickable = true;
                    ContentBean contentBean = new ContentBean();
                    contentBean = bean;
                    contentBean.setCollectionNum(items.get(position).getCollectionNum() + 1);
                    contentBean.setIs_favor(true);
                    items.set(position, contentBean);
                    int number = items.get(position).getCollectionNum();
                    bv.setBadgeCount(number);

                    ToastUtil.show(context, context.getString(R.string.bookmark_success));

                }

                @Override
                public void onTimerTick(String message, int code) {
                    favourClickable = true;
                    if (code == 14) {
                        imageView.setImageResource(R.mipmap.iv_favourite);
                        ToastUtil.show(context, context.getString(R.string.error_try_again));
                    }
                }
            });
        }
    }

    /**
     * Mirror of addFavourite: success subtracts one from the bean's own count, for example 8 to 7,
     * and clears the favour flag; code 24 restores the filled icon with an error toast.
     */
    public void removeFavourite(final BadgeView bv, final ImageView imageView, final ContentBean bean, final int position) {
        imageView.setImageResource(R.mipmap.iv_favourite);
        if (ContentListFragment.contentPresenter != null) {
            ContentListFragment.contentPresenter.removeFavorite(TabLayoutHelper.getToken(), bean.getId(), bean.getContentType());
            ContentListFragment.contentPresenter.setFavoriteView(new TimerCallback() {
                @Override
                public void onTimerStart() {
                    favourClickable = true;
                    ContentBean contentBean = new ContentBean();
                    contentBean = bean;
                    contentBean.setCollectionNum(bean.getCollectionNum() - 1);
                    contentBean.setIs_favor(false);
                    items.set(position, contentBean);
                    int num = items.get(position).getCollectionNum();
                    bv.setBadgeCount(num);

                    ToastUtil.show(context, context.getString(R.string.remove_collection));

                }

                @Override
                public void onTimerTick(String message, int code) {
                    favourClickable = true;
                    if (code == 24) {
                        ToastUtil.show(context, context.getString(R.string.error_try_again));
                        imageView.setImageResource(R.mipmap.iv_collection);
                    }
                }
            });
        }
    }

    /**
     * Wide rows use the item's own show type for the thumbnail variant; the category branch clears
     * compound drawables with setCompoundDrawables rather than the intrinsic-bounds form.
     */
    private void bindWide(ViewHolderWide holder, int position) {

        ContentBean bean = items.get(position);

        String title = bean.getTitle();

        String titleName = (title == null) ? bean.getTitle() : title;

        holder.tvWideTitle.setText(titleName);
        holder.tvWideViews.setText(bean.getClickNum() + "");


        if (showCategory) {
            ColorStateList colorStateList;
            colorStateList = context.getResources().getColorStateList(R.color.color_category_name);
            holder.tvWideDate.setTextColor(colorStateList);

            holder.tvWideDate.setCompoundDrawables(null, null, null, null);
            holder.tvWideDate.setBackgroundResource(R.drawable.foryou_item_cate_bg);
            holder.tvWideDate.setText(bean.getCategoryName());
        } else {
            holder.tvWideDate.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new ContentDeleteListener(this, context, position, bean.getId(), holder.itemView));
        }
        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), bean.getShowType());

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivWideThumbnail);
    }

    /**
     * Big rows show only a title and the "big" thumbnail variant; the row click was attached at
     * creation.
     */
    private void bindBig(ViewHolderBig holder, int position) {

        ContentBean bean = items.get(position);

        String title = bean.getTitle();

        String titleName = (title == null) ? bean.getTitle() : title;

        holder.tvBigTitle.setText(titleName);

        String thumbnailName = ImageUtils.replaceThumbnailName(bean.getThumbnail(), "big");

        ImageLoader.loadRectImageWithFallback(context, thumbnailName, holder.ivBigThumbnail);
    }


    /**
     * A null title leaves tvMultiTitle set to null text, and the category and delete handling
     * matches bindDefault.
     */
    private void bindMulti(ViewHolderMulti holder, int position) {

        ContentBean bean = items.get(position);

        String title = bean.getTitle();

        String titleName = (title == null) ? bean.getTitle() : title;

        holder.tvMultiTitle.setText(titleName);
        holder.tvMultiViews.setText(bean.getClickNum() + "");

        if (showCategory) {
            ColorStateList colorStateList;
            colorStateList = context.getResources().getColorStateList(R.color.color_category_name);
            holder.tvMultiDate.setTextColor(colorStateList);

            holder.tvMultiDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvMultiDate.setBackgroundResource(R.drawable.foryou_item_cate_bg);
            holder.tvMultiDate.setText(bean.getCategoryName());
        } else {
            holder.tvMultiDate.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener(new ContentDeleteListener(this, context, position, bean.getId(), holder.itemView));
        }

        // The comma-separated names fill the three image views by index. "a.jpg,b.jpg" loads two
        // and leaves the third showing its previous image. A null field, or a fourth entry
        // (imageViews[3]), throws into onBindViewHolder's catch, though in the second case the
        // first three images have already loaded.
        String[] thumbnails = bean.getMultiThumbnail().split(",");
        ImageView[] imageViews = new ImageView[]{holder.ivMultiThumbnail1,holder.ivMultiThumbnail2,holder.ivMultiThumbnail3};

        for (int i=0;i<thumbnails.length;i++) {
            if (thumbnails[i]!=null) {
                ImageLoader.loadRectImageWithFallback(context, thumbnails[i], imageViews[i]);
            }
        }
    }

    /**
     * The click re-enables favourite taps and rebinds every row before forwarding, so a favourite
     * gate left closed is reset by opening any item.
     */
    private void setItemClick(final RecyclerView.ViewHolder holder, final boolean fromHeader, final ImageView imageView) {
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    favourClickable = true;
                    notifyDataSetChanged();
                    itemListener.onItemImageClick(view, holder.getLayoutPosition(), fromHeader, imageView);
                }
            });
        }
    }

    /**
     * Unlike setItemClick, this neither resets favourClickable nor rebinds the list; it only
     * records the badge and forwards the click.
     */
    private void setItemClickWithBadge(final RecyclerView.ViewHolder holder, final boolean fromHeader, final ImageView imageView, final BadgeView bv) {
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LopscoopApp.badgeView = bv;
                    itemListener.onItemImageClick(view, holder.getLayoutPosition(), fromHeader, imageView);
                }
            });
        }
    }


    /**
     * =========================================================================
     * ViewHolders
     * =========================================================================
     */
    public class ViewHolderBig extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills the annotated fields in the constructor; each id has to exist in the
         * inflated layout or binding throws.
         */
        @BindView(R.id.iv_big_thumbnail)
        ImageView ivBigThumbnail;
        @BindView(R.id.tv_big_title)
        TextView tvBigTitle;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderMulti extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_multi_title)
        TextView tvMultiTitle;
        @BindView(R.id.tv_multi_date)
        TextView tvMultiDate;
        @BindView(R.id.tv_multi_views)
        TextView tvMultiViews;
        @BindView(R.id.multi_img_delete)
        public LinearLayout imgDelete;
        /**
         * The three thumbnails are filled in this order by bindMulti from the comma-separated
         * list.
         */
        @BindView(R.id.iv_multi_thumbnail1)
        MoppoImageView ivMultiThumbnail1;
        @BindView(R.id.iv_multi_thumbnail2)
        MoppoImageView ivMultiThumbnail2;
        @BindView(R.id.iv_multi_thumbnail3)
        MoppoImageView ivMultiThumbnail3;

        public ViewHolderMulti(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderWide extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wide_title)
        TextView tvWideTitle;
        @BindView(R.id.tv_wide_date)
        TextView tvWideDate;
        @BindView(R.id.tv_wide_views)
        TextView tvWideViews;
        @BindView(R.id.wide_img_delete)
        public LinearLayout imgDelete;
        @BindView(R.id.iv_wide_thumbnail)
        ImageView ivWideThumbnail;

        public ViewHolderWide(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderDefault extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title)
        public TextView tvListTitle;
        @BindView(R.id.iv_thumbnail)
        public MoppoImageView ivThumbnail;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_views)
        public TextView tvViews;
        @BindView(R.id.default_img_delete)
        public LinearLayout imgDelete;
        @BindView(R.id.iv_play_icon)
        public ImageView ivPlayIcon;

        public ViewHolderDefault(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderNewBig extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_big_title_new)
        public TextView tvBigTitle;
        @BindView(R.id.iv_new_big_thumbnail)
        public MoppoImageView ivNewBigThumbnail;
        @BindView(R.id.default_img_delete_new)
        public LinearLayout imgDelete;
        @BindView(R.id.iv_play_icon_new)
        public ImageView ivPlayIcon;
        @BindView(R.id.item_shareWhatsApp)
        public LinearLayout itemShareWhatsApp;
        @BindView(R.id.item_favourite)
        public LinearLayout itemFavourite;
        @BindView(R.id.item_readed)
        public LinearLayout itemReaded;
        @BindView(R.id.iv_shareWhatsApp)
        public ImageView ivShareWhatsApp;
        @BindView(R.id.iv_favourite)
        public ImageView ivFavourite;
        @BindView(R.id.iv_readed)
        public ImageView ivReaded;
        @BindView(R.id.tv_category)
        public TextView tvCategory;

        /**
         * The three badges are created in code and attached by setTargetView to the favourite,
         * share and read layouts. They use the adapter's context, which is why this holder is an
         * inner, non-static class.
         */
        public BadgeView badgeFavourite;
        public BadgeView badgeShare;
        public BadgeView badgeRead;

        public ViewHolderNewBig(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

            badgeFavourite = new BadgeView(context);
            badgeFavourite.setTargetView(itemFavourite);

            badgeShare = new BadgeView(context);
            badgeShare.setTargetView(itemShareWhatsApp);

            badgeRead = new BadgeView(context);
            badgeRead.setTargetView(itemReaded);
        }
    }

    public class ViewHolderRecommend extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title)
        public TextView tvListTitle;
        @BindView(R.id.iv_thumbnail)
        public MoppoImageView ivThumbnail;
        @BindView(R.id.tv_views)
        public TextView tvViews;
        @BindView(R.id.iv_play_icon)
        public ImageView ivPlayIcon;
        /**
         * for video part
         */
        @BindView(R.id.video_duration)
        public TextView videoDuration;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static, with public fields, because the holder is handed to AdLoader, which fills the native
     * ad views.
     */
    public static class ViewHolderRecommendAd extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title)
        public TextView tvListTitle;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        @BindView(R.id.bt_click)
        public Button btClick;

        @BindView(R.id.native_ad_layout)
        public NativeAdLayout nativeAdLayout;

        @BindView(R.id.ll_facebook_ad)
        public LinearLayout llFacebookAd;


        @BindView(R.id.native_ad_media)
        public MediaView nativeAdMedia;

        @BindView(R.id.item_ll_admob)
        public LinearLayout itemllAdmob;

        @BindView(R.id.ad_choices_container)
        public RelativeLayout mAdChoicesContainer;

        @BindView(R.id.tv_sponsored_label)
        public TextView tvSponsoredLabel;

        public ViewHolderRecommendAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passed to AdLoader the same way; bindFacebookBigAd collapses the row and hides rlFacebookAd
     * and itemllAdmob before loading.
     */
    public static class ViewHolderFacebookBigPic extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ll_admob)
        public LinearLayout itemllAdmob;

        @BindView(R.id.rl_facebook_ad)
        public RelativeLayout rlFacebookAd;

        @BindView(R.id.item_ad_title)
        public TextView itemAdTitle;

        @BindView(R.id.tv_sponsored_label)
        public TextView tvSponsoredLabel;

        @BindView(R.id.ad_choices_container)
        public LinearLayout mAdChoicesContainer;

        @BindView(R.id.native_ad_icon)
        public MediaView ivAdIcon;

        @BindView(R.id.bt_click)
        public Button btClick;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        @BindView(R.id.native_ad_layout)
        public NativeAdLayout nativeAdLayout;

        @BindView(R.id.native_ad_media)
        public MediaView nativeAdMedia;


        public ViewHolderFacebookBigPic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class ViewHolderVideo extends RecyclerView.ViewHolder {

        /**
         * bindVideo and stopPlayback toggle the thumbnail, duration, play button and title over
         * this player view.
         */
        @BindView(R.id.item_play_view)
        SimpleExoPlayerView itemPlayView;
        @BindView(R.id.item_video_thumbnails)
        ImageView itemVideoThumbnails;
        @BindView(R.id.item_video_duration)
        TextView itemVideoDuration;
        @BindView(R.id.item_video_play)
        ImageButton itemVideoPlay;
        @BindView(R.id.item_play_center)
        RelativeLayout itemPlayCenter;
        @BindView(R.id.item_video_bottom)
        LinearLayout itemVideoBottom;
        @BindView(R.id.web_video_center)
        RelativeLayout webVideoCenter;
        @BindView(R.id.item_video_title)
        TextView itemVideoTitle;
        @BindView(R.id.item_video_photo)
        MoppoImageView itemVideoPhoto;
        @BindView(R.id.item_video_name)
        TextView itemVideoName;
        @BindView(R.id.item_video_views)
        TextView itemVideoViews;
        @BindView(R.id.item_video_loading)
        SpinKitView itemVideoLoading;
        @BindView(R.id.web_video_view)
        WebView webVideoView;
        @BindView(R.id.item_video_comment)
        TextView itemVideoComment;
        @BindView(R.id.item_video_more)
        ImageView itemVideoMore;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class ViewHolderVideoForYou extends RecyclerView.ViewHolder {

        /**
         * setVideoPadding adjusts this layout's padding and margins for full screen.
         */
        @BindView(R.id.video_root_layout)
        RelativeLayout videoRootLayout;
        @BindView(R.id.item_play_view)
        SimpleExoPlayerView itemPlayView;
        @BindView(R.id.item_video_thumbnails)
        ImageView itemVideoThumbnails;
        @BindView(R.id.item_video_duration)
        TextView itemVideoDuration;
        ImageButton itemPlayIcon;
        @BindView(R.id.item_play_center_foryou)
        RelativeLayout itemPlayCenter;
        @BindView(R.id.item_video_bottom_foryou)
        LinearLayout itemVideoBottom;
        @BindView(R.id.tv_video_title)
        TextView itemVideoTitle;
        @BindView(R.id.item_video_views)
        TextView itemVideoViews;
        @BindView(R.id.item_video_loading)
        SpinKitView itemVideoLoading;
        @BindView(R.id.tv_video_category_name)
        TextView tvCategoryName;

        protected ViewHolderVideoForYou() {
            super(null);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {


        /**
         * This view and loadLayout swap visibility: showFooterError shows the error, and a tap on
         * the error shows loading again.
         */
        @BindView(R.id.footer_loading_error)
        LinearLayout footerLoadingError;

        @BindView(R.id.load_layout)
        LinearLayout loadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class ViewHolderInter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_inter_title)
        TextView tvInterTitle;
        @BindView(R.id.iv_inter_thumbnail)
        MoppoImageView ivInterThumbnail;
        @BindView(R.id.tv_inter_views)
        TextView tvInterViews;

        public ViewHolderInter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderPic extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pic_title)
        TextView tvPicTitle;
        @BindView(R.id.tv_pic_views)
        TextView tvPicViews;
        @BindView(R.id.iv_pic_thumbnail)
        MoppoImageView ivPicThumbnail;


        public ViewHolderPic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its item view is the AdContentListView built in onCreateViewHolder, so ButterKnife looks up
     * these ids inside that view; bindAdSmall works through the view itself and does not read the
     * fields.
     */
    public class ViewHolderAdSmall extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title)
        TextView tvListTitle;
        @BindView(R.id.iv_thumbnail)
        MoppoImageView ivThumbnail;


        public ViewHolderAdSmall(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * No ButterKnife binding: the item view is an AdContentListView, which bindWideAd drives
     * directly.
     */
    public class ViewHolderWideAd extends RecyclerView.ViewHolder {

        public ViewHolderWideAd(View itemView) {
            super(itemView);
        }
    }

    /**
     * =========================================================================
     * 滚动加载更多
     * =========================================================================
     */
    public interface LoadMoreListener {
        /**
         * Called after the footer has switched back to its loading layout.
         */
        void onRetry();
    }

    /**
     * Changes the most recently bound footer holder only; before any footer is bound it does
     * nothing.
     */
    public void showFooterError() {
        if (footerViewHolder != null) {
            footerViewHolder.loadLayout.setVisibility(View.GONE);
            footerViewHolder.footerLoadingError.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface VideoActionListener {
        void onCommentClick();

        /**
         * currPosition is a playback position in milliseconds from the shared player, or 0;
         * isPlaying reflects getPlayWhenReady; videoSource is the raw source string, where "1"
         * means MP4.
         */
        void onVideoPlay(long currPosition, ContentBean bean, boolean isPlaying, String videoSource);

        void onMoreClick(ContentBean bean);
    }

    public void setItemActionListener(VideoActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


}

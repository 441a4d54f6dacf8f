/*
 * Shows the detail page for a video opened from search results. It reads the video URL, source,
 * start position and search bean from the activity's intent. Source "1" plays through ExoPlayer in
 * the native area; any other source loads into a WebView player. It also loads ads,
 * recommendations and the comment count, and handles commenting, sharing and opening the full
 * comment list. initViews calls commentPresenter, so loadData must have created it first; results
 * come back through the view callbacks (showAdList, showContents, handleVisible).
 */
package com.wellaren.lopscoop.search.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.apiad.presenter.AdInfoPresenter;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.comment.activitys.CommentListActivity;
import com.wellaren.lopscoop.common.comment.callback.CommentLoadingCallback;
import com.wellaren.lopscoop.common.comment.presenter.CommentPresenter;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.home.contract.AdListView;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.util.DurationTracker;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.ScreenUtils;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.lopscoop.video.player.VideoWebPlayer;
import com.wellaren.lopscoop.video.presenter.ContentRecommendPresenter;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.SearchChanelBean;
import com.wellaren.net.bean.Share;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.util.List;

public class DetailSearchVideoFragment extends BaseFragment
         implements View.OnClickListener , BaseListener, OnItemImageClickListener, CommentLoadingCallback, AdListView,ContentListView {
    @BindView(R.id.item_video_loading)
    SpinKitView itemVideoLoading;
    @BindView(R.id.item_video_play)
    ImageButton itemVideoPlay;
    @BindView(R.id.item_play_center)
    RelativeLayout itemPlayCenter;
    @BindView(R.id.item_play_center_web)
    RelativeLayout itemPlayCenterWeb;
    @BindView(R.id.item_video_thumbnails)
    ImageView itemVideoThumbnails;
    @BindView(R.id.item_video_desc)
    TextView itemVideoDesc;
    @BindView(R.id._layout_comment)
    LinearLayout LayoutComment;
    @BindView(R.id._layout_recommend)
    LinearLayout LayoutRecommend;
    @BindView(R.id._layout_video)
    LinearLayout LayoutVideo;
    @BindView(R.id.item_video_title)
    TextView itemVideoTitle;
    @BindView(R.id.item_play_view)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.bottom_share)
    ImageView bottomShare;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.videdetail_tailAdContainer)
    LinearLayout nativeAdContainer;
    @BindView(R.id.item_play_view_web)
    WebView itemPlayViewWeb;
    @BindView(R.id._bottom_comment)
    View layoutBottomComment;
    @BindView(R.id.ad_top_view)
    AdContentListView adTopView;
    @BindView(R.id.ad_bottom_view)
    AdContentListView adBottomView;
    ContentListAdapter contentAdapter;
    /**
     * Holds at most one player at a time; initPlayer releases the previous one and onDestroy
     * releases the last.
     */
    private SimpleExoPlayer exoPlayer;
    private String videoUrl;
    private String videoSource;
    /**
     * Decides whether a newly prepared player starts at once; the play taps set it to true before
     * building the player.
     */
    private boolean autoPlay;
    private SearchChanelBean searchBean;
    /**
     * The position to resume playback from, in milliseconds. It is read from the
     * "intent-video-duration" extra and passed to seekTo.
     */
    private long startPosition;
    private CommentPresenter commentPresenter;
    private ContentReporter contentHelper;
    private Dialog commentDialog;
    private EditText commentEditText;
    private Handler handler = new Handler();
    private boolean initialized;
    private VideoPlayerController videoHelper;


    @Override
    protected void initViews(Activity activity) {
        // Expects the intent to carry extras and a "search_bean"; the bean is used right away for
        // the comment id, title and ads.
        Bundle bundle = activity.getIntent().getExtras();
        startPosition = bundle.getLong("intent-video-duration", 0);
        videoUrl = bundle.getString("intent-video-url");
        // When no source is given, "1" is used, which selects native ExoPlayer playback.
        videoSource = bundle.getString("intent-video_source", "1");
        autoPlay = bundle.getBoolean("intent_video_is_play", false);
        searchBean = (SearchChanelBean) bundle.getSerializable("search_bean");

        // The comment presenter only receives the content id, under the "content_id" key.
        Bundle commentB = new Bundle();
        commentB.putString("content_id", searchBean.getId());

        // Ad requests are made only when the search result is marked as having ads.
        if (searchBean.isHasAd())
        {
            onTapped();
        }
        commentPresenter.readArguments(commentB);
        contentAdapter = new ContentListAdapter(getContext());
        // The title may contain HTML, so it is parsed and flattened to plain text before display.
        String html = String.valueOf(Html.fromHtml(searchBean.getTitle()));
        itemVideoTitle.setText(html);
        if (videoSource.equals("1")) {
            // With a saved position, the player is built immediately and seeks there; it plays
            // only if autoPlay was passed as true. Otherwise nothing is built until the user taps.
            if (startPosition > 0) {
                playNativeVideo();
            }
            // Both the play area and the play button force autoPlay on, so the player built for
            // the tap starts at once. Each tap builds a new player.
            itemPlayCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoPlay = true;
                    playNativeVideo();
                }
            });
            itemVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoPlay = true;
                    playNativeVideo();
                }
            });
        } else {
            handleInvisible();
        }
        loadRecommendations();
        // A count of "0" shows as blank. A null count throws here and is only logged, leaving the
        // view unchanged.
        try {
            tvCount.setText(searchBean.getCommentCount().equals("0") ? "" : searchBean.getCommentCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests ads for two slot codes on one presenter; the results arrive through showAdList.
     */
    private void onTapped() {
        AdInfoPresenter adInfoPresenter = new AdInfoPresenter(getContext());
        adInfoPresenter.attachView(this);
        adInfoPresenter.loadAds("3");
        adInfoPresenter.loadAds("4");
    }

    @Override
    public void showAdList(List<AdInfoBean> adInfoBeans) {
        // Place id "1" goes to the top ad view and every other id goes to the bottom one. A null
        // entry ends the loop, so entries after it are skipped.
        for (AdInfoBean adContentBean : adInfoBeans) {
            if (adContentBean == null) {
                break;
            } else if (adContentBean.getLopPlaceId().equals("1")) {
                adTopView.bindAd(adContentBean);

            } else {
                adBottomView.bindAd(adContentBean);

            }
        }

    }

    /**
     * Bumps the shown comment count after a successful post, for example "4" becomes "5". A null
     * or non-numeric count falls into the catch and shows "0".
     */
    private void showMainContent() {
        String commentCount = searchBean.getCommentCount();
        try {
            int num = Integer.parseInt(commentCount);
            num += 1;
            commentCount = "" + num;
            searchBean.setCommentCount(commentCount);
            tvCount.setText(searchBean.getCommentCount().equals("0") ? "" : searchBean.getCommentCount());
        } catch (Exception e) {
            tvCount.setText("0");
        }
    }


    /**
     * Swaps the native play area for the web one. The web container spans the display width and
     * wraps its content height, then VideoWebPlayer loads the URL for the given source.
     */
    private void handleInvisible() {
        itemPlayCenter.setVisibility(View.GONE);
        itemPlayCenterWeb.setVisibility(View.VISIBLE);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        int height = width * 9 / 16;
        ViewGroup.LayoutParams layoutParams = itemPlayCenterWeb.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemPlayCenterWeb.setLayoutParams(layoutParams);
        new VideoWebPlayer(getContext(), itemPlayViewWeb, null, null).load(videoUrl, videoSource);

    }


    /**
     * Builds the player, then sizes the play area to 16:9 of the display width, using integer
     * division. For example, a width of 1080 gives 1080*9/16 = 607. The thumbnail and play button
     * are then hidden.
     */
    private void playNativeVideo() {
        initPlayer();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        int height = width * 9 / 16;
        ViewGroup.LayoutParams layoutParams = itemPlayCenter.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        itemPlayCenter.setLayoutParams(layoutParams);
        itemVideoThumbnails.setVisibility(View.GONE);
        itemVideoPlay.setVisibility(View.GONE);
    }

    private void initPlayer() {
        //1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection lets the player switch track quality based on the bandwidth the meter
        // measures.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        //2. Create the player
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // The old player is released before a new one is made, so each tap
        // builds a new player.
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
        //3. Bind the player to the view.
        simpleExoPlayerView.setPlayer(exoPlayer);
        // The controller is enabled but starts hidden, so it appears only when the user touches
        // the view.
        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.setUseArtwork(false);
        simpleExoPlayerView.hideController();

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        // HTTP requests carry a user agent built from the application's name.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getApplicationInfo().name),
                        defaultBandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // With a null URL the player is created and bound but never prepared, and no fullscreen
        // handler or title is set.
        if (videoUrl != null) {
            Uri videoUri = Uri.parse(videoUrl);
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri,
                    dataSourceFactory, extractorsFactory, null, null);
            exoPlayer.prepare(mediaSource);
            // autoPlay decides whether preparation is followed by playback or by a paused first
            // frame.
            exoPlayer.setPlayWhenReady(autoPlay);
            // The start position is in milliseconds.
            if (startPosition != 0) {
                exoPlayer.seekTo(startPosition);

            }
            if (videoHelper != null)
                videoHelper = null;
            // A new controller is made for each player; it ties the player view to the play area
            // and loading spinner for fullscreen switching.
            videoHelper = new VideoPlayerController((AppCompatActivity) getContext(), simpleExoPlayerView, itemPlayCenter, itemVideoLoading);
            videoHelper.setContentBean(searchBean);

            simpleExoPlayerView.getFullButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoHelper.toggleFullScreen();
                }
            });
            // Unlike the header title, the player title is set from the raw title without HTML
            // parsing.
            simpleExoPlayerView.getExoTitle().setText(searchBean.getTitle());


        }
    }

    /**
     * Asks for content related to this search result; the list arrives through showContents.
     */
    private void loadRecommendations() {
        ContentRecommendPresenter contentRecommendPresenter = new ContentRecommendPresenter(getActivity());
        contentRecommendPresenter.attachView(this);
        contentRecommendPresenter.recommendFromSearch(searchBean);
    }

    @Override
    protected void loadData() {
        // Must run before initViews, which passes arguments to this presenter.
        commentPresenter = new CommentPresenter(getContext());
        commentPresenter.attachView(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the bottom comment bar is hidden; any other orientation shows it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutBottomComment.setVisibility(View.GONE);
        } else {
            layoutBottomComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) exoPlayer.release();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller is resumed only when it was in fullscreen.
        if (videoHelper != null && videoHelper.isFullScreen()) {
            videoHelper.resume();
        }
        try {
            // WebView's onResume is called through reflection, and any failure is only logged.
            itemPlayViewWeb.getClass().getMethod("onResume").invoke(itemPlayViewWeb, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records when the page became visible; onPause hands this time to DurationTracker.
        resumeTime = System.currentTimeMillis();
    }

    long resumeTime;

    @Override
    public void onPause() {
        // Pause the player.
        if (exoPlayer != null && exoPlayer.getPlayWhenReady())
            exoPlayer.setPlayWhenReady(false);
        try {
            itemPlayViewWeb.getClass().getMethod("onPause").invoke(itemPlayViewWeb, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The time spent on the page is saved from the resumeTime captured in onResume.
        DurationTracker.saveDuration(getContext(), resumeTime);
        super.onPause();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are null until this runs, so no method that touches views may run
        // before it.
        ButterKnife.bind(this, view);
        // This reporter is passed to the share popup in shareVideo.
        contentHelper = new ContentReporter(getContext());
        contentHelper.attachView(this);

        initialized = true;
        // Loads one native ad into the container under the title and logs the ad request for
        // analytics.
        AdLoader adLoader = new AdLoader(getContext(), "video_detail_title_down", "NativeAd", nativeAdContainer);
        adLoader.loadNextAd();
        AnalyticsTracker2.getInstance(getContext()).logAdEvent("video_detail_title_down", "NativeAd");
        return view;
    }

    @Override
    @OnClick

    public void onClick(View v) {
        // Clicks are routed by view id: the comment box opens the write dialog, the count opens
        // the list, and share opens the share popup.
        switch (v.getId()) {
            case R.id.et_text:
                showCommentDialog();
                break;
            case R.id.tv_count:
                openComments();
                break;
            case R.id.bottom_share:
                shareVideo();
                break;
        }
    }

    private void shareVideo() {
        Share share = searchBean.getShareUrlJson();
        // The share type is "4" and the remaining text arguments are empty; contentHelper is
        // passed to report the share.
        SharePopupWindow.getInstance(getContext()).show(share, searchBean.getShareUrl(), searchBean.getId(), "4", "", "", "", "", false, contentHelper);
    }

    private void openComments() {
        // Opens the full comment list for this content id, tagged with the "DetailVido" type.
        Intent intent = new Intent(getContext(), CommentListActivity.class);
        intent.putExtra("content_id", searchBean.getId());
        intent.putExtra("type", "DetailVido");
        startActivity(intent);
    }

    private void showCommentDialog() {

        // A logged-in user gets the comment dialog; the other branch asks the user to log in first.
        if (NavigationHelper.isLoggedIn()) {
            // The dialog is built once and kept, so later taps reuse the same view and text field.
            if (commentDialog == null) {
                View contentView = View.inflate(getContext(), R.layout.activity_detail_write_comment_dialog, null);
                ViewSwitcher viewSwitcher = (ViewSwitcher) contentView.findViewById(R.id.viewSwitcher);
                commentEditText = (EditText) contentView.findViewById(R.id.et_text_dialog);
                TextView tvSend = (TextView) contentView.findViewById(R.id.tv_send);
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = commentEditText.getText().toString();
                        // Text of up to 1024 characters is posted as a top-level comment. Longer
                        // text only shows a toast. The field is cleared in both cases.
                        if (text.length() <= 1024)
                            commentPresenter.postComment(text, "0", "");
                        else ToastUtil.show(getContext(), "comment too long!");
                        commentEditText.setText("");
                    }
                });

                commentDialog = new Dialog(getContext(), R.style.dialog);
                commentDialog.setCanceledOnTouchOutside(true);
                commentDialog.setCancelable(true);
                // The dialog sits at the bottom and is sized to the full display width.
                commentDialog.getWindow().setGravity(Gravity.BOTTOM);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ScreenUtils.getDisplay().getWidth();
                commentDialog.setContentView(contentView, layoutParams);
            }
            commentDialog.show();
            // The keyboard is requested 300 ms after show() is called, aimed at the dialog's text
            // field.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationHelper.showKeyboard(commentEditText);
                }
            }, 300);

            return;
        } else {
            // Logs the login reminder, then offers a snackbar action that opens login and logs
            // that choice.
            AnalyticsTracker2.getInstance(getContext()).logRemindLogin("search_detail_write_comment");
            SnackbarUtil.make(itemPlayCenter, getString(R.string.login_first), SnackbarUtil.Warning).setAction(getString(R.string.login), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationHelper.openLogin(getContext());
                    AnalyticsTracker2.getInstance(getContext()).logRemindType("search_detail_write_comment");
                }
            }).show();
        }
    }

    @Override
    public void showCount(int count) {

    }

    /**
     * Runs after a comment is posted; the dialog exists here because posting is only reachable
     * from it. It closes the dialog and raises the shown count by one.
     */
    @Override
    public void handleVisible() {
        ToastUtil.show(getContext(), R.string.success);
        commentDialog.cancel();
        showMainContent();
    }

    @Override
    public void onItemImageClick(View view, int position, boolean isRTL, ImageView imageView) {
        // The position indexes the adapter's current items, which showContents last set.
        ContentBean contentBean = contentAdapter.getItems().get(position);
        NavigationHelper.openContent(getContext(), view, contentBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view hierarchy, while the ExoPlayer is released later
        // in onDestroy.
        if (itemPlayViewWeb != null)
            itemPlayViewWeb.destroy();
    }

    @Override
    public void showContents(List<ContentBean> contentBeanList, int requestType) {
        // Each call reattaches the adapter and installs a layout manager that refuses vertical
        // scrolling, so the list does not scroll by itself inside the page.
        if (recommendList != null) {
            recommendList.setAdapter(contentAdapter);
            recommendList.setHasFixedSize(true);
            recommendList.setItemViewCacheSize(10);
            recommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The adapter's items are replaced by the new list, not appended to, and then redrawn.
        if (contentAdapter != null) {
            contentAdapter.setListType(2);
            contentAdapter.setItems(contentBeanList);
            contentAdapter.notifyDataSetChanged();
            contentAdapter.setItemListener(this);
        }
    }

    @Override
    public void showError4(String string) {

    }
}

/*
 * Shows the detail screen for one content item. It reads the item and its playback settings from
 * the host activity's intent, then plays the video either in an ExoPlayer view or in a
 * WebView-based player, chosen by the source value. Presenters call back into this fragment to
 * fill a non-scrolling recommendation list, top and bottom ad slots, and a native ad container.
 * Comments are written in a bottom dialog that is built once and needs a logged-in user; a
 * successful post closes it and raises the shown count by one. onResume and onPause bracket the
 * viewing time that is reported, and the pause and destroy callbacks also pause or release the
 * player and the WebView.
 */
package com.wellaren.lopscoop.video.fragment;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.ads.AdLoader;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.apiad.presenter.AdInfoPresenter;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.comment.activitys.CommentListActivity;
import com.wellaren.lopscoop.common.comment.presenter.CommentPresenter;
import com.wellaren.lopscoop.common.comment.callback.CommentLoadingCallback;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.home.contract.AdListView;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.DurationTracker;
import com.wellaren.lopscoop.util.FacebookEventLogger;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.ScreenUtils;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.lopscoop.video.player.VideoWebPlayer;
import com.wellaren.lopscoop.video.presenter.ContentRecommendPresenter;
import com.wellaren.net.bean.AdInfoBean;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.Share;
import com.wellaren.util.toast.SnackbarUtil;
import com.wellaren.util.toast.ToastUtil;

import java.util.List;

/**
 * Implements the listener and view interfaces that the presenters and the recommendation adapter
 * call: showAdList for ads, showContents for recommendations, handleVisible after a comment post,
 * and onItemImageClick for taps on list items.
 */
public class DetailVideoFragment extends BaseFragment implements View.OnClickListener, BaseListener, OnItemImageClickListener, CommentLoadingCallback, AdListView, ContentListView {

    /**
     * AdLoader fills this container with a native ad in onCreateView.
     */
    @BindView(R.id.videdetail_tailAdContainer)
    LinearLayout nativeAdContainer;
    @BindView(R.id.item_play_view)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.item_video_thumbnails)
    ImageView itemVideoThumbnails;
    @BindView(R.id.item_video_play)
    ImageButton itemVideoPlay;
    @BindView(R.id.item_video_loading)
    SpinKitView itemVideoLoading;
    @BindView(R.id.item_play_center)
    RelativeLayout itemPlayCenter;
    @BindView(R.id.item_video_title)
    TextView itemVideoTitle;
    @BindView(R.id.item_video_desc)
    TextView itemVideoDesc;
    @BindView(R.id._layout_video)
    LinearLayout LayoutVideo;
    @BindView(R.id._layout_recommend)
    LinearLayout LayoutRecommend;
    @BindView(R.id._layout_comment)
    LinearLayout LayoutComment;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Built on the first showCommentDialog call and reused afterwards; commentEditText is the
     * input field inside this dialog.
     */
    private Dialog commentDialog;
    private EditText commentEditText;
    /**
     * The item shown on this screen, taken from the intent extra "content_bean"; it supplies the
     * id, title, comment count and share data.
     */
    private ContentBean content;

    private CommentPresenter commentPresenter;
    /**
     * Passed to the share popup as its reporter; it is created and attached in onCreateView.
     */
    private ContentReporter adPresenter;
    /**
     * Replaced on every initPlayer call that has a URL; used for the full-screen toggle and for
     * resuming while in full screen.
     */
    private VideoPlayerController videoController;
    private long startPosition;
    /**
     * Becomes the player's play-when-ready flag in initPlayer; it starts from the intent and is
     * set to true when the user taps play.
     */
    private boolean autoPlay;
    private boolean viewCreated = false;
    /**
     * The value "1" selects the ExoPlayer path, and any other value sends videoUrl and this value
     * to VideoWebPlayer.
     */
    private String videoSource;
    private String videoUrl;
    private SimpleExoPlayer player;
    /**
     * Created in initViews and attached to recommendList only when showContents runs.
     */
    ContentListAdapter adapter;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    /**
     * Used only to delay showing the keyboard after the comment dialog opens.
     */
    private Handler handler = new Handler();
    @BindView(R.id._bottom_comment)
    View layoutBottomComment;

    @BindView(R.id.item_play_view_web)
    WebView itemPlayViewWeb;

    @BindView(R.id.item_play_center_web)
    RelativeLayout itemPlayCenterWeb;

    @BindView(R.id.bottom_share)
    ImageView bottomShare;

    /**
     * Receives ads whose place id is "1"; adBottomView receives all other ads.
     */
    @BindView(R.id.ad_top_view)
    AdContentListView adTopView;
    @BindView(R.id.ad_bottom_view)
    AdContentListView adBottomView;

    @Override
    protected void initViews(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        // This value is used below as a seek position in milliseconds and as a switch for
        // immediate playback.
        startPosition = bundle.getLong("intent-video-duration", 0);
        videoUrl = bundle.getString("intent-video-url");
        // A missing extra defaults to "1", which selects the native ExoPlayer path.
        videoSource = bundle.getString("intent-video_source", "1");
        autoPlay = bundle.getBoolean("intent_video_is_play", false);
        // The item must be present: its id is read on the next lines without a null check.
        content = (ContentBean) bundle.getSerializable("content_bean");
        Bundle data = new Bundle();
        data.putString("content_id", content.getId());
        // Ads are requested only for items flagged as having ads; otherwise both ad views stay
        // unbound.
        if (content.isHasAd()) {
            onTapped();
        }
        // Requires commentPresenter to exist already, because it is created in loadData; if it
        // were null, this call would throw a NullPointerException.
        commentPresenter.readArguments(data);

        adapter = new ContentListAdapter(getContext());

        itemVideoTitle.setText(content.getTitle());

        if (videoSource.equals("1")) {
            // With a saved nonzero position the player is prepared at once, and autoPlay from the
            // intent decides whether it starts or waits at that position.
            if (startPosition > 0) {
                playVideo();
            }

            // These listeners replace the forwarding listeners set by the view binding, so taps
            // here start playback instead of reaching onClick.
            itemPlayCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoPlay = true;
                    playVideo();

                }
            });

            itemVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoPlay = true;
                    playVideo();
                    AnalyticsTracker2.getInstance(getContext()).logPairEvent("detail_play_video", "video");
                }
            });
        } else {
            // Any source other than "1" skips the ExoPlayer views and loads the URL into the
            // WebView player.
            handleInvisible();
            AnalyticsTracker2.getInstance(getContext()).logPairEvent("detail_play_webVideo", "video");
        }
        // Starts the recommendation request; its results arrive in showContents.
        loadDetail();
        try {
            // A count of "0" shows as empty text; if getCommentCount returns null, the equals call
            // throws, and the catch leaves the text unchanged.
            tvCount.setText(content.getCommentCount().equals("0") ? "" : content.getCommentCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (content != null && content.getId() != null) {
            FacebookEventLogger.getInstance(this.getActivity()).logContentView("", "", content.getId() + "", "", 0.0);
        }
    }

    /**
     * Requests two ad lists, with keys "3" and "4", from a new presenter; both results come back
     * through showAdList with this fragment as the view.
     */
    private void onTapped() {
        AdInfoPresenter presenter = new AdInfoPresenter(getContext());
        presenter.attachView(this);
        presenter.loadAds("3");
        presenter.loadAds("4");
    }

    @Override
    public void showAdList(List<AdInfoBean> adInfoList) {
        // Entries are routed by place id. A null entry stops the loop, so entries after it are not
        // bound.
        for (AdInfoBean bean : adInfoList) {
            if(bean == null){
                break;
            }
            if(bean.getLopPlaceId().equals("1")){
                adTopView.bindAd(bean);
            }else{
                adBottomView.bindAd(bean);
            }
        }
    }

    private void showMainContent() {

        // Raises the stored and shown comment count by one after a successful post; for example,
        // "3" becomes "4". A count that does not parse as an integer makes the text show "0" and
        // leaves the stored count unchanged.
        String count = content.getCommentCount();
        try {
            count = (Integer.parseInt(count) + 1) + "";
            content.setCommentCount(count);
            tvCount.setText(content.getCommentCount().equals("0") ? "" : content.getCommentCount());
        } catch (Exception e) {
            tvCount.setText("0");
        }

    }

    private void handleInvisible() {
        itemPlayCenter.setVisibility(View.GONE);
        itemPlayCenterWeb.setVisibility(View.VISIBLE);
        // The web player box takes the full display width, and its height follows its content.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = width * 9 / 16;
        ViewGroup.LayoutParams params = itemPlayCenterWeb.getLayoutParams();
        params.width = width;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        itemPlayCenterWeb.setLayoutParams(params);

        VideoWebPlayer videoWebPlayer = new VideoWebPlayer(getActivity(), itemPlayViewWeb, null, null);
        videoWebPlayer.load(videoUrl, videoSource);
    }

    private void playVideo() {
        initPlayer();

        // Sizes the play area to a 16:9 box using integer division; for example, a width of 1080
        // gives 1080 * 9 / 16 = 607 pixels.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = width * 9 / 16;
        ViewGroup.LayoutParams params = itemPlayCenter.getLayoutParams();
        params.width = width;
        params.height = height;
        itemPlayCenter.setLayoutParams(params);

        // The thumbnail and play button are hidden so that the player view shows in their place.
        itemVideoThumbnails.setVisibility(View.GONE);
        itemVideoPlay.setVisibility(View.GONE);
    }

    private void initPlayer() {
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The track selector uses an adaptive selection factory driven by a bandwidth meter; only
        // the player's creation uses it.
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create a default LoadControl
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // 3. Create the player
        if (player != null) {
            // The previous player is released before each tap on play creates a new instance.
            player.release();
            player = null;
        }
        // A new player is bound to the view with its controller enabled but hidden until the user
        // interacts.
        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
        simpleExoPlayerView.setPlayer(player);
        simpleExoPlayerView.setUseController(true);
        simpleExoPlayerView.setUseArtwork(false);
        simpleExoPlayerView.hideController();

        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
// Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(), getContext().getApplicationInfo().name), bandwidthMeter1);
// Produces Extractor instances for parsing the media data.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
// This is the MediaSource representing the media to be played.
        if (videoUrl != null) {
            Uri videoURi = Uri.parse(videoUrl);


            ExtractorMediaSource videoSource = new ExtractorMediaSource(videoURi,
                    dataSourceFactory, extractorsFactory, null, null);

            player.prepare(videoSource);
            // prepare is called first, then the play flag and the seek, so playback begins at
            // startPosition whenever it is nonzero.
            player.setPlayWhenReady(autoPlay);
            if (startPosition != 0) {
                player.seekTo(startPosition);
            }

            if (videoController != null) {
                videoController = null;
            }
            // A fresh controller is made for each new player so that it wraps the current view,
            // play area and loading spinner.
            videoController = new VideoPlayerController(((AppCompatActivity) getActivity()), simpleExoPlayerView,
                    itemPlayCenter, itemVideoLoading);
            videoController.setContentBean(content);
            // The full-screen button goes through the controller that was just created.
            simpleExoPlayerView.getFullButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoController.toggleFullScreen();
                }
            });

            simpleExoPlayerView.getExoTitle().setText(content.getTitle());
        }
    }

    private void loadDetail() {
        ContentRecommendPresenter presenter = new ContentRecommendPresenter(getActivity());
        presenter.attachView(this);
        presenter.recommendFromContent(content);
    }

    @Override
    protected void loadData() {
        // Creates the comment presenter; initViews depends on this field, so this must run first.
        commentPresenter = new CommentPresenter(getContext());
        commentPresenter.attachView(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom comment bar is hidden in landscape and shown again in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutBottomComment.setVisibility(View.GONE);
        } else {
            layoutBottomComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ExoPlayer's resources; the WebView is destroyed separately in
        // onDestroyView.
        if (null != player) {
            player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the viewing interval that onPause reports to DurationTracker.
        lastResumeTime = System.currentTimeMillis();
        // The controller is resumed only when it was in full screen.
        if (null != videoController && videoController.isFullScreen()) {
            videoController.resume();
        }
        // WebView.onResume is invoked through reflection
        try {
            // Any failure of the reflective call, including a missing method, is caught and only
            // printed.
            itemPlayViewWeb.getClass().getMethod("onResume").invoke(itemPlayViewWeb, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Only pauses playback; the player itself is kept so the user can resume.
        if (null != player && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
        try {
            itemPlayViewWeb.getClass().getMethod("onPause").invoke(itemPlayViewWeb, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports the time since the last onResume, which means this pause has to follow an
        // onResume to give a meaningful interval.
        DurationTracker.track(getContext(), lastResumeTime);
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields must be bound here, before initViews reads any of them.
        ButterKnife.bind(this, view);
        viewCreated = true;
        adPresenter = new ContentReporter(getContext());
        adPresenter.attachView(this);

        // Loads one native ad into the container and logs the ad event under the same placement
        // name.
        new AdLoader(getContext(), "video_detail_title_down", "NativeAd", nativeAdContainer).loadNextAd();
        AnalyticsTracker2.getInstance(getContext()).logAdEvent("video_detail_title_down", "NativeAd");

        return view;
    }

    @Override
    @OnClick({R.id.item_play_view, R.id.item_video_thumbnails, R.id.item_video_play, R.id.item_video_loading,
            R.id.item_play_center, R.id.item_video_title, R.id.et_text, R.id.tv_count, R.id.recommend_list,
            R.id.bottom_share})
    public void onClick(View view) {
        // Only the comment field, the comment count and the share button act here; clicks on the
        // other bound views reach this method and do nothing.
        switch (view.getId()) {
            case R.id.et_text:
                showCommentDialog();
                break;
            case R.id.tv_count:
                openComments();
                break;
            case R.id.bottom_share:
                share();
                AnalyticsTracker2.getInstance(getContext()).logPairEvent("detail_share", "video");
                break;
        }
    }

    private void share() {

        Share share = content.getShareUrlJson();
        // Passes the item's share object, share URL and id together with the reporter, so the
        // popup can report the share.
        SharePopupWindow.getInstance(getContext()).show(share, content.getShareUrl(), content.getId(), "4", "", "", "", "", false, adPresenter);

    }

    private void openComments() {
        Intent intent = new Intent(getContext(), CommentListActivity.class);
        intent.putExtra("content_id", content.getId());
        intent.putExtra("type", "DetailVido");
        // The analytics event for the comment list is logged only when a context is available and
        // the activity starts.
        if (null != getContext()) {
            getContext().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            AnalyticsTracker2.getInstance(getContext()).logPairEvent("comment_list", "video");
        }
    }

    private void showCommentDialog() {
        // Users who are not logged in get a snackbar with a login action instead of the dialog.
        if (NavigationHelper.isLoggedIn()) {
            // The dialog and its send listener are built once; later calls only show the existing
            // dialog again.
            if (commentDialog == null) {
                View rootView = View.inflate(getContext(), R.layout.activity_detail_write_comment_dialog, null);
                ViewSwitcher viewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.viewSwitcher);
                commentEditText = (EditText) rootView.findViewById(R.id.et_text_dialog);

                TextView sendCommentTextView = (TextView) rootView.findViewById(R.id.tv_send);
                sendCommentTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String replyContent = commentEditText.getText().toString();
                        // Text longer than 1024 characters is refused with a toast. A
                        // 1024-character text is still posted with the values "0" and "".
                        if (replyContent.length() > 1024) {
                            ToastUtil.show(getContext(), "comment too long!");
                        } else {
                            commentPresenter.postComment(replyContent, "0", "");
                        }
                        // The input is cleared in both cases, so text refused for being too long
                        // is lost.
                        commentEditText.setText("");
                    }
                });
                commentDialog = new Dialog(getContext(), R.style.dialog);
                commentDialog.setCanceledOnTouchOutside(true);
                commentDialog.setCancelable(true);
                Window window = commentDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int allWidth = ScreenUtils.getDisplay().getWidth();
                params.width = allWidth;
                commentDialog.setContentView(rootView, params);

                // This event is logged only when the dialog is first built, not each time it
                // opens.
                AnalyticsTracker2.getInstance(getContext()).logPairEvent("detail_comment", "video");
            }

            commentDialog.show();
            // The keyboard is requested 300 ms later, after the dialog has had time to appear.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationHelper.showKeyboard(commentEditText);
                }
            }, 300);
        } else {
            AnalyticsTracker2.getInstance(getContext()).logRemindLogin("video_detail_write_comment");
            SnackbarUtil.make(itemPlayCenter, getString(R.string.login_first), SnackbarUtil.Warning)
                    .setAction(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationHelper.openLogin(getActivity());
                            AnalyticsTracker2.getInstance(getContext()).logRemindType("video_detail_write_comment");
                        }
                    }).show();
        }
    }


    @Override
    public void showCount(int count) {
    }

    @Override
    public void handleVisible() {
        // Runs after a comment post: shows a success toast, closes the dialog and adds one to the
        // displayed count through showMainContent.
        ToastUtil.show(getContext(), R.string.success);
        commentDialog.cancel();
        showMainContent();
    }

    /**
     * Set in onResume and read in onPause for duration tracking.
     */
    long lastResumeTime;

    @Override
    public void onItemImageClick(View view, int position, boolean bool, ImageView imageView) {
        // Taps within one second of the previous tap are ignored; the position indexes into the
        // adapter's current items.
        if (isClickAllowed()) {
            ContentBean contentBean = adapter.getItems().get(position);
            NavigationHelper.openContent(getContext(), view, contentBean);
            if (null != getActivity()) {
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    private long lastClickTime = 0;

    /**
     * lastClickTime is updated even when a tap is refused, so steady tapping keeps the gate
     * closed. For example, taps at t, t+600 and t+1500 give gaps of 600 and 900 ms, so only the
     * first tap passes.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean timeDiff = (currentTime - lastClickTime >= 1000);
        lastClickTime = currentTime;
        return timeDiff;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the WebView together with the view hierarchy; the ExoPlayer is released in
        // onDestroy.
        if (null != itemPlayViewWeb) {
            itemPlayViewWeb.destroy();
        }
    }

    @Override
    public void showContents(List<ContentBean> contentList, int listType) {
        try {
            if (null != recommendList) {
                recommendList.setAdapter(adapter);
                recommendList.setHasFixedSize(true);
                // The list itself never scrolls vertically, so every recommendation row is laid
                // out in full.
                recommendList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
            if (null != adapter) {
                // List type 2 and this fragment as item listener make row taps arrive in
                // onItemImageClick.
                adapter.setListType(2);
                adapter.setItems(contentList);
                adapter.notifyDataSetChanged();
                adapter.setItemListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError4(String msg) {

    }
}

/*
 * Shows a paged vertical list of content for one tag, with pull-to-refresh, inline video playback
 * and a bottom sheet for sharing and liking. The tag must be set with setCurrentTag before
 * onCreateView, which hands it to LikePresenter and starts the first load. Results come back
 * through TagListView: code 101 replaces the list and 102 appends a page. Rotating to landscape
 * locks vertical scrolling through the portrait flag and keeps the playing video in view.
 * Scrolling a playing item out of view stops it. The bottom sheet keeps its item in selectedBean,
 * which like, share and count updates all read.
 */
package com.wellaren.lopscoop.sidebar.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment;
import com.wellaren.lopscoop.common.event.EventMessage;
import com.wellaren.lopscoop.common.event.EventVideoLandscape;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.sidebar.presenter.LikePresenter;
import com.wellaren.lopscoop.sidebar.view.TagListView;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.ShareHelper;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.net.bean.ContentBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagsFragment extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,ContentListAdapter.ContentListCallback, TagListView {

    @BindView(R.id.rv_content_list)RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_layout)SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)MoppoEmptyView emptyView;
    ContentListAdapter adapter;
    private BottomSheetDialog sheet;
    LikePresenter presenter;
    /**
     * Set by an empty next page and cleared by a full reload; while it is set, no further page is
     * requested.
     */
    private boolean noMoreData;
    private TextView likeCountView;
    private TextView unlikeCountView;
    /**
     * Read by the layout manager's canScrollVertically, so false freezes vertical scrolling; only
     * onConfigurationChanged changes it.
     */
    private boolean portrait = true;
    /**
     * Defaults to empty. onCreateView passes the value set at that moment to the presenter, so
     * later changes do not reach it.
     */
    private String currentTag = "";
    /**
     * The item last opened in the bottom sheet; onClick, onLikeToggled and refreshLikeCounts all
     * need it to be set.
     */
    private ContentBean selectedBean;
    @Override
    public int getLayoutId() {
        return R.layout.content_list_lopscoop;
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_TAGS";
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    @Override
    public void onVisible() {

    }

    @Subscribe
    public void DefEvent(int value) {
    }

    @Override
    protected void onFragmentReady(Activity activity) {
       adapter = new ContentListAdapter(getContext());
       setupSwipeRefresh();
        rvContentList.setHasFixedSize(true);
        rvContentList.setAdapter(adapter);

        rvContentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling follows isPortrait, so the list cannot be dragged while in
                // landscape.
                return isPortrait();
            }
        });
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        rvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                final int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                final int visibleItemCount = layoutManager.getChildCount();
                // Unlike the bookmarks grid, this is a count: with 20 items, a last visible
                // position of 19 meets 19 >= 20 - 1.
                final int totalItemCount = layoutManager.getItemCount();
                final int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // adapter.hasFooter keeps a second page request from starting while one is still in
                // flight.
                if (!adapter.hasFooter && !noMoreData && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {

                    presenter.loadNextPage();
                    adapter.showFooter();
                    // Guards against an empty adapter, where the last index would be -1.
                    if (rvContentList != null&&adapter.getItemCount()>0) {
                        rvContentList.scrollToPosition(adapter.getItemCount()-1 );
                    }
                }
                // Stop the playing video once it scrolls out of view
                if (adapter.getPlayingPosition() != -1 && (adapter.getPlayingPosition() < firstVisibleItem || adapter.getPlayingPosition() > lastVisibleItemPosition)) {
                    // -1 marks that nothing is playing. For example, playing position 3 with rows
                    // 5 to 9 visible is stopped and cleared here.
                    adapter.stopPlayback(adapter.getPlayingViewHolder());
                    adapter.setPlayingPosition(-1);
                }
            }
        });
        adapter.setItemListener(this);
        adapter.setItemActionListener(new ContentActionHandler());
    }

    private void setupSwipeRefresh() {
        // This fragment becomes the refresh listener, and the spinner cycles through the
        // gplus_colors array resource.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getContext().getResources().getIntArray(R.array.gplus_colors));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventVideoLandscape event) {
        // Acts only when the event reports landscape and the current player is already full
        // screen; otherwise nothing changes.
        if (event.getIsLandscape()) {
            if (adapter != null && adapter.getVideoController() != null) {
                VideoPlayerController videoController = adapter.getVideoController();
                if (videoController.isFullScreen()) {
                    videoController.handleLandscape();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Also stops the adapter's playing view holder once the EventBus subscriptions are
        // dropped.
        adapter.stopPlayback(adapter.getPlayingViewHolder());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter = new LikePresenter(getContext());
        presenter.attachView(this);
        // The tag is read once here, so setCurrentTag must run before this for the presenter to
        // load that tag.
        presenter.setTagId(getCurrentTag());
        loadData();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape pads the playing video holder and brings its row into view. It then halts any
        // fling and disables refresh, and only then locks scrolling with setPortrait(false).
        // Padding applies only when the holder is a ViewHolderVideoForYou.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            RecyclerView.ViewHolder holder = adapter.getPlayingViewHolder();

            if (holder != null && holder instanceof ContentListAdapter.ViewHolderVideoForYou) {
                adapter.setVideoPadding((ContentListAdapter.ViewHolderVideoForYou) holder, true);
            }
            rvContentList.scrollToPosition(adapter.getPlayingPosition());

            rvContentList.stopScroll();
            swipeRefreshLayout.setEnabled(false);
            setPortrait(false);
        } else {
            // Portrait removes the padding and re-enables refresh and scrolling, but does not move
            // the list.
            RecyclerView.ViewHolder holder = adapter.getPlayingViewHolder();
            if (holder != null && holder instanceof ContentListAdapter.ViewHolderVideoForYou) {
                adapter.setVideoPadding((ContentListAdapter.ViewHolderVideoForYou) holder, false);
            }
            swipeRefreshLayout.setEnabled(true);
            setPortrait(true);
        }
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    @Override
    protected void onTapped() {
        // Only resets the presenter to page 0, the same as loadData.
        presenter.setPage(0);
    }

    @Override
    protected void loadData() {
        // Loading starts by setting the presenter's page to 0, so the presenter must already be
        // attached.
        presenter.setPage(0);
    }

    @Override
    public void onContentLoaded(List<ContentBean> dataLoaded, int code) {
        switch (code) {
            // 101 replaces the list, re-enables paging and stops the spinner; 4 is passed to
            // setListType as it stands.
            case 101:
                noMoreData = false;
                if (null != adapter) {
                    adapter.setItems(dataLoaded);
                }
                assert adapter != null;
                adapter.notifyDataSetChanged();
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                adapter.setShowCategory(true);
                adapter.setListType(4);
                break;

            case 102:
                // 102 removes the footer. An empty or null page then ends paging, with a short
                // notice when the list is attached; any other page is appended. The spinner is not
                // touched here.
                adapter.hideFooter();
                if (dataLoaded == null || dataLoaded.size() == 0) {
                    noMoreData = true;
                    if (null != rvContentList && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    adapter.appendItems(dataLoaded);
                }
                adapter.setShowCategory(true);
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Only the exact message "Top" scrolls to the first row.
        if (event.getMessage().equals("Top")) {
            if (null != rvContentList) {
                rvContentList.scrollToPosition(0);
            }
        }
    }

    @Override
    public void hideRefresh() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLikeToggled(boolean toLiked) {
        // Adds one to the like count when toLiked is true, otherwise to the unlike count; neither
        // count is ever lowered. Counts are strings parsed by Integer.decode: "12" becomes 13, is
        // written back as "13", and the open sheet's labels are refreshed.
        if (toLiked) {
            final Integer temp = Integer.decode(selectedBean.getContentLikeCount()) + 1;
            selectedBean.setContentLikeCount("" + temp);
            refreshLikeCounts();
        } else {
            final Integer temp = Integer.decode(selectedBean.getContentUnLikeCount()) + 1;
            selectedBean.setContentUnLikeCount("" + temp);
            refreshLikeCounts();
        }
    }

    @Override
    public void onItemImageClick(View imageView, int position, boolean isLandscapeImage, ImageView overFlowView) {
        // Opens the item at the tapped position with a slide transition. Unlike BookmarksFragment,
        // there is no click throttle here.
        NavigationHelper.openContent(getContext(), imageView, adapter.getItems().get(position));
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Receives row actions from the adapter. The more button opens the bottom sheet, video play
     * opens the detail screen, and comment taps do nothing.
     */
    private class ContentActionHandler implements ContentListAdapter.VideoActionListener {

        @Override
        public void onCommentClick() {

        }

        @Override
        public void onMoreClick(ContentBean bean) {
            showBottomSheet(bean);
        }

        @Override
        public void onVideoPlay(long seekTime, ContentBean bean, boolean play, String from) {

            // History is recorded only when playback starts at zero or below, not when it resumes
            // from a later position.
            if (seekTime <= 0) {
                HistoryRecorder.getInstance(getContext()).record(bean);
            }
            NavigationHelper.openVideoDetail(getContext(), seekTime, from, play, bean);
        }
    }

    @Override
    public void showCount(int visitCount) {
        super.showCount(visitCount);
    }

    private void showBottomSheet(final ContentBean contentBean) {
        // Each call builds a fresh sheet and replaces sheet, so dismissSheet closes only the most
        // recent one. All five buttons route to onClick.
        selectedBean = contentBean;
        View view = View.inflate(getContext(), R.layout.video_bottom_more_item, null);
        sheet = new BottomSheetDialog(getContext());
        sheet.setContentView(view);
        sheet.show();
        view.findViewById(R.id.bottom_cancel).setOnClickListener(this);
        view.findViewById(R.id.bottom_facebook).setOnClickListener(this);
        view.findViewById(R.id.bottom_whatsapp).setOnClickListener(this);
        view.findViewById(R.id.bottom_like).setOnClickListener(this);
        view.findViewById(R.id.bottom_unlike).setOnClickListener(this);

        likeCountView = (TextView) view.findViewById(R.id.bottom_like_num);
        unlikeCountView = (TextView) view.findViewById(R.id.bottom_unlike_num);
        // The count views must be found first, because refreshLikeCounts writes straight into
        // them.
        refreshLikeCounts();
    }

    private void refreshLikeCounts() {
        // Needs showBottomSheet to have run, so that selectedBean and both count views are set; a
        // null count prints as "null".
        final String likes = selectedBean.getContentLikeCount();
        final String unlikes = selectedBean.getContentUnLikeCount();
        likeCountView.setText("Like " + likes);
        unlikeCountView.setText("Unlike " + unlikes);
    }

    @Override
    public void onClick(View view) {
        final ContentBean content = selectedBean;
        final String title = content.getTitle();
        final String url = content.getShareUrl();
        final String urlFb = content.getShareUrlFb();
        final String urlWa = content.getShareUrlWa();
        final String urlGg = content.getShareUrlGg();
        switch (view.getId()) {
            case R.id.bottom_facebook:
                // Each share falls back to the general share URL when the platform URL is null, so
                // with no Facebook URL, url is shared.
                final String fbUrl = (urlFb != null ? urlFb : url);
                ShareHelper.create(getActivity()).shareLink(fbUrl, "1", content.getId());
                dismissSheet();
                break;
            case R.id.bottom_whatsapp:
                final String shrUrl = (urlWa != null ? urlWa : url);
                ShareHelper.create(getActivity()).shareToWhatsApp(shrUrl, "1", content.getId());
                dismissSheet();
                break;
            case R.id.bottom_like:
                // The icon turns red at once, before the presenter reports back through
                // onLikeToggled, and the sheet stays open.
                presenter.updateContentLike(selectedBean, true);
                ImageView likeView = (ImageView) view;
                likeView.setImageResource(R.mipmap.bottom_like_red);
                break;
            case R.id.bottom_unlike:
                presenter.updateContentLike(selectedBean, false);
                ImageView unLikeView = (ImageView) view;
                unLikeView.setImageResource(R.mipmap.bottom_unlike_red);
                break;
            case R.id.bottom_cancel:
                dismissSheet();
                break;

        }
    }

    private void dismissSheet() {
        // Cancels only a sheet that is showing, so repeated calls or a sheet never opened do
        // nothing.
        if (null != sheet && sheet.isShowing()) {
            sheet.cancel();
        }
    }

    @Override
    public void onPause() {
        // Pauses the inline player by clearing playWhenReady, before the base onPause runs.
        SimpleExoPlayerView mExoPlayerView = adapter.getPlayerView();
        if (null != mExoPlayerView) {
            if (mExoPlayerView.getPlayer().getPlayWhenReady()) {
                mExoPlayerView.getPlayer().setPlayWhenReady(false);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            VideoPlayerController mVideoController = adapter.getVideoController();
            if (mVideoController != null) {
                // Only a full-screen player is resumed; inline playback paused in onPause stays
                // paused.
                if (mVideoController.isFullScreen()) {
                    mVideoController.resume();
                }
            }
        }
    }
}

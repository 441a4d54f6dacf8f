/*
 * Shows one channel's content as a vertical list with inline video playback, pull-to-refresh and
 * paging on scroll. onCreateView binds the views, builds the adapter and list in handleVisible,
 * then calls onVisible, which creates a ContentListPresenter and loads the first list once the
 * view exists, the page is visible and no rows are shown. The presenter answers through
 * showContents, showCount and showError4, and a footer row marks a page request in flight.
 * Playback is kept in step with scrolling, orientation, pause and resume, and EventBus events
 * scroll to the top, tick the player or leave full screen.
 */
package com.wellaren.lopscoop.video.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.event.EventMessage;
import com.wellaren.lopscoop.common.event.EventTick;
import com.wellaren.lopscoop.common.event.EventVideoLandscape;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.video.adapter.VideoListAdapter;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.lopscoop.video.presenter.ContentListPresenter;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.Share;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseListener,
        ContentListView, VideoListAdapter.VideoCallback {

    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;
    @BindView(R.id.tv_new_add)
    TextView tvNewAdd;
    // Presenter
    private ContentListPresenter listPresenter;
    private VideoListAdapter adapter;

    Handler handler = new Handler();

    /**
     * When true, blocks paging in the scroll listener.
     */
    private boolean noMoreData;
    private boolean firstLoad;
    /**
     * Set in onCreateView; onVisible loads nothing until it is true.
     */
    private boolean viewCreated;
    private boolean userVisible2;

    /**
     * Read from the chanel_id argument in onVisible; showContents compares it with "0".
     */
    private String channelId;
    private ContentReporter shareHelper;
    private ContentBean currentContent;

    /**
     * Time of the last click checked by handleInvisible, in milliseconds; the starting 0 lets the
     * first click pass.
     */
    private long lastClickTime = 0;

    /**
     * Read by the list's layout manager, so false stops vertical scrolling entirely; landscape
     * sets it false.
     */
    private boolean scrollable = true;

    public boolean showMainContent() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    protected void onFragmentReady(Activity activity) {

    }

    /**
     * Builds a fresh adapter on each call and wires it with a layout manager whose vertical
     * scrolling follows showMainContent, a scroll listener and the item listeners. It must run
     * before content arrives, because showContents writes into the adapter.
     */
    private void handleVisible() {

        adapter = new VideoListAdapter(getContext());

        rvContentList.setHasFixedSize(true);
        rvContentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return showMainContent();
            }

        });
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        rvContentList.setAdapter(adapter);

        rvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // When a video is playing and its row has left the visible range, playback stops
                // and the playing position resets to -1; for example, playing row 3 while rows 5
                // to 9 are on screen stops it.
                if (adapter.getPlayingPosition() != -1) {
                    if (adapter.getPlayingPosition() < firstVisibleItem || adapter.getPlayingPosition() > lastVisibleItem) {
                        adapter.stopPlayback(adapter.getPlayingHolder());
                        adapter.setPlayingPosition(-1);
                    }
                }

                // The next page loads only when no footer shows (no page is loading), more data may exist,
                // rows are visible, scrolling has stopped, and the final item is visible. For
                // example, with 20 items this happens when lastVisibleItem is 19.
                if (!adapter.hasFooter && !noMoreData && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem >= totalItemCount - 1)) {

                    // The footer is shown before the request, so the hasFooter check above blocks
                    // a second request until showContents hides the footer again.
                    adapter.showFooter();
                    listPresenter.loadNextPage();
                    if (rvContentList != null) {
                        // Scrolls to the new last row so the footer is on screen.
                        rvContentList.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }
        });

        adapter.setItemListener(this);
        adapter.setActionListener(new ItemActionListener());
    }

    @Override
    protected void onTapped() {

        // On pull-to-refresh the spinner is cleared at once. With a network the first page is
        // reloaded; without one, the current rows are redrawn and the empty view is hidden.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        if (StringUtils.isNetworkAvailable(FacebookSdk.getApplicationContext())) {
            listPresenter.loadPage(0);
        } else {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_list_lopscoop;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);

        assert viewRoot != null;
        ButterKnife.bind(this, viewRoot);
        showLoading(true);

        // Marked before onVisible runs, because onVisible loads nothing until this is true.
        viewCreated = true;

        shareHelper = new ContentReporter(getContext());
        shareHelper.attachView(this);

        // The adapter is built before onVisible starts the first load, so showContents finds it in
        // place.
        handleVisible();
        onVisible();
        return viewRoot;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // The event's message must be non-null here, since equals is called on it.
        if (event.getMessage().equals("Top") && rvContentList != null) {
            rvContentList.scrollToPosition(0);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTick event) {
        // Forwards the page-change tick posted by the pager host to the adapter's player
        // controller, when both exist.
        if (adapter != null) {
            VideoPlayerController videoPlayerHelper = adapter.getPlayerHelper();
            if (null != videoPlayerHelper) {
                videoPlayerHelper.onTick();
            }
        }

    }

    /**
     * Only landscape events act (back pressed in landscape): a full-screen video leaves full screen.
     * Portrait events are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventVideoLandscape videoStatus) {
        if (videoStatus.getIsLandscape() && null != adapter && null != adapter.getPlayerHelper()) {
            VideoPlayerController videoPlayerHelper = adapter.getPlayerHelper();
            if (videoPlayerHelper.isFullScreen())
                videoPlayerHelper.handleLandscape();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops any playing video, so playback does not outlive the fragment.
        EventBus.getDefault().unregister(this);
        if (null != adapter) {
            adapter.stopPlayback(adapter.getPlayingHolder());
        }
    }


    @Override
    public void showContents(List<ContentBean> contents, int opCode) {
        showLoading(false);
        // Op code 102 delivers a further page: the footer goes, items are appended, and an empty
        // page shows a no-more snackbar instead. Op code 104 replaces every item, building the
        // adapter first if needed. Any other code only hides the loading state and the empty view.
        switch (opCode) {
            case 102:
                adapter.hideFooter();
                if (contents == null || contents.size() == 0) {
                    noMoreData = false;
                    if (rvContentList != null && rvContentList.isAttachedToWindow())
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
                } else {
                    adapter.appendItems(contents);
                }
                // Channel id "0" sets current position 1 and keeps the footer visible, while any
                // other id sets position 0 and hides it; channelId must already be set, since
                // equals is called on it.
                adapter.setCurrentPosition(channelId.equals("0") ? 1 : 0);
                adapter.setFooterVisible(channelId.equals("0"));
                if (getArguments() != null)
                    AnalyticsTracker2.getInstance(getContext()).logViewItemList("video", getArguments().getString("chanel_name"));
                break;
            case 104:
                if (contents == null || contents.size() == 0) {
                    if (rvContentList != null && rvContentList.isAttachedToWindow())
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
                }
                if (null == adapter) {
                    handleVisible();
                }
                adapter.setItems(contents);
                adapter.notifyDataSetChanged();

                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
                if (null != getArguments())
                    AnalyticsTracker2.getInstance(getContext()).logViewItemList("video", getArguments().getString("chanel_name"));

                break;
        }

        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError4(String msg) {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);

        // When no rows are shown, -101 goes through showCount to the base class before the error
        // message.
        if (rvContentList != null && rvContentList.getChildCount() < 1) {
            showCount(-101);
        }
        showError(msg);
    }

    @Override
    public void onItemImageClick(View view, int position, boolean override, ImageView imgImage) {

        // Opens content only when the click debounce passes and the list has items; position
        // indexes adapter.getItems().
        if (handleInvisible()) {
            if (adapter.getItems().size() > 0) {
                NavigationHelper.openContent(getContext(), view, adapter.getItems().get(position));
                // Animate this activity
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        System.out.println("ishiden  == " + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RecyclerView.ViewHolder holderVideo = adapter.getPlayingHolder();
            if (holderVideo != null && holderVideo instanceof VideoListAdapter.ViewHolderVideo)
                adapter.setTitleVisible((VideoListAdapter.ViewHolderVideo) holderVideo, true);
            rvContentList.scrollToPosition(adapter.getPlayingPosition());
            rvContentList.stopScroll();
            mSwipeRefreshLayout.setEnabled(false);
            setScrollable(false);
        } else {
            RecyclerView.ViewHolder holderVideo = adapter.getPlayingHolder();
            if (holderVideo != null && holderVideo instanceof VideoListAdapter.ViewHolderVideo)
                adapter.setTitleVisible((VideoListAdapter.ViewHolderVideo) holderVideo, false);
            mSwipeRefreshLayout.setEnabled(true);
            setScrollable(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.userVisible2 = isVisibleToUser;
    }


    @Override
    public void onClick(View view) {
    }

    private class ItemActionListener implements VideoListAdapter.ActionListener {

        @Override
        public void onCommentClick() {
        }

        @Override
        public void onMoreClick(ContentBean bean) {
            shareContent(bean);
        }

        //视频
        @Override
        public void onVideoClick(long position, ContentBean bean, boolean startPlay, String adImgUrl) {

            // History is recorded only for a position of zero or less, and before the debounce
            // check, so a rejected repeat click still records it.
            if (position <= 0) {
                HistoryRecorder.getInstance(getContext()).record(bean);
            }
            if (handleInvisible()) {
                NavigationHelper.openVideoDetail(getContext(), position, adImgUrl, startPlay, bean);
                // Animate this activity
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        }
    }


    /**
     * @return true when at least two seconds have passed since the previous click
     */
    private boolean handleInvisible() {
        boolean pass = false;
        long cTime = System.currentTimeMillis();
        if ((cTime - lastClickTime) >= 2 * 1000) {
            pass = true;
        }
        // The time is stored even when the click is rejected, so rapid taps keep pushing the
        // window back: after a click that passes, further clicks 1500 ms apart all fail, because
        // each gap is under 2000 ms.
        lastClickTime = cTime;
        return pass;
    }

    @Override
    protected void onVisible() {

        // Loads only when the view exists, the page is visible and no rows are shown. Each time
        // these hold, a new presenter is made, given this page's arguments, and asked for the list
        // with "1".
        if (viewCreated && userVisible && isListEmpty()) {
            listPresenter = new ContentListPresenter(getActivity());
            listPresenter.attachView(this);
            listPresenter.restoreArguments(getArguments());
            if (getArguments() != null)
                channelId = getArguments().getString("chanel_id");
            listPresenter.loadContentList("1");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            VideoPlayerController player = adapter.getPlayerHelper();
            if (null != player && player.isFullScreen()) {
                // Resumes only a video shown full screen.
                player.resume();
            }
        }
    }

    @Override
    public void onPause() {

        if (adapter == null)
            super.onPause();

        SimpleExoPlayerView playerView = adapter.getPlayerView();
        // A player set to play is paused before the base class pauses, so the video does not keep
        // playing off screen.
        if (null != playerView && playerView.getPlayer().getPlayWhenReady()) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
        super.onPause();
    }


    private boolean isListEmpty() {

        // Counts attached row views, not adapter items; a view that is not yet bound counts as
        // empty.
        return rvContentList == null || rvContentList.getChildCount() <= 0;
    }

    @Override
    public void showCount(int count) {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        // Refresh stops first, and -101 goes to the base class. For any other count, the list
        // reloads with "1" when firstLoad is set; otherwise the cached page for that count is
        // requested. If a page request was in flight, its footer shows an error and the item
        // listener is replaced by one that overrides nothing.
        if (count == -101) {
            super.showCount(count);
        } else {
            if (firstLoad) {
                listPresenter.loadContentList("1");
                firstLoad = false;
            } else {
                listPresenter.loadCachedPage(count);
                if (adapter.hasFooter) {
                    adapter.showFooterError();
                    adapter.setItemListener(new VideoListAdapter.ItemListener() {
                    });
                }
            }
        }
    }


    private void shareContent(ContentBean bean) {
        // Keeps the item being shared, then opens the share popup with its share data, URL and id,
        // passing shareHelper along.
        currentContent = bean;
        Share share = bean.getShareUrlJson();
        SharePopupWindow.getInstance(getActivity())
                .show(share, bean.getShareUrl(), bean.getId(),
                        "4", "", "", "", "", false, shareHelper);
    }
}

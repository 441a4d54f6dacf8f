/*
 * Shows one channel's content feed in a swipe-to-refresh RecyclerView and plays inline videos
 * inside it. onCreateView binds the views, builds the list and calls onVisible. Once the view
 * exists and the fragment is marked visible, onVisible creates the static ContentPresenter2 and
 * asks it for channel content. The presenter reports back through showContents, showCount and
 * showError4. Reaching the bottom while idle shows a footer and requests the next page. Playback
 * is driven through the adapter: it stops when the playing item scrolls off screen, pauses in
 * onPause, and resumes in onResume when full screen. Landscape locks both scrolling and refresh.
 */
package com.wellaren.lopscoop.lopscoop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.wellaren.lopscoop.lopscoop.adapter.ContentListAdapter;
import com.wellaren.lopscoop.lopscoop.presenter.ContentPresenter2;
import com.wellaren.lopscoop.lopscoop.view.ContentListView;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.lopscoop.util.TabLayoutHelper;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.Share;
import com.wellaren.util.db.AppPreferences;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentListFragment extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseListener, ContentListAdapter.ContentListCallback, ContentListView {

    /**
     * Static, so every instance of this fragment shares one presenter. onVisible replaces it with
     * a new presenter attached to the current instance whenever that instance becomes visible
     * after its first load.
     */
    public static ContentPresenter2 contentPresenter;
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;
    @BindView(R.id.tv_new_add)
    TextView tvNewAdd;

    private ContentListAdapter contentAdapter;

    /**
     * Read by the layout manager's canScrollVertically override. onConfigurationChanged sets it
     * false in landscape and true otherwise.
     */
    private boolean scrollEnabled = true;
    /**
     * userVisible comes from setUserVisibleHint and viewCreated from onCreateView; onVisible needs
     * both. noMoreData, when true, blocks the load-more trigger. pendingReload makes showCount
     * reload channel content instead of cached content.
     */
    private boolean userVisible, viewCreated, noMoreData, pendingReload;
    /**
     * Copied from the "chanel_id" argument in onVisible before the first load. showContents
     * compares it with "0" without a null check, so the argument must be present by then.
     */
    private String chanelId;
    private ContentBean pendingShareBean;

    /**
     * Starts at 0, so the first click always passes the one-second check in isClickAllowed.
     */
    private long lastClickTime = 0;
    /**
     * Becomes true only when onVisible first creates the presenter. After that, each visible
     * onVisible call recreates the presenter and resets its channel.
     */
    private boolean presenterCreated = false;
    /**
     * Created in onVisible on the first-load path. It stays null until then, which is why onResume
     * checks it before reporting a share.
     */
    public ContentReporter statsReporter;

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    protected void onFragmentReady(Activity host) {
    }

    /**
     * 列表的布局设置，滚动到底部时加载更多
     */
    private void setupRecyclerView() {
        // A new adapter replaces any earlier one. showContents calls this method again when the
        // adapter is null.
        contentAdapter = new ContentListAdapter(getContext());

        rvContentList.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready for reuse without rebinding.
        rvContentList.setItemViewCacheSize(20);//设置缓存


        /***** layout setting *****/
        rvContentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //横屏播放视频时禁止滚动
                return isScrollEnabled();
            }
        });
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        rvContentList.setAdapter(contentAdapter);//关联adapter


        /***** onscroll setting*****/
        rvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {//监听Recyclerview滚动事件
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These casts assume the LinearLayoutManager installed above. getChildCount counts
                // attached views, while getItemCount counts all adapter items.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();//最后一个可见的位置
                int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//第一个可见的位置
                int visibleItemCount = layoutManager.getChildCount();//正在显示的数量
                int totalItemCount = layoutManager.getItemCount();//总共的列表数量

                //正在播放的视频滑出屏幕时停止播放
                if (contentAdapter.getPlayingPosition() != -1) {
                    if (contentAdapter.getPlayingPosition() < firstVisiblePosition ||
                            contentAdapter.getPlayingPosition() > lastVisiblePosition) {
                        contentAdapter.stopPlayback(contentAdapter.getPlayingViewHolder());
                        contentAdapter.setPlayingPosition(-1);//因为已经被终止所以设置为-1
                    }

                }


                //上拉加载更多
                if (!contentAdapter.hasFooter && !noMoreData && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition >= (totalItemCount - 1)) {
                    contentAdapter.showFooter();
                    if (contentPresenter != null)
                        contentPresenter.loadNextPage();
                    if (rvContentList != null) {
                        // Scrolls to the last adapter position after showFooter, so the end of the
                        // list stays in view while the next page loads.
                        rvContentList.scrollToPosition(contentAdapter.getItemCount() - 1);
                    }
                }
            }
        });

        // Item clicks go to this fragment's onItemImageClick, and video actions go to
        // ItemActionListener.
        contentAdapter.setItemListener(this);
        contentAdapter.setItemActionListener(new ItemActionListener());

    }

    /**
     * adapter 内被点击的监听设置
     */
    private class ItemActionListener implements ContentListAdapter.VideoActionListener {
        @Override
        public void onCommentClick() {

        }

        @Override
        public void onMoreClick(ContentBean bean) {
            shareContent(bean);
        }

        @Override
        public void onVideoPlay(long orginDuration, ContentBean bean, boolean hideBottom, String video_source) {
            // The bean is added to history only when the passed duration is zero or negative. A
            // positive duration skips the record but still opens the detail screen.
            if (orginDuration <= 0)
                HistoryRecorder.getInstance(getContext()).record(bean);  //视频源的存储
            NavigationHelper.openVideoDetail(getContext(), orginDuration, video_source, hideBottom, bean);//进入Video详情页
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onTapped() {
        // The refresh spinner stops before the network check. A page-0 reload then runs only when
        // a connection is available.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (StringUtils.isNetworkAvailable(FacebookSdk.getApplicationContext())) {
            contentPresenter.loadPage(0);//加载
        } else {
            showMessage(getString(R.string.network_is_unavailable));
            // Without a network, the adapter redraws its existing items and the empty view is
            // hidden, so the old content stays on screen.
            if (contentAdapter != null)
                contentAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.GONE);
            return;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views must be bound before setupRecyclerView, because it configures rvContentList.
        assert view != null;
        ButterKnife.bind(this, view);
        // The loading state stays on until showContents calls showLoading(false).
        showLoading(true); //默认loading中
        // The flag is set before onVisible, so if the fragment is already marked visible, the
        // first load starts here. Otherwise the load waits for a later onVisible call.
        viewCreated = true;

        setupRecyclerView();
        onVisible();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        String msg = eventMessage.getMessage();
        // Only the message "Top" scrolls the list back to position 0. The message must be
        // non-null, because equals is called on it.
        if (msg.equals("Top") && rvContentList != null) {
            rvContentList.scrollToPosition(0); //滚动到顶部
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTick eventTick) {
        // Each tick is forwarded to the adapter's current video controller, if one exists.
        if (contentAdapter != null) {
            VideoPlayerController videoController = contentAdapter.getVideoController();
            if (videoController != null) {
                videoController.onTick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventVideoLandscape event) {
        // Reacts only to landscape events, and only when a controller exists and is already full
        // screen.
        if (event.getIsLandscape() && contentAdapter != null && contentAdapter.getVideoController() != null) {
            VideoPlayerController videoController = contentAdapter.getVideoController();
            if (videoController.isFullScreen()) {
                videoController.handleLandscape();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus first, so no events arrive during teardown, then
        // stops any playing video.
        EventBus.getDefault().unregister(this);//反注册
        if (contentAdapter != null) {
            contentAdapter.stopPlayback(contentAdapter.getPlayingViewHolder());//停止
        }
        super.onDestroy();
    }

    /**
     * view logic
     */
    @Override
    public void showContents(List<ContentBean> contents, int nextStart) {//这里是 返回列表数据
        showLoading(false);
        // Only the nextStart values 101 and 102 change the list. Any other value just ends the
        // loading state and hides the empty view below.
        switch (nextStart) {
            case 101:
                // The "no more" Snackbar needs the list attached to a window, so an empty result
                // on a detached list shows nothing.
                if (rvContentList != null && (contents == null || contents.size() == 0)) {//没有更多内容
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
                    }
                }
                if (contentAdapter == null) {
                    setupRecyclerView(); //重新绑定
                }

                //首次或刷新
                if (chanelId.equals("0")) {
                    contentAdapter.prependItems(contents);
                } else {
                    contentAdapter.setItems(contents);//给adapter设置数据
                }
                contentAdapter.notifyDataSetChanged();//通知更新adapter
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Channel "0" uses list type 1 and shows categories. All other channels use list
                // type 0 without categories.
                contentAdapter.setListType(chanelId.equals("0") ? 1 : 0);  //为两种列表类型设置
                contentAdapter.setShowCategory(chanelId.equals("0")); //是否显示类别

                if (getArguments() != null)
                    AnalyticsTracker2.getInstance(getContext()).logViewItemList("normal", getArguments().getString("chanel_name"));

                break;


            case 102:
                // The footer is hidden first, because the load-more request has finished whatever
                // it returned.
                contentAdapter.hideFooter();
                //加载更多完成
                if (contents == null || contents.size() == 0) {
                    noMoreData = false;
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    contentAdapter.appendItems(contents);
                }
                contentAdapter.setListType(chanelId.equals("0") ? 1 : 0);
                contentAdapter.setShowCategory(chanelId.equals("0"));
                if (getArguments() != null)
                    AnalyticsTracker2.getInstance(getContext()).logViewItemList("normal", getArguments().getString("chanel_name"));

                break;
        }
        // Runs after either branch, so even an empty result hides the empty view.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError4(String msg) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // No attached child views means nothing is on screen, so showCount(-101) takes its
        // base-class path before the error is shown.
        if (rvContentList != null && rvContentList.getChildCount() < 1) {
            showCount(-101); //列表为空时加载失败会到这里
        }
        showError(msg);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemImageClick(View view, int position, boolean isVideo, ImageView imageView) {
        // Rapid clicks are dropped by isClickAllowed. The position indexes straight into the
        // adapter's items.
        if (isClickAllowed()) {//点击时间间隔
            NavigationHelper.openContent(getContext(), view, contentAdapter.getItems().get(position));//进入详情
            if (getActivity() != null) {
                // The slide animation is applied right after the content screen is opened.
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 横竖屏切换配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) { //对于video播放视频 横屏 竖屏显示的设置
        super.onConfigurationChanged(newConfig);
        // Landscape expands the playing video holder and scrolls to the playing item. Flinging
        // stops, and refresh and scrolling are both disabled, so the list stays pinned on the
        // video.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RecyclerView.ViewHolder viewHolder = contentAdapter.getPlayingViewHolder();
            if (viewHolder != null) {
                if (viewHolder instanceof ContentListAdapter.ViewHolderVideoForYou) {
                    contentAdapter.setVideoPadding((ContentListAdapter.ViewHolderVideoForYou) viewHolder, true);//横屏全屏
                }
            }
            rvContentList.scrollToPosition(contentAdapter.getPlayingPosition());  //滚动到播放位置
            rvContentList.stopScroll();
            mSwipeRefreshLayout.setEnabled(false);//不可以刷新
            setScrollEnabled(false);

        } else {
            // Portrait undoes the landscape changes: it restores the holder's padding and
            // re-enables refresh and scrolling.
            RecyclerView.ViewHolder viewHolder = contentAdapter.getPlayingViewHolder();
            if (viewHolder != null) {
                if (viewHolder instanceof ContentListAdapter.ViewHolderVideoForYou) {
                    contentAdapter.setVideoPadding((ContentListAdapter.ViewHolderVideoForYou) viewHolder, false);//竖屏非全屏
                }

            }
            mSwipeRefreshLayout.setEnabled(true);
            setScrollEnabled(true);


        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before calling super, so it already holds the new value while the
        // superclass runs.
        this.userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 两次点击间隔不少于一秒
     */
    private boolean isClickAllowed() {
        // lastClickTime is updated even when a click is rejected, so repeated taps keep pushing
        // the window forward. For example, a click at 5000 ms passes. Then 5600 fails (600 < 1000)
        // and 6300 fails (700 < 1000), even though 1300 ms have passed since the accepted click.
        long currentTimeMillis = System.currentTimeMillis();
        boolean allowed = currentTimeMillis - lastClickTime >= 1000L;
        lastClickTime = currentTimeMillis;
        return allowed;
    }

    @Override
    protected void onVisible() {
        // Re-creates the shared static presenter for this instance once it has already loaded at
        // least once and is visible.
        if (presenterCreated && viewCreated && userVisible)   {
            contentPresenter = new ContentPresenter2(getActivity());
            contentPresenter.attachView(this);
        }

        // Nothing below runs until the view exists and the fragment has been marked visible.
        if (!viewCreated || !userVisible) return; //displayed only if it has been created

        // Only a presenter created after the first load needs the channel set again from the
        // "chanel_id" and "chanel_code" arguments.
        if (presenterCreated) {
            String chanelId = getArguments().getString("chanel_id"),
                    chanelCode = getArguments().getString("chanel_code");
            contentPresenter.setChannel(chanelId, chanelCode); //设置频道的id和code
        }
        // Emptiness is judged by attached child views, not adapter items. Any visible row stops a
        // reload.
        if (!isListEmpty()) //这里是检测列表里的数据 不为空
        {
            return; //if has loaded content, don't reload
        }


        if (!presenterCreated) {
            contentPresenter = new ContentPresenter2(getActivity());
            contentPresenter.attachView(this);
            presenterCreated = true;
        }
        // Arguments are restored, and chanelId is copied, before the load, so showContents can
        // read chanelId when the results arrive.
        contentPresenter.restoreArguments(getArguments());
        if (getArguments() != null)
            chanelId = getArguments().getString("chanel_id");
        statsReporter = new ContentReporter(getActivity());
        statsReporter.attachView(this);
        String typeStr = "1";

        // Starts the channel load with type "1". The results come back through showContents.
        contentPresenter.loadChannelContent(typeStr); //加载频道内容

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {

        // A share recorded in preferences is reported before super.onResume, at most once, because
        // resetUserSession clears the flag.
        if (statsReporter != null && AppPreferences.getInstance(getActivity()).isItemShare()) {  //内容被分享过时上报分享统计
            resetUserSession();
        }

        super.onResume();
        if (contentAdapter != null) {
            VideoPlayerController videoController = contentAdapter.getVideoController();
            if (videoController != null && videoController.isFullScreen()) {
                videoController.resume();//回到视频继续播放
            }
        }
    }

    /**
     * Reads the stored share id, URL and list position, then reports them through statsReporter
     * and the analytics tracker. It clears all four preference values so the same share is not
     * reported twice, then bumps the adapter's count at the stored position. It needs a non-null
     * contentAdapter and statsReporter.
     */
    public void resetUserSession() {  //分享的统计
        String id = AppPreferences.getInstance(getActivity()).getItemShareId();
        String url = AppPreferences.getInstance(getActivity()).getItemShareUrl();
        int position = AppPreferences.getInstance(getActivity()).getItemSharePosition();
        statsReporter.commentClick("12", id, TabLayoutHelper.getToken(), "1", "", url);
        AnalyticsTracker2.getInstance(getContext()).logShare(id, "12", "1");

        AppPreferences.getInstance(getActivity()).setItemShareId("");
        AppPreferences.getInstance(getActivity()).setItemShare(false);
        AppPreferences.getInstance(getActivity()).setItemShareUrl("");
        AppPreferences.getInstance(getActivity()).setItemSharePosition(0);

        contentAdapter.increaseCollectionNum(position);
    }

    @Override
    public void onPause() {
        if (contentAdapter == null)
            super.onPause();

        SimpleExoPlayerView playerView = contentAdapter.getPlayerView();
        // The player is paused by clearing playWhenReady, and only when it is currently set to
        // play.
        if (playerView != null && playerView.getPlayer().getPlayWhenReady())  //视频播放的时候暂停
            playerView.getPlayer().setPlayWhenReady(false);
        super.onPause();
    }




    private boolean isListEmpty() {
        // Returns true when the list view is gone or no rows are attached.
        return rvContentList == null || rvContentList.getChildCount() <= 0;
    }

    @Override
    public void showCount(int count) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);  //刷新设置false

        }
        // The value -101 goes to the base implementation. Any other count leads to either a fresh
        // channel load, if pendingReload is set (the flag is cleared after use), or a cached load
        // using the count.
        if (count != -101) {
            if (pendingReload) {
                contentPresenter.loadChannelContent("1");
                pendingReload = false;
            } else {
                contentPresenter.loadCachedContent(count);
                // If a load-more footer is showing, it is switched to its error state. Its retry
                // requests the next page again.
                if (contentAdapter.hasFooter) {
                    contentAdapter.showFooterError();
                    contentAdapter.setLoadMoreListener(new ContentListAdapter.LoadMoreListener() {
                        @Override
                        public void onRetry() {
                            contentPresenter.loadNextPage();
                        }
                    });
                }
            }
        } else {
            super.showCount(count);
        }
    }

    /**
     * 对数据进行分享操作
     *
     * @param contentBean
     */
    private void shareContent(ContentBean contentBean) {
        // The bean is kept in pendingShareBean. The popup gets the bean's share data, URL and id,
        // plus statsReporter, which is still null if onVisible has not created it yet.
        pendingShareBean = contentBean;
        Share shareBean = contentBean.getShareUrlJson();
        SharePopupWindow.getInstance(getContext()).show(shareBean, contentBean.getShareUrl(), contentBean.getId(), "4", "", "", "", "", false, statsReporter);
    }

}

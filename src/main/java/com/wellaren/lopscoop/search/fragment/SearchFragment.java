/*
 * Shows search results for a text passed in the fragment arguments as a refreshable, paged list of
 * channels, some with inline video. onCreateView reads the text, binds the views, builds the
 * presenter with that text and asks it for page 0. The presenter answers through showChannels,
 * where mode 101 replaces the list and 102 appends to it. Landscape locks list scrolling and swipe
 * refresh so the list stays on the selected row, and lifecycle and EventBus callbacks pause,
 * resume or leave full screen for the adapter's player. Bottom-sheet clicks act on currentContent:
 * they share it, or send a like or unlike and then show the new counts.
 */
package com.wellaren.lopscoop.search.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.wellaren.lopscoop.common.event.EventVideoLandscape;
import com.wellaren.lopscoop.common.event.EventMessage;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.search.activitys.SeaechActivity;
import com.wellaren.lopscoop.search.adapter.SearchListAdapter;
import com.wellaren.lopscoop.search.presenter.SearchChannelPresenter;
import com.wellaren.lopscoop.search.view.callback.SearchChannelView;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.ShareHelper;
import com.wellaren.lopscoop.video.player.VideoPlayerController;
import com.wellaren.net.bean.SearchChanelBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseContentFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        SearchListAdapter.ItemCallback,
        SearchChannelView {

    /**
     * Read by the list's layout manager on every scroll check; onConfigurationChanged sets it
     * false in landscape so the list cannot move away from the selected row.
     */
    private boolean canScroll = true;

    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;
    SearchChannelPresenter presenter;
    SearchListAdapter adapter;
    /**
     * Cleared when a mode 102 (next page) result comes back empty; nothing in this class sets it
     * back to true.
     */
    private boolean hasMoreData;
    private String pendingText = "";
    /**
     * Passed to the presenter when it is built in onCreateView, so reassigning it later leaves
     * that presenter's query unchanged.
     */
    private String searchText = "";
    private BottomSheetDialog bottomSheet;
    private TextView likeView, unlikeView;
    /**
     * Item the bottom sheet acts on; onClick, setRefreshEnabled and updateLikeText all read it
     * without a null check, so it must be set before any of them runs.
     */
    private SearchChanelBean currentContent;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String tag) {
        this.searchText = tag;
    }

    @Override
    protected void onFragmentReady(Activity activity) {
        SeaechActivity.hideRectangleAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Subscribe
    public void DefEvent(int event) {
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_SEARCH";
    }

    /**
     * Builds the adapter and wires the list. The anonymous layout manager (orientation 1 is
     * vertical, not reversed) asks getCanScroll on each check, so a rotation can freeze scrolling
     * without swapping managers.
     */
    @Override
    protected void initViews(Activity activity) {
        adapter = new SearchListAdapter(getContext());
        setupSwipeRefresh();
        rvContentList.setHasFixedSize(true);
        // Up to 10 off-screen rows are kept bound before recycling, so scrolling back to them does
        // not rebind their views.
        rvContentList.setItemViewCacheSize(10);
        rvContentList.setAdapter(adapter);
        rvContentList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false) {
            @Override
            public boolean canScrollVertically() {
                return getCanScroll();
            }
        });
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        adapter.setItemListener(this);
        adapter.setListener(new DefaultAdapterListener());
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getContext().getResources().getIntArray(R.array.gplus_colors));
    }

    /**
     * Back pressed in landscape: a video shown full screen leaves full screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventVideoLandscape eventVideoLandscape) {
        if (eventVideoLandscape.getIsLandscape()) {
            // Only a player already in full screen is asked to handle landscape; with no adapter
            // or no player the event is ignored.
            if (adapter != null && adapter.getVideoHelper() != null) {
                VideoPlayerController videoPlayerController = adapter.getVideoHelper();
                if (videoPlayerController.isFullScreen()) {
                    videoPlayerController.handleLandscape();
                }
            }
        }
    }

    /**
     * Stops event delivery to this fragment and stops playback for the adapter's current holder;
     * adapter is used without a null check, which holds once initViews has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        adapter.stopPlayback(adapter.getCurrentHolder());
    }

    /**
     * Order matters: the search text must be set before the presenter is built with it, and the
     * views must be bound before loadData so the result callbacks can reach the list and the
     * refresh layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String searchtext = bundle.getString("searchtext", "null");
            setSearchText(searchtext);
            if (!TextUtils.isEmpty(searchtext)) {
                AnalyticsTracker2.getInstance(getContext()).logSearch(searchtext);
            }
        }
        ButterKnife.bind(this, view);
        presenter = new SearchChannelPresenter(getContext(), getSearchText());
        presenter.attachView(this);
        loadData();
        return view;
    }

    /**
     * Landscape jumps to the adapter's selected position, halts any fling, and disables both swipe
     * refresh and scrolling. Portrait enables both again and leaves the position as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.getCurrentHolder();
            rvContentList.scrollToPosition(adapter.getSelectedPosition());
            rvContentList.stopScroll();
            swipeRefreshLayout.setEnabled(false);
            setCanScroll(false);
        } else {
            adapter.getCurrentHolder();
            swipeRefreshLayout.setEnabled(true);
            setCanScroll(true);
        }
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * A refresh (swipe or empty-view tap) requests page 0 again, as loadData does.
     */
    @Override
    protected void onTapped() {
        presenter.loadPage(0);
    }

    @Override
    public void loadData() {
        presenter.loadPage(0);
    }

    /**
     * Scrolls the list back to the top on a "Top" message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (event.getMessage().equals("Top") && rvContentList != null) {
            rvContentList.scrollToPosition(0);
        }
    }

    /**
     * Mode 101 is a first page: the list is replaced, the spinner is stopped, and a snackbar is
     * shown when the page is empty. Mode 102 is a next page: the footer is hidden, then an empty
     * page clears hasMoreData and shows the no-more message, and anything else is appended. Any
     * other mode is ignored.
     */
    @Override
    public void showChannels(List<SearchChanelBean> fragments, int mode) {
        switch (mode) {
            case 101:
                if (fragments == null || fragments.size() == 0) {
                    // The snackbar is shown only while the list is attached to a window; otherwise
                    // it is skipped.
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, "Sorry, no results found for null", Snackbar.LENGTH_SHORT)
                                .show();
                    }
                }
                if (adapter != null) {
                    adapter.setItems(fragments);
                }
                assert adapter != null;
                adapter.notifyDataSetChanged();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                adapter.setCategoryMode(true);
                adapter.setScrollPosition(4);
                break;
            case 102:
                adapter.hideFooter();
                if (fragments == null || fragments.size() == 0) {
                    hasMoreData = false;
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    adapter.appendItems(fragments);
                }
                adapter.setCategoryMode(true);
                break;
        }
    }

    /**
     * On a failed load only the refresh spinner is stopped; the list keeps the items it already
     * had.
     */
    @Override
    public void showLoadError() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Adds one like when true and one unlike when false to currentContent's string counts. For
     * example, a like count of "41" is decoded to 41, stored as "42", and both labels are redrawn.
     */
    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        if (isEnabled) {
            Integer like = Integer.decode(currentContent.getContentLikeCount()) + 1;
            currentContent.setContentLikeCount(like + "");
            updateLikeText();
        } else {
            Integer like = Integer.decode(currentContent.getContentUnLikeCount()) + 1;
            currentContent.setContentUnLikeCount(like + "");
            updateLikeText();
        }
    }

    @Override
    public void onItemImageClick(View v, int pos, boolean fav, ImageView imageView) {
        // pos indexes adapter.getItems(), so it must be a valid position in the current list.
        NavigationHelper.openSearchContent(getActivity(), v, adapter.getItems().get(pos));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    public void showCount(int count) {
        super.showCount(count);
    }

    /**
     * likeView and unlikeView must already be set; labels read, for example, "Like 42" and "Unlike
     * 3".
     */
    private void updateLikeText() {
        String likeText = currentContent.getContentLikeCount();
        String unLikeText = currentContent.getContentUnLikeCount();
        likeView.setText("Like " + likeText);
        unlikeView.setText("Unlike " + unLikeText);
    }

    /**
     * Handles clicks on the share, like, unlike and cancel buttons of the bottom sheet.
     */
    @Override
    public void onClick(View v) {
        // All share values are read before the switch, so even a cancel click needs currentContent
        // to be set.
        String heading = currentContent.getTitle();
        String content = currentContent.getShareUrl();
        String shareUrlFb = currentContent.getShareUrlFb();
        String shareUrlWa = currentContent.getShareUrlWa();
        String shareUrlGg = currentContent.getShareUrlGg();
        switch (v.getId()) {
            case R.id.bottom_facebook:
                // A network-specific URL wins when it is non-null; otherwise the generic share URL
                // is used. The WhatsApp branch follows the same rule.
                content = shareUrlFb != null ? shareUrlFb : content;
                String facebook = "1";
                String campaignId = currentContent.getId();
                ShareHelper.create(getActivity()).shareLink(content, facebook, campaignId);
                dismissBottomSheet();
                break;
            case R.id.bottom_whatsapp:
                String whatsapp = "1";
                content = shareUrlWa != null ? shareUrlWa : content;
                String campaignID = currentContent.getId();
                ShareHelper.create(getActivity()).shareToWhatsApp(content, whatsapp, campaignID);
                dismissBottomSheet();
                break;
            case R.id.bottom_like:
                // Unlike the share buttons, like and unlike leave the sheet open and only recolor
                // the tapped view, which must be an ImageView.
                presenter.likeChannel(currentContent, true);
                ((ImageView) v).setImageResource(R.mipmap.bottom_like_red);
                break;
            case R.id.bottom_unlike:
                presenter.likeChannel(currentContent, false);
                ((ImageView) v).setImageResource(R.mipmap.bottom_unlike_red);
                break;
            case R.id.bottom_cancel:
                dismissBottomSheet();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no sheet exists or when it is not showing.
     */
    private void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.cancel();
        }
    }

    /**
     * Pauses playback by clearing playWhenReady before the fragment pauses. It does nothing when
     * the adapter has no player view or the player is not set to play.
     */
    @Override
    public void onPause() {
        SimpleExoPlayerView playerView = adapter.getPlayerView();
        if (playerView != null && playerView.getPlayer().getPlayWhenReady()) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
        super.onPause();
    }

    /**
     * Only a video still in full screen is resumed here; this code leaves inline videos paused
     * after onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            VideoPlayerController videoHelper = adapter.getVideoHelper();
            if (videoHelper != null && videoHelper.isFullScreen()) {
                videoHelper.resume();
            }
        }
    }


    /**
     * Given to the adapter in initViews; it adds no behavior of its own.
     */
    private class DefaultAdapterListener implements SearchListAdapter.ItemListener {

    }
}

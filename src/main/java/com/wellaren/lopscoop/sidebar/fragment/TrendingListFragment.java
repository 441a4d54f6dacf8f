/*
 * Shows a list of content items in a RecyclerView inside a swipe-refresh layout, loading them
 * through a FavoritePresenter that also adds and removes favorites. onCreateView binds the views,
 * creates the share reporter, and wires the adapter and scroll listener in onFragmentReady. It
 * then calls onVisible, which creates the presenter and loads the first page once the view exists,
 * the fragment is visible and the list has no rows. The presenter's results arrive in
 * onContentLoaded, which either replaces the list or appends to it. Scrolling to the end while
 * idle keeps requesting pages until an appended page comes back empty.
 */
package com.wellaren.lopscoop.sidebar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.widget.ShareDialog;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment;
import com.wellaren.lopscoop.base.listener.BaseListener;
import com.wellaren.lopscoop.common.api.ContentReporter;
import com.wellaren.lopscoop.common.event.EventMessage;
import com.wellaren.lopscoop.common.share.SharePopupWindow;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.sidebar.adapter.TrendingListAdapter;
import com.wellaren.lopscoop.sidebar.presenter.FavoritePresenter;
import com.wellaren.lopscoop.sidebar.view.ContentListView;
import com.wellaren.lopscoop.util.AnalyticsTracker2;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.Share;
import com.wellaren.util.toast.SnackbarUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendingListFragment extends BaseContentFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseListener,
        TrendingListAdapter.TrendingActionListener, TrendingListAdapter.TrendingItemClickListener, ContentListView {

    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;

    private FavoritePresenter presenter;
    private TrendingListAdapter adapter;
    /**
     * Set when an appended page arrives empty and cleared whenever the list is replaced; while it
     * is true, scrolling to the end requests nothing more.
     */
    private boolean isLastPage;
    /**
     * The icon and item of the most recent favorite tap, kept so the later callbacks
     * onNoMoreContent and onItemsChanged can update them.
     */
    private ImageView currentFavoriteIcon;
    private ShareDialog shareDialog;
    private ContentReporter shareHelper;
    /**
     * Set in onCreateView so onVisible only acts after the views are bound.
     */
    private boolean isViewCreated;
    private ContentBean currentBean;

    @Override
    protected void onFragmentReady(Activity activity) {
        adapter = new TrendingListAdapter(getContext());
        adapter.setActionListener(this);
        rvContentList.setAdapter(adapter);
        rvContentList.setHasFixedSize(true);
        rvContentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        rvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (rvContentList != null && adapter != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 当前可见的最后一个元素的索引
                    int bestLastCVI = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // getChildCount counts attached child views, so zero means nothing is laid out
                    // yet and no page is requested.
                    int visibleItemCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();

                    // Example: with 20 items and the last visible position at 19 when scrolling
                    // stops, 19 >= 19 holds and the next page is requested; at position 18 nothing
                    // happens.
                    if (!isLastPage && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                            && bestLastCVI >= itemCount - 1) {

                        // presenter is created in onVisible. Scrolling before it exists throws
                        // NullPointerException.
                        presenter.loadNextPage();
                        // The footer is added after the request, and the list jumps to its last
                        // row so the footer is shown; the 102 branch of onContentLoaded hides it
                        // again.
                        adapter.showFooter();
                        rvContentList.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }
        });
        adapter.setItemListener(this);
    }

    public void initShareDialog() {
        shareDialog = new ShareDialog(getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_list_lopscoop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must be set before onVisible, which requires both the view and visibility flags.
        isViewCreated = true;
        // The share reporter takes this fragment as its view here, before any share click can hand
        // it to SharePopupWindow.
        shareHelper = new ContentReporter(getContext());
        shareHelper.attachView(this);
        // The adapter and scroll listener must exist before onVisible starts loading, because the
        // content callbacks write into the adapter.
        onFragmentReady(getActivity());
        onVisible();
        return view;
    }

    @Override
    public void onTapped() {
        presenter.setPage(0);
    }

    @Override
    public void onItemImageClick(View view, int position, boolean isVideo, ImageView favorite) {
        // Opens the item at position in the adapter's list; the transition override runs only
        // while the fragment is attached to an activity.
        NavigationHelper.openContent(getContext(), view, adapter.getItems().get(position));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    public void onContentLoaded(List<ContentBean> web_content, int page) {
        switch (page) {
            // Appending branch: the footer shown by the scroll listener is removed first, and a
            // null or empty result marks the last page without touching the items.
            case 102:
                adapter.hideFooter();
                if (web_content == null || web_content.size() == 0) {
                    isLastPage = true;
                    return;
                }
                adapter.appendItems(web_content);
                break;
            case 101:
                // Replacing branch: a new full list re-enables paging and stops the refresh
                // spinner when the layout is present.
                isLastPage = false;
                if (adapter != null) {
                    adapter.setItems(web_content);
                    assert adapter != null;
                    adapter.notifyDataSetChanged();
                    if (!NavigationHelper.isEmpty(swipeRefreshLayout)) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                break;
        }
    }


    @Override
    protected void onVisible() {
        // Both flags must be true, so any call before onCreateView has set isViewCreated does
        // nothing.
        if (isViewCreated && userVisible) {
            // A new presenter is created and the first page loaded only when no rows are attached
            // yet, so returning to a filled list keeps its content without reloading.
            if (rvContentList != null && isListEmpty()) {
                presenter = new FavoritePresenter(getContext());
                presenter.attachView(this);
                presenter.loadArguments(getArguments());
                presenter.loadPage();
            }
            super.onVisible();
        }
    }

    private boolean isListEmpty() {
        // Counts attached child views, not adapter items.
        return rvContentList == null || rvContentList.getChildCount() <= 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        // Only the "Top" message scrolls this list back to its first row; it is delivered on the
        // main thread, where the RecyclerView must be touched.
        if (eventMessage.getMessage().equals("Top") && rvContentList != null) {
            rvContentList.scrollToPosition(0);
        }

    }

    @Override
    public void showCount(int count) {
        // Only the value -101 is passed on to the base class, but every count stops the refresh
        // spinner when the layout exists.
        if (count == -101) {
            super.showCount(count);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoveClick(View view, ContentBean item) {
        currentFavoriteIcon = (ImageView) view;
        currentBean = item;
        // For logged-in users the icon and the is_favor flag change at once, before the
        // presenter's request completes; onNoMoreContent and onItemsChanged can later set both
        // again for the remembered item.
        if (NavigationHelper.isLoggedIn()) {
            if (item.getIs_favor()) {
                presenter.removeFavorite(item);
                setFavoriteIcon(R.mipmap.icon_favorite_trending);
            } else {
                presenter.addFavorite(item);
                setFavoriteIcon(R.mipmap.icon_favorite_trending_selected);
            }
            item.setIs_favor(!item.getIs_favor());
        } else {
            // Signed-out users see a warning snackbar anchored on the tapped icon, whose action
            // switches to the log in tab; the favorite state is left unchanged.
            AnalyticsTracker2.getInstance(getContext()).logRemindLogin("trendind_list_favourite");

            SnackbarUtil.make(currentFavoriteIcon, getString(R.string.login_first), SnackbarUtil.Warning)
                    .setAction(getString(R.string.login),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switchTab("Log in");
                                    AnalyticsTracker2.getInstance(getContext()).logRemindType("trendind_list_favourite");
                                }
                            }).show();
        }
    }


    @Override
    public void onShareClick(View view, ContentBean item) {
        // Passes the item's share data, URL and id on to the popup together with the share
        // reporter created in onCreateView.
        Share share = item.getShareUrlJson();
        SharePopupWindow.getInstance(getContext()).show(share, item.getShareUrl(),
                item.getId(), "1", "", "", "", "", false, shareHelper);
    }

    @Override
    public void onNoMoreContent() {
        // Marks the item from the last favorite tap as not favored and resets its icon;
        // currentBean is only set by onLoveClick.
        currentBean.setIs_favor(false);
        setFavoriteIcon(R.mipmap.icon_favorite_trending);
    }

    @Override
    public void onItemsChanged() {
        // The opposite of onNoMoreContent: marks the last tapped item as favored and shows the
        // selected icon.
        currentBean.setIs_favor(true);
        setFavoriteIcon(R.mipmap.icon_favorite_trending_selected);
    }

    private void setFavoriteIcon(int res) {
        // The icon stays null until the first favorite tap.
        if (currentFavoriteIcon != null) {
            currentFavoriteIcon.setImageResource(res);
        }
    }
}

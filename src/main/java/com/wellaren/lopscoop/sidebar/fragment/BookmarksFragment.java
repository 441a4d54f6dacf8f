/*
 * Shows the user's bookmarked content in a two-column staggered grid, with pull-to-refresh,
 * page-by-page loading at the end of the list, and a delete mode switched from the toolbar.
 * BookmarkPresenter does the loading and removal and answers through the BookmarkListView
 * callbacks: code 101 replaces the list, code 102 appends a page, and onItemsChanged confirms a
 * removal. Toolbar title events turn delete mode on or off by setting every bean's delete flag and
 * enabling or disabling refresh. A "Top" message scrolls back to the start. onCreateView must
 * create and attach the presenter before loadData runs, because loading goes straight to it.
 */
package com.wellaren.lopscoop.sidebar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseContentFragment;
import com.wellaren.lopscoop.base.listener.OnItemImageClickListener;
import com.wellaren.lopscoop.common.event.EventMessage;
import com.wellaren.lopscoop.common.event.EventToolbar;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;
import com.wellaren.lopscoop.sidebar.adapter.BookmarksListAdapter;
import com.wellaren.lopscoop.sidebar.presenter.BookmarkPresenter;
import com.wellaren.lopscoop.sidebar.view.BookmarkListView;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.net.bean.ContentBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookmarksFragment extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemImageClickListener, BookmarksListAdapter.BookmarkItemClickListener,BookmarksListAdapter.BookmarkDeleteListener,BookmarkListView {

    private BookmarksListAdapter adapter;
    /**
     * Set once a next page comes back empty and cleared by the next full reload (code 101). While
     * it is set, reaching the end of the grid loads nothing more.
     */
    private boolean noMoreData;
    /**
     * Timestamps for two separate one-second throttles: lastClickTime for opening content and
     * lastScrollTime for delete taps. Because both start at 0, the first tap always passes.
     */
    private long lastClickTime = 0, lastScrollTime = 0;
    private BookmarkPresenter presenter;
    private boolean userVisible;
    private Toolbar toolbar;
    private String  currentTitle;
    /**
     * Static, so every instance shares these labels. They stay null until onFragmentReady fills
     * them from string resources. doneLabel is compared against toolbar titles to detect delete
     * mode.
     */
    public static String editLabel;
    public static String doneLabel;
    @BindView(R.id.rv_content_list)RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_layout)SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)MoppoEmptyView emptyView;
     /**
      * Index of the row whose removal was last requested; onItemsChanged removes this index.
      */
     private int position;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourite;
    }

    @Override
    public String getEventTag() {
        return "My Favourites";
    }

    @Override
    protected void loadData() {
          // Reloads from the start through the presenter. It is called from onCreateView, so the
          // presenter must already exist there.
          presenter.reloadBookmarks();
    }


    @Override
    protected void onFragmentReady(Activity activity) {
        adapter = new BookmarksListAdapter(getContext());
        editLabel = getString(R.string.status_edit);
        doneLabel = getString(R.string.status_done);
        rvContentList.setHasFixedSize(true);
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the manager leaves column gaps alone; the scroll listener
        // recalculates span assignments on every state change instead.
        gridLayoutManager.setGapStrategy(0);
        rvContentList.setLayoutManager(gridLayoutManager);
        // Stable ids let DefaultItemAnimator match rows across the notifyDataSetChanged calls used
        // below.
        adapter.setHasStableIds(true);
        rvContentList.setAdapter(adapter);
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        // Load the next page once the list comes to rest at its last item
        rvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                gridLayoutManager.invalidateSpanAssignments();
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                final int[] lastVisibleItems = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItems);
                final int lastVisibleItem = findMaxValue(lastVisibleItems);
                final int visibleItemCount = layoutManager.getChildCount();
                // This is the index of the last item, not a count. With 10 items it is 9, so last
                // visible positions [8, 9] give a maximum of 9 and the load below fires.
                final int totalItemCount = layoutManager.getItemCount() - 1;

                // Nothing loads during a pull-to-refresh, after an empty page, while no rows are
                // laid out, or before scrolling has come to rest.
                if (null != swipeRefreshLayout && !swipeRefreshLayout.isRefreshing() && !noMoreData
                        && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem >= totalItemCount) {
                    presenter.loadNextPage();
                    // The footer is added before the jump to the final position, so the loading
                    // row itself comes into view.
                    adapter.showFooter();
                    rvContentList.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        adapter.setItemListener(this);
        adapter.setDeleteListener(this);
    }
    /**
     * Delete mode is on exactly when the last toolbar title matches doneLabel under
     * StringUtils.isEqual. Every loaded bean gets that flag, then all rows are redrawn.
     */
    private void refreshDeleteVisibility() {
        for(final ContentBean bean : adapter.getItems()){
            bean.setIs_delete_visible(StringUtils.isEqual(currentTitle,doneLabel));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reduces the per-span last visible positions to the furthest one, for example [7, 8] gives 8.
     * The array needs at least one entry; a span reporting -1 never beats a real position.
     */
    private int findMaxValue(int[] lastVisibleItems){
        int maxValue = lastVisibleItems[0];
        for(final int item : lastVisibleItems){
            if(item > maxValue){
                maxValue = item;
            }
        }
        return maxValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's EventBus subscriptions, so toolbar and scroll-to-top events stop
        // arriving after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assert view != null;
        // Views are bound before the presenter is created and asked to load, since its callbacks
        // use swipeRefreshLayout and rvContentList.
        ButterKnife.bind(this,view);
        presenter = new BookmarkPresenter(getContext());
        presenter.attachView(this);
        loadData();
        return view;
    }

    @Override
    public void onTapped() {
        // Only resets the presenter to page 0.
        presenter.setPage(0);

    }

    @Override
    public void onVisible() {
    }

    @Subscribe
    public void DefEvent(int value) {
    }

    @Override
    public void onItemImageClick(View imageView, int position, boolean isLandscapeImage, final ImageView v) {
        // A tap within one second of the previous tap is ignored; isClickAllowed shows how
        // repeated taps extend the wait.
        if (isClickAllowed()) {
            NavigationHelper.openContent(getActivity(), imageView, adapter.getItems().get(position));
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }



    @Override
    public void onContentLoaded(List<ContentBean> latestFeeds, int type) {
        switch (type) {
            // 101 replaces the whole list and re-enables paging. The adapter is checked because it
            // is only built in onFragmentReady.
            case 101:
                noMoreData = false;
                if (!NavigationHelper.isEmpty(swipeRefreshLayout)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (null != adapter) {
                    adapter.setItems(latestFeeds);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 102: {
                // 102 is a next-page result. The loading footer is removed in every case; then an
                // empty or null page ends paging and stops any refresh spinner, and any other page
                // is appended.
                adapter.hideFooter();
                if (latestFeeds == null || latestFeeds.size() == 0) {
                    noMoreData = true;
                    if (null != rvContentList && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
                    }
                    if(swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    adapter.appendItems(latestFeeds);
                }

            }
            break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }


    // Allows at most one item click per second
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // Every call moves lastClickTime, even a rejected one. Taps at 0, 600 and 1200 ms allow
        // only the first, because each comes under 1000 ms after the one before; a tap at 2300 ms
        // passes again.
        boolean allow = currentTime - lastClickTime >= 1000;
        lastClickTime = currentTime;
        return allow;
    }

    /**
     * Same one-second rule as isClickAllowed, with its own timestamp; onDeleteClick uses it, so a
     * second delete tap within a second is dropped.
     */
    private boolean isScrollAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allow = currentTime - lastScrollTime >= 1000;
        lastScrollTime = currentTime;
        return allow;
    }

    @Override
    public void onNoMoreContent() {
        // Hides the footer, shows the no-more notice only while the list is attached to a window,
        // and stops refreshing. Unlike an empty 102 page, it leaves noMoreData as it is.
        adapter.hideFooter();
        if (null != rvContentList && rvContentList.isAttachedToWindow()) {
            Snackbar.make(rvContentList, getString(R.string.no_more), Snackbar.LENGTH_SHORT).show();
        }
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Only the exact message "Top" acts; the list then jumps to the first row without
        // animation.
        if (event.getMessage().equals("Top")) {
            if (null != rvContentList) {
                rvContentList.scrollToPosition(0);
            }
        }
    }
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventToolbar(EventToolbar event){
        currentTitle = event.getCurrentTitle();
        // The event must carry a non-null title. While the done label is shown, pull-to-refresh is
        // disabled; any other title re-enables it, and each row's delete control follows the same
        // test.
        if(currentTitle.equals(doneLabel)){
            swipeRefreshLayout .setEnabled(false);

        }else{
            swipeRefreshLayout .setEnabled(true);
        }
        refreshDeleteVisibility();
    }

    @Override
    public void showCount(int visitCount) {
        // Only -101 is passed on to the base class. Every call, whatever its value, stops the
        // refresh spinner when the layout is bound.
        if(visitCount == -101){
            super.showCount(visitCount);
        }
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDeleteClick(int pos) {
        // Stored only for a tap that passes the throttle, so it matches the index that
        // onItemsChanged will remove.
        if(isScrollAllowed()){
            position = pos;
            final ContentBean contentBean = adapter.getItems().get(pos);
            if(contentBean !=null){
                // The row stays in the adapter until the presenter calls onItemsChanged.
                presenter.removeBookmark(contentBean);
            }
        }
    }

    @Override
    public void onItemsChanged() {
        // Removes the index saved by onDeleteClick and redraws all rows; an empty list is left
        // alone. The saved index must still lie inside the list.
        if(adapter.getItems() != null && adapter.getItems().size()>= 1){
            adapter.removeItem(position);
            adapter.notifyDataSetChanged();
        }
    }
}

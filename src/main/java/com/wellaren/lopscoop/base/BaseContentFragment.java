/*
 * Base for list screens using content_list_lopscoop. It binds the swipe-refresh layout, the list
 * and the empty view, and sends both pull-to-refresh and taps on the empty view through onRefresh
 * to the subclass's onTapped. initViews wires the refresh listener and colours before calling
 * onFragmentReady, so those views are set up when the subclass hook runs.
 */
package com.wellaren.lopscoop.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public abstract class BaseContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.empty_view)
    MoppoEmptyView emptyView;


    @OnClick(R.id.empty_view)
    public void onClick() {
        onRefresh();
    }

    @Override
    protected void initViews(Activity activity) {
        // setup content behavior
        showMainContent();
        // Callback
        onFragmentReady(activity);
    }


    private void showMainContent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getContext().getResources().getIntArray(R.array.gplus_colors));
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_list_lopscoop;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Ignores the count. Any call shows the empty view and stops the refresh spinner. The null
     * checks cover calls after the views are unbound.
     */
    @Override
    public void showCount(int count) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        onTapped();
    }

    protected abstract void onFragmentReady(Activity context);

    protected abstract void onTapped();
}

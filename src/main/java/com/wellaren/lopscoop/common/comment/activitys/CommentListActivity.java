package com.wellaren.lopscoop.common.comment.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseDetailActivity;
import com.wellaren.lopscoop.common.comment.adapter.CommentAdapter;
import com.wellaren.lopscoop.common.comment.callback.CommentListCallback;
import com.wellaren.lopscoop.common.comment.presenter.CommentPresenter;
import com.wellaren.lopscoop.common.comment.presenter.VoteManager;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.net.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one content item (extra "content_id"), newest first, the next page loaded when
 * the list is scrolled to its end. A comment is liked from its row; liking needs a log-in.
 */
public class CommentListActivity extends BaseDetailActivity implements CommentListCallback {

    private final List<CommentBean> comments = new ArrayList<>();
    private CommentPresenter presenter;
    private CommentAdapter adapter;
    private View emptyView;
    /**
     * The last page requested, 0 first. It is set when the request starts, not when it succeeds.
     */
    private int page = 0;
    /**
     * True while a page request is out, so the repeated onScroll calls never start a second one.
     */
    private boolean loading = false;
    /**
     * Once false it stays false for this screen: an empty page or an error ends paging.
     */
    private boolean hasMore = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void setupDetail() {
        presenter = new CommentPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void setupViews() {
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.comment_empty);
        ListView listView = (ListView) findViewById(R.id.comment_list);
        adapter = new CommentAdapter(this, R.layout.item_comment, comments, new VoteManager(this));
        adapter.setLoginCallback(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires many times per scroll. The next page loads only when the last row
                // is visible, e.g. 12 + 8 >= 20 rows. totalItemCount > 0 keeps an empty list from
                // asking for page 1 before page 0 arrives.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !loading) {
                    loadPage(page + 1);
                }
            }
        });
    }

    @Override
    protected void onExtrasReceived(Bundle extras) {
        // The presenter's content id must be read before any loadPage, since every request sends
        // it.
        presenter.readArguments(extras);
        adapter.setTargetId(extras.getString("content_id"));
    }

    @Override
    protected boolean onPrepare() {
        loadPage(0);
        return true;
    }

    private void loadPage(int page) {
        // The page number is taken at request time, so a failed page is not asked for again;
        // hasMore then stops paging.
        this.page = page;
        loading = true;
        presenter.loadCommentList(page);
    }

    @Override
    public void showComments(List<CommentBean> data) {
        loading = false;
        setLoadingVisible(false);
        // Pages are appended, never replacing earlier ones; the list is never cleared here.
        comments.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        loading = false;
        hasMore = false;
        setLoadingVisible(false);
        // The empty view shows only when no comment has loaded at all; an empty later page just
        // ends paging.
        emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A like without a log-in: asks the user to log in. */
    @Override
    public void showError() {
        showMessage(getString(R.string.login_first));
        NavigationHelper.openLogin(this);
    }

    @Override
    public void showError(String msg) {
        // An error also stops paging, so scrolling does not keep re-sending a failing request.
        loading = false;
        hasMore = false;
        setLoadingVisible(false);
        showMessage(msg);
    }
}

/*
 * Shows the user's share history. loadData creates a presenter, attaches this fragment and
 * requests the shares, which come back through showShares. Each call to showShares replaces the
 * list's adapter with a new one over the received list and adds a header row.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.adapter.ShareAdapter;
import com.wellaren.lopscoop.my.callback2.ShareView;
import com.wellaren.lopscoop.my.presenter.MySharePresenter;
import com.wellaren.net.bean.MyShareBean;

import java.util.List;

public class ShareFragment extends BaseFragment implements ShareView {

    @BindView(R.id.share_list)
    RecyclerView shareList;
    @BindView(R.id.facebook_banner_ad)
    LinearLayout facebookBannerAd;

    ShareAdapter adapter;

    private MySharePresenter presenter;

    /**
     * Inflates a new header with no parent on each call, so every adapter gets its own header
     * view.
     */
    private View onTapped() {
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_share_header, null);
        return head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_share;
    }

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    protected void loadData() {
        presenter = new MySharePresenter(getContext());
        // The view is attached before loadMyShares, so the result can reach showShares.
        presenter.attachView(this);
        presenter.loadMyShares();
    }


    @Override
    public void onStop() {
        super.onStop();


    }



    @Override
    public String getEventTag() {
        return "MSG_CURRENT_SHARE";
    }

    @Override
    public void showShares(List<MyShareBean> shares) {
        // Results can arrive after the views are unbound or the fragment is detached. In that case
        // the method returns without touching the list.
        if (shareList == null || getContext() == null) {
            return;
        }

        adapter = new ShareAdapter(R.layout.item_share, shares);
        shareList.setAdapter(adapter);
        shareList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is added to the adapter that was just installed, so it appears above the
        // share rows.
        adapter.addHeaderView(onTapped());
    }

    @Override
    public void showError6(String error) {

    }

}

/*
 * Shows one list of account records, whose type comes from the record_type argument. Loading waits
 * until the view exists and the page is visible to the user. onCreateView sets viewCreated and
 * calls onVisible, which starts an AccountRecordPresenter load if the list is still empty. The
 * presenter answers through showRecords, which installs a new RecordAdapter with a header row.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.adapter.RecordAdapter;
import com.wellaren.lopscoop.my.callback2.AccountRecordView;
import com.wellaren.lopscoop.my.presenter.AccountRecordPresenter;
import com.wellaren.net.bean.AccountRecordBean;

import java.util.List;

/**
 * 收支详情(账户记录子页面)
 * <p>
 * record_type = 1 表示 Pea Record
 * record_type = 2 表示 INR
 */
public class AccountRecordFragment extends BaseFragment implements AccountRecordView {

    /**
     * Set once the view is bound; before that, onVisible returns without loading.
     */
    private boolean viewCreated;
    private AccountRecordPresenter presenter;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    RecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initViews(Activity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before onVisible, because isListEmpty reads recyclerView.
        ButterKnife.bind(this, view);
        viewCreated = true;
        onVisible();
        return view;
    }

    @Override
    protected void onVisible() {
        // Loads only when the view exists and the inherited userVisible flag is also set.
        if (!viewCreated || !userVisible) {
            return;
        }

        // An empty list means no records have been shown yet, so showing an already filled page
        // again does not reload it.
        if (isListEmpty()) {
            String recordType = getArguments().getString("record_type");
            presenter = new AccountRecordPresenter(getContext());
            presenter.attachView(this);
            presenter.loadAccountRecords(recordType);
        }
    }

    @Override
    protected void loadData() {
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
    public void showRecords(AccountRecordBean accountRecordBean) {
        try {
            List<AccountRecordBean.UialListBean> list = accountRecordBean.getUialList();

            adapter = new RecordAdapter(R.layout.item_record, list);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The header is added after the adapter is set and becomes the list's first row.
            adapter.addHeaderView(createHeaderView());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private View createHeaderView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_record_header, null);
    }

    private boolean isListEmpty() {

        // Returns false while the view is unbound, so onVisible skips loading in that case.
        return recyclerView != null && recyclerView.getChildCount() <= 0;

    }

}

/*
 * Shows the user's friend list. loadData creates a MyFriendsPresenter, attaches this fragment to
 * it and asks it to load friends. The presenter answers through the FriendsView callbacks
 * showFriends and showMessage2. A non-empty list gets a new FriendsAdapter in a vertical
 * RecyclerView, while a null or empty list shows the empty-state panel instead. The view fields
 * are filled in by the matching binding class.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.my.adapter.FriendsAdapter;
import com.wellaren.lopscoop.my.callback2.FriendsView;
import com.wellaren.lopscoop.my.presenter.MyFriendsPresenter;
import com.wellaren.net.bean.MyFriendsBean;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsFragment extends BaseFragment implements FriendsView {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_friends;
    }

    @BindView(R.id.friends_list)
    RecyclerView friendsList;
    @BindView(R.id.none_data)
    RelativeLayout none_data;
    @BindView(R.id.tv_none_data)
    TextView tv_none_data;
    /**
     * Picks the empty-state text: true shows none_data2, and false (the start value) shows
     * none_data1.
     */
    boolean showSecondHint = false;
    private FriendsAdapter adapter;
    private MyFriendsPresenter presenter;
    private List<MyFriendsBean> friends = new ArrayList<>();

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    protected void loadData() {
        presenter = new MyFriendsPresenter(getContext());
        presenter.attachView(this);
        presenter.loadMyFriends();
    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_DOWNLINE";
    }

    @Override
    public void showFriends(List<MyFriendsBean> friends) {
        // A null list and a list of size 0 both go to the empty-state branch. For example, a list
        // of 3 friends hides none_data and builds an adapter over those 3 items.
        if (friends != null && friends.size() != 0) {
            none_data.setVisibility(View.GONE);
            this.friends = friends;
            // Each non-empty result gets a new adapter, which setAdapter swaps in, so the
            // RecyclerView shows only the latest list and never merges it with an earlier one.
            adapter = new FriendsAdapter(R.layout.item_friends, friends);
            adapter.setContext(getContext());
            friendsList.setAdapter(adapter);
            friendsList.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setShowPoints(false);
        } else {
            // The panel is only made visible here and only hidden in the branch above, so its
            // state always matches the last result.
            if (showSecondHint)
                tv_none_data.setText(R.string.none_data2);
            else
                tv_none_data.setText(R.string.none_data1);
            none_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage2(String message) {
        showToast(message);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Follows the same flow as InvitedFragment, but for the tribute list: it inflates fragment_income,
 * shows the empty panel with none_data2 and turns points on in the adapter. onCreateView binds the
 * views, attaches this fragment to a new MyFriendsPresenter and calls loadMyFriends(). The
 * presenter's results arrive in showFriends or showMessage2.
 */
package com.wellaren.lopscoop.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.my.adapter.FriendsAdapter;
import com.wellaren.lopscoop.my.callback2.FriendsView;
import com.wellaren.lopscoop.my.presenter.MyFriendsPresenter;
import com.wellaren.net.bean.MyFriendsBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class InvitedTributeFragment extends RxFragment implements FriendsView {
	@BindView(R.id.friends_list)
	RecyclerView friendsList;
	@BindView(R.id.none_data)
	RelativeLayout none_data;
	@BindView(R.id.tv_none_data)
	TextView tv_none_data;
	@BindView(R.id.none_data_bt)
	RelativeLayout none_data_bt;

	boolean initialized = false;

	private MyFriendsPresenter presenter;
	private FriendsAdapter adapter;
	private List<MyFriendsBean> friends = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_income, container, false);
		// Views are bound before the presenter is created, so they are in place before any result
		// callback runs.
		ButterKnife.bind(this, view);

		presenter = new MyFriendsPresenter(getContext());
		presenter.attachView(this);
		presenter.loadMyFriends();
		return view;
	}

	@Override
	public void showFriends(List<MyFriendsBean> data) {
		// For null or empty data the message switches to none_data2, and the button row is hidden
		// but keeps its space.
		if (data == null || data.size() == 0) {
			tv_none_data.setText(R.string.none_data2);
			none_data.setVisibility(View.VISIBLE);
			none_data_bt.setVisibility(View.INVISIBLE);
			return;
		}
		none_data.setVisibility(View.GONE);

		friends = data;
		// Each call builds a new adapter over the given list and replaces any earlier one. The
		// list reference is also kept in friends.
		adapter = new FriendsAdapter(R.layout.item_friends, data);
		adapter.setContext(getContext());
		friendsList.setAdapter(adapter);
		friendsList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter.setShowPoints(true);
		// Unlike in InvitedFragment, none_data_bt is hidden only after the list is set up.
		none_data_bt.setVisibility(View.GONE);
	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void showCount(int count) {

	}

	@Override
	public Context getContext2() {
		return null;
	}

	@Override
	public void showMessage2(String msg) {
		// The message is shown as a toast, then the same empty panel as for an empty list is shown
		// with none_data2.
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		tv_none_data.setText(R.string.none_data2);
		none_data_bt.setVisibility(View.INVISIBLE);
		none_data.setVisibility(View.VISIBLE);
	}
}

/*
 * Shows the invited-friends list. onCreateView inflates and binds the views, passes this fragment
 * as the view to a new MyFriendsPresenter and starts loadMyFriends(). Results come back through
 * the FriendsView callbacks. showFriends either puts in a new FriendsAdapter with points hidden or
 * shows the none_data panel, and showMessage2 shows a toast of the message and the same empty
 * panel.
 */
package com.wellaren.lopscoop.my.fragment;

import android.annotation.SuppressLint;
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

public class InvitedFragment extends RxFragment implements FriendsView {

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

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_apprentice, container, false);
		// Binding must come before the presenter starts loading, because showFriends and
		// showMessage2 write to these bound views.
		ButterKnife.bind(this, view);

		presenter = new MyFriendsPresenter(getContext());
		presenter.attachView(this);
		presenter.loadMyFriends();
		return view;
	}

	@Override
	public void showFriends(List<MyFriendsBean> data) {
		// Null and empty lists both take the empty path. INVISIBLE hides none_data_bt but keeps
		// its space in the layout, unlike the GONE used below.
		if (data == null || data.size() == 0) {
			tv_none_data.setText(R.string.none_data1);
			none_data.setVisibility(View.VISIBLE);
			none_data_bt.setVisibility(View.INVISIBLE);
			return;
		}
		none_data.setVisibility(View.GONE);
		none_data_bt.setVisibility(View.GONE);
		friends = data;
		// A fresh adapter wraps each list it is given, so a second load replaces the list rather
		// than adding to it. The false passed to setShowPoints here, against true in
		// InvitedTributeFragment, is the only adapter setting that differs between the two lists.
		adapter = new FriendsAdapter(R.layout.item_friends, data);
		adapter.setContext(getContext());
		friendsList.setAdapter(adapter);
		friendsList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter.setShowPoints(false);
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
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		tv_none_data.setText(R.string.none_data1);
		none_data_bt.setVisibility(View.INVISIBLE);
		none_data.setVisibility(View.VISIBLE);
	}
}

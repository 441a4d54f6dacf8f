/*
 * Help screen that binds three SetItemView rows from fragment_my_help and routes each tap to
 * onClick, which switches on the row id. Neither initViews nor loadData does any work.
 */
package com.wellaren.lopscoop.my.fragment;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.widgets.SetItemView;

public class ProblemFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_help;
    }

    @BindView(R.id.help_how_money)
    SetItemView helpHowMoney;
    @BindView(R.id.help_how_friends)
    SetItemView helpHowFriends;
    @BindView(R.id.help_how_amount)
    SetItemView helpHowAmount;

    @Override
    protected void initViews(Activity activity) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_HELP";
    }

    @OnClick({R.id.help_how_money, R.id.help_how_friends, R.id.help_how_amount})
    public void onClick(View view) {
        // The switch runs on the same ids the rows were bound with, and each case only breaks out.
        switch (view.getId()) {
            case R.id.help_how_money:
                break;
            case R.id.help_how_friends:
                break;
            case R.id.help_how_amount:
                break;
        }
    }
}

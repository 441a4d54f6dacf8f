/*
 * Edits channel subscriptions in two four-column grids: "mine" and "more". The lists come from the
 * constructor or, when arguments exist, from an EventToFragment stored under "chanelBeanList",
 * which replaces both adapters in initViews. Tapping a "more" channel moves it to the end of
 * "mine". Tapping a "mine" channel with an empty URL moves it to the end of "more". "Mine"
 * channels can also be dragged. An EventMarker collects the numeric ids of the "mine" channels and
 * sends them to ChannelSubscriptionPresenter. A failure there, a tap, or showMainContent switches
 * the host MainActivity back to "LopScoop".
 */
package com.wellaren.lopscoop.lopscoop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.base.listener.OnItemClickListener;
import com.wellaren.lopscoop.common.event.EventMarker;
import com.wellaren.lopscoop.common.event.EventToFragment;
import com.wellaren.lopscoop.home.activitys.MainActivity;
import com.wellaren.lopscoop.home.callback.DragCallback;
import com.wellaren.lopscoop.lopscoop.adapter.NewsChannelAdapter;
import com.wellaren.lopscoop.lopscoop.presenter.ChannelSubscriptionPresenter;
import com.wellaren.lopscoop.lopscoop.view.LoadingView;
import com.wellaren.net.bean.ChanelBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditChanelFragment extends BaseFragment implements LoadingView {

    private List<ChanelBean> mineChannels, moreChannels;
    private ChannelSubscriptionPresenter presenter;
    private NewsChannelAdapter mineAdapter, moreAdapter;

    @BindView(R.id.news_channel_mine_rv)
    RecyclerView newsChannelMineRv;
    @BindView(R.id.news_channel_more_rv)
    RecyclerView newsChannelMoreRv;

    private EventToFragment eventData;

    @SuppressLint("ValidFragment")
    public EditChanelFragment(List<ChanelBean> chanelBeanList, List<ChanelBean> moreChanelBeanList) {
        //构造函数传入不同的类型数据
        mineChannels = chanelBeanList;
        moreChannels = moreChanelBeanList;

        mineAdapter = new NewsChannelAdapter(chanelBeanList, 0);//我的频道适配器
        moreAdapter = new NewsChannelAdapter(moreChanelBeanList, 1);//更多频道适配器

    }


    /**
     * With this constructor, initViews gets its adapters only from the "chanelBeanList" argument.
     */
    public EditChanelFragment() {
    }

    @Override
    protected void initViews(Activity activity) {
        //传递过来的数据处理

        if (getArguments() != null) {
            // Argument data overrides any lists passed to the constructor. A missing
            // EventToFragment gives both adapters null lists.
            eventData = (EventToFragment) getArguments().getSerializable("chanelBeanList");
            mineChannels = eventData != null ? eventData.getChanelBeanList() : null;
            moreChannels = eventData != null ? eventData.getMoreChanelBeanList() : null;
            mineAdapter = new NewsChannelAdapter(mineChannels, 0);//我的频道适配器
            moreAdapter = new NewsChannelAdapter(moreChannels, 1);//更多频道适配器
        }

        //逻辑的绑定
        presenter = new ChannelSubscriptionPresenter(activity);
        presenter.attachView(this);
        // The adapters must exist before binding, since each grid is attached to one of them here.
        bindAdapter(newsChannelMineRv, true);  //适配器和RV的绑定
        bindAdapter(newsChannelMoreRv, false);
        setupMineChannelClicks();
        handleInvisible();  //我的频道的拖动
        handleVisible();//更多中操作
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // The key listener returns false, so no key event is consumed by this view.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * 更多中的频道被点击时移动到我的频道中
     */
    private void handleVisible() {
        moreAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is read before removal, then appended to the end of "mine" and removed
                // from "more" at the tapped position.
                ChanelBean bean = moreAdapter.getChannels().get(position);
                //添加到我的中  然后在moreadapter中删除
                mineAdapter.insertItem(mineAdapter.getItemCount(), bean);
                moreAdapter.removeItem(position);
            }
        });
    }

    /**
     * 我的频道的拖动设置
     */
    private void handleInvisible() {
        // The same DragCallback drives the touch helper on the "mine" grid and is registered as
        // that adapter's edit listener.
        DragCallback callback = new DragCallback(mineAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(newsChannelMineRv);
        mineAdapter.setEditListener(callback);
    }

    /**
     * 给我的频道和更多频道绑定 recycleview 和 NewsAdapter
     */
    private void bindAdapter(RecyclerView rv, boolean mineAdapter) {
        // Four columns with vertical orientation (GridLayoutManager.VERTICAL is 1), not reversed.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4, 1, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(mineAdapter ? this.mineAdapter : this.moreAdapter);
    }

    /**
     * 我的频道点击事件adapter的设置
     */
    private void setupMineChannelClicks() {
        mineAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChanelBean bean = mineAdapter.getChannels().get(position);
                // Only channels with an empty URL can leave "mine". Tapping any other channel does
                // nothing.
                if (TextUtils.isEmpty(bean.getUrl())) {//移动到更多中
                    moreAdapter.insertItem(moreAdapter.getItemCount(), bean);//插入到末尾
                    mineAdapter.removeItem(position);

                }
            }
        });
    }

    /**
     * 从我的频道中取出频道ID并提交订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMarker marker) {
        // A null marker is ignored.
        if (marker == null) {
            return;
        }

        try {
            List<ChanelBean> newChannels = mineAdapter.getChannels();
            List<Integer> chanelIds = new ArrayList<>();
            for (ChanelBean bean : newChannels) {
                // Ids that are null, the text "null" or "0" are skipped. For example, ids "5",
                // "0", "null" and "12" become [5, 12]. A non-numeric id makes parseInt throw,
                // which ends in the catch below.
                if (bean.getId() != null && !"null".equals(bean.getId()) && !TextUtils.equals(bean.getId(), "0")) {
                    Logger.e("editChanel: getId = " + bean.getId());
                    chanelIds.add(Integer.parseInt(bean.getId()));//取出频道的ID
                }
            }

            Log.e("ggggg", "editChanel: chanelIds = ");
            presenter.subscribeChannels(chanelIds);//调用频道订阅
            chanelIds.clear();

        } catch (Exception e) {
            ((MainActivity) getContext()).switchFragment("LopScoop");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_channel;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTapped() {
        ((MainActivity) getContext()).switchFragment("LopScoop");
    }

    @Override
    public void showMainContent() {
        ((MainActivity) getContext()).switchFragment("LopScoop");
    }
}

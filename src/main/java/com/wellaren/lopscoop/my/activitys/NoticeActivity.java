/*
 * Shows the notification list from the StrategyconfigBean singleton in a vertical RecyclerView and
 * opens a tapped item's action URL in a web view. onCreate binds the views, sets the title and
 * loads the list. The adapter and layout manager are installed only when the list is non-empty, so
 * an empty list leaves the screen blank. Taps reach onItemClick through the adapter listener. That
 * method indexes the same notifications list that was given to the adapter, so positions and
 * entries stay aligned.
 */
package com.wellaren.lopscoop.my.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.my.adapter.NoticeAdapter;
import com.wellaren.lopscoop.util.NavigationHelper;
import com.wellaren.lopscoop.util.StringUtils;
import com.wellaren.util.toast.ToastUtil;
import com.wellaren.util.db.StrategyconfigBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NoticeActivity extends RxAppCompatActivity implements NoticeAdapter.OnNoticeClickListener {

    @BindView(R.id.rlv_notice)
    RecyclerView rlvNotice;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    NoticeAdapter adapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Shared between onCreate, which fills it, and onItemClick, which reads the tapped entry by
     * adapter position.
     */
    List<StrategyconfigBean.NotificationActivities> notifications;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.notice);
        notifications= StrategyconfigBean.getInstance().getotification(NoticeActivity.this);
        // With a null or empty list the RecyclerView gets no adapter, so onItemClick can never
        // fire on a missing list.
        if(notifications!=null&&notifications.size() > 0){
            //展示列表
            LinearLayoutManager manager = new LinearLayoutManager(NoticeActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rlvNotice.setLayoutManager(manager);
            Log.e("MyFragment22", notifications.toString() + "----" + notifications.size());
            adapter = new NoticeAdapter(rlvNotice);
            adapter.setNotices(notifications);
            // Registers this activity as the item listener, which routes taps to onItemClick
            // below.
            adapter.setOnItemClickListener(this);
            rlvNotice.setAdapter(adapter);
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    public void onItemClick(View view, int position) {
        String actionUrl = notifications.get(position).getActionUrl();
        Log.e("MyFragment22", "----" + actionUrl);
        // Offline taps only show a network-error toast. Online taps open a page only when the URL
        // check below passes.
        if(NavigationHelper.isNetworkConnected()){
            // Check whether it's a URL
            if (!StringUtils.isEmpty(actionUrl) && (actionUrl.startsWith("http:") || actionUrl.startsWith("https:") || actionUrl.startsWith("ftp:"))) {
                NavigationHelper.openWebView(NoticeActivity.this, actionUrl, "web_title");
            }
        }else{
            ToastUtil.show(NoticeActivity.this, getResources().getString(R.string.networkError));
        }
    }
}

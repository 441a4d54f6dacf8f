/*
 * Three-column grid of a content's pictures and ads, fed page by page by a PicPresenter. This
 * fragment creates the presenter in loadData and exposes it through getPresenter. The first page
 * is requested on load, and each load-more request asks for the next page. showPictures appends
 * each page and ends loading when a page comes back empty. Tapping an item opens the slider with
 * the ad-free list and the tapped picture's place in it, records history, and blocks further taps
 * for one second.
 */
package com.wellaren.lopscoop.common.image.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.image.adapter.PicListAdapter;
import com.wellaren.lopscoop.common.image.presenter.PicPresenter;
import com.wellaren.lopscoop.common.image.view.contract.PictureListView;
import com.wellaren.lopscoop.common.widgets.GridSpacingDecoration;
import com.wellaren.lopscoop.lopscoop.activitys.DetailFragmentActivity;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.net.bean.PictureListBean;
import com.wellaren.util.db.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fragment that holds the image grid
 */
public class PicListFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, PictureListView {

    @BindView(R.id.pic_list)
    RecyclerView picList;
    @BindView(R.id.fragment_img)
    FrameLayout frameLayout;
    private String userToken;
    private int pictureId;
    private String pictureTitle;
    private String contentId;
    private PicPresenter presenter;

    public PicListFragment() {
    }

    public PicPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_piclist_detail;
    }

    @Override
    protected void loadData() {
        presenter = new PicPresenter();
        // The view must be attached before loadPage(0), since requestPictures reads its context
        // from the attached view.
        presenter.attachView(this);
        userToken = AppPreferences.getInstance(getContext()).getToken();
        contentId = getArguments().getString("content_id", "null");
        loadPage(0);
        adapter = new PicListAdapter(R.layout.item_piclist);
        picList.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        picList.setLayoutManager(gridLayoutManager);
        picList.addItemDecoration(new GridSpacingDecoration(6));

        // Load-more fires when the list is within one item of its end; setOnLoadMoreListener binds
        // it to picList.
        adapter.setPreLoadNumber(1);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, picList);

        // report that the picture list was opened
        Map<String, Object> map = new HashMap<>();
        // Sends an analytics event "pic_test" with piclist=open each time loadData runs.
        map.put("piclist", "open");
        AppsFlyerLib.getInstance().trackEvent(
                getContext().getApplicationContext(),
                "pic_test",
                map);
    }

    @Override
    protected void initViews(Activity activity) {

    }

    boolean clickEnabled = true;
    Handler handler = new Handler();
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // After one accepted tap, further taps are ignored for 1000 ms, until the posted Runnable
        // sets clickEnabled back to true.
        if (clickEnabled) {
            clickEnabled = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickEnabled = true;
                }
            }, 1000);
            PictureListBean.PicturesBean pic = PicListFragment.this.adapter.getData().get(position);
            pictureId = pic.getId();
            pictureTitle = pic.getTitle();
            openImageSlide(position, view);
            HistoryRecorder.getInstance(getActivity()).addRecord(1, contentId, pictureId, pic.getTitle());
        }
    }

    private void openImageSlide(int index, View view) {
        // Ads are filtered out here, so index is mapped to the tapped picture's place in the
        // ad-free list.
        List<PictureListBean.PicturesBean> realPics = new ArrayList<>();
        PictureListBean.PicturesBean tapped = adapter.getData().get(index);
        int realIndex = 0;
        for (PictureListBean.PicturesBean p : adapter.getData()) {
           // Checked by identity before the add, so realIndex counts the pictures before the
           // tapped item. For [pic, ad, pic, pic] with index 2, one picture precedes it, so
           // realIndex is 1. If an ad is tapped, realIndex points at the picture after it.
           if (p == tapped) realIndex = realPics.size();
           if (!p.isAd()) realPics.add(p);
        }

        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar).setVisibility(View.GONE);
            showMainContent();
            // The host must be a DetailFragmentActivity, or the cast in pushFragment's call throws
            // ClassCastException. The tapped cell's iv_pic view is passed along.
            Bundle args = new Bundle();
            args.putString("where", "imgFromPic");
            // These keys match what ImageSlideFragment reads; the list goes in as a Serializable
            // ArrayList.
            args.putSerializable("imgInfo", (Serializable) realPics);
            args.putString("content_id",contentId);
            args.putInt("imgIndex", realIndex);
            ((DetailFragmentActivity) getActivity()).pushFragment(view.findViewById(R.id.iv_pic), "IMAGE SLIDE", args);
        }
    }


    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private void showMainContent() {
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

    }
    private PicListAdapter adapter;

    @Override
    public void onLoadMoreRequested() {
        // Only zero versus nonzero matters to loadPage: 0 restarts at the first page, and any
        // other value such as 102 advances one page. The page number itself is kept in the
        // presenter.
        loadPage(102);
    }

    private int page = 0;
    public void loadPage (int currentSize) {
        boolean dir = (currentSize != 0);
        presenter.loadPage(contentId, dir);
    }

    @Override
    public void showPictures(List<PictureListBean.PicturesBean> pictures) {
        // Appends rather than replaces, so a restart through loadPage(0) adds to the existing
        // items. Failed and non-"200" responses also arrive here as empty lists, and those call
        // loadMoreEnd.
        adapter.addData(pictures);
        adapter.notifyDataSetChanged();

        if (pictures.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}

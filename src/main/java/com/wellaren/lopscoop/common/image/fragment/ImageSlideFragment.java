/*
 * Full-screen picture slider. It reads a picture list, a start index and a content id from its
 * arguments, shows them in a LiumViewPage through a PicPagerAdapter, and keeps currentPosition in
 * step with the selected page. Tapping a page toggles the back and download buttons with an
 * animation. The download button saves the current picture and records a history entry. When the
 * selected page is third from the end, it borrows the presenter of the "Pictures" fragment to
 * fetch the next page, and showPictures appends that page's non-ad items. After the ad banner is
 * closed, a page counter decides when a new banner loads.
 */
package com.wellaren.lopscoop.common.image.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.base.BaseFragment;
import com.wellaren.lopscoop.common.apiad.presenter.AdShowLimiter;
import com.wellaren.lopscoop.common.apiad.view.AdPicBanner;
import com.wellaren.lopscoop.common.apiad.view.BaseAdView;
import com.wellaren.lopscoop.common.image.adapter.PicPagerAdapter;
import com.wellaren.lopscoop.common.image.presenter.PicPresenter;
import com.wellaren.lopscoop.common.image.view.LiumViewPage;
import com.wellaren.lopscoop.common.image.view.contract.PictureListView;
import com.wellaren.lopscoop.util.HistoryRecorder;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.net.bean.PictureListBean;
import com.wellaren.util.display.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment to show the image slider
 */
public class ImageSlideFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        PictureListView,
        PicPagerAdapter.Callback {
    @BindView(R.id.img_view_page)
    LiumViewPage imgViewPage;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_banner)
    AdPicBanner imgBanner;

    private PicPagerAdapter adapter;
    /**
     * Same list instance the pager adapter appends to, so its size grows as pages arrive.
     */
    List<PictureListBean.PicturesBean> pictures;
    int index;
    String contentId;
    /**
     * Page now on screen. It is set from index at start and on each selection, and picks the
     * picture to download.
     */
    private int currentPosition;

    @Override
    protected void loadData() {
        // Keys match those PicListFragment puts when opening the slider; content_id falls back to
        // "0".
        pictures = (List<PictureListBean.PicturesBean>) getArguments().getSerializable("imgInfo");
        index = getArguments().getInt("imgIndex", 0);
        contentId = getArguments().getString("content_id", "0");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgBack.getLayoutParams();
        // Places the back button below the status bar: the status bar height plus 10 dp. For
        // example, 72 px plus 10 dp at density 3 (30 px) gives a top margin of 102 px.
        layoutParams.topMargin = handleVisible() + DensityUtil.dpToPx(getContext(), 10);
        imgBanner.setOnAdClosed(new BaseAdView.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                // Closing the banner arms the reload check in onPageSelected; until then no new
                // banner is loaded.
                adBannerShown = true;
            }
        });
    }

    @Override
    protected void initViews(Activity activity) {
        // Needs pictures set by loadData first, or the adapter's getCount fails on null.
        adapter = new PicPagerAdapter(getActivity().getSupportFragmentManager(), pictures);
        imgViewPage.setAdapter(adapter);
        // The jump happens before the page-change listener is added, so it does not fire
        // onPageSelected; currentPosition is set by hand instead.
        imgViewPage.setCurrentItem(index);
        currentPosition = index;
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        imgViewPage.addOnPageChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_images_slide;
    }

    @OnClick(R.id.img_back)
    public void onBack(View view) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @OnClick(R.id.download)
    public void onClick(View view) {

        // When read permission is missing, this requests it with request code 1 and downloads
        // nothing on this click.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
        }else {
            showMainContent();
        }
    }

    private void showMainContent() {
        ImageLoader imageDownloader = new ImageLoader();
        PictureListBean.PicturesBean currentPic = pictures.get(currentPosition);
        imageDownloader.downloadImage(getContext(), currentPic.getUrl());
        // Records history entry type 2 with the content id and the picture's id and title; the
        // grid records type 1 when an item is opened.
        HistoryRecorder.getInstance(getContext()).addRecord(2, contentId, currentPic.getId(), currentPic.getTitle());
    }

    private int handleVisible() {
        Resources resources = Resources.getSystem();
        // Looks up the platform's status_bar_height dimension by name. An identifier of 0 means it
        // was not found, and the height stays 0.
        int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarId);
        }
        return statusBarHeight;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When hidden is true, the back button slides 100 px left and the download button 100 px right
     * while both fade out. When false, both slide back in from those offsets while fading in. Both
     * sets share one 300 ms AlphaAnimation.
     */
    private void animateControls(final boolean hidden) {
        int fromXDelta = 0;
        int toXDelta = 0;
        int fromYDelta = 0;
        int toYDelta = 0;
        float fromAlpha = hidden ? 1f : 0f;
        float toAlpha = hidden ? 0f : 1f;
        toXDelta = hidden ? -100 : 0;
        fromXDelta = hidden ? 0 : -100;
        toYDelta = hidden ? -0 : 0;
        fromYDelta = hidden ? 0 : -0;

        final AlphaAnimation alphaA = new AlphaAnimation(fromAlpha, toAlpha);
        alphaA.setDuration(300);
        final TranslateAnimation translateA = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateA.setDuration(300);
        final TranslateAnimation translateB = new TranslateAnimation(-fromXDelta, hidden ? 100 : 0, -fromYDelta, 0);
        translateB.setDuration(300);

        final AnimationSet aSet = new AnimationSet(false);
        aSet.addAnimation(alphaA);
        aSet.addAnimation(translateB);
        aSet.setFillEnabled(true);

        AnimationSet bSet = new AnimationSet(false);
        bSet.addAnimation(alphaA);
        bSet.addAnimation(translateA);
        bSet.setFillEnabled(true);
        bSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgBack.setVisibility(hidden ? View.GONE : View.VISIBLE);
                download.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A GONE view does not draw its animation, so a show must make the buttons visible before
        // it starts.
        if (!hidden) {
            imgBack.setVisibility(View.VISIBLE);
            download.setVisibility(View.VISIBLE);
        }
        imgBack.startAnimation(bSet);
        download.startAnimation(aSet);
    }

    /**
     * Set when the banner is closed and cleared when a new one loads. onPageSelected tests it
     * first, so adCounter advances only after a close.
     */
    private boolean adBannerShown;
    @Override
    public void showPictures(List<PictureListBean.PicturesBean> items) {
        // Drops ad items so the pager holds only pictures, then appends them to the shared list.
        // notifyDataSetChanged then rebuilds every page.
        List<PictureListBean.PicturesBean> newData = new ArrayList<>();
        for (PictureListBean.PicturesBean item: items){
            if (!item.isAd()) newData.add(item);
        }
        adapter.addPictures(newData);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onTapped() {
        // The back button's visibility stands for both controls: visible means hide them,
        // otherwise show them.
        animateControls(imgBack.getVisibility() == View.VISIBLE);
    }
    /**
     * Counts page selections since the banner was closed, compared against the rank from limiter
     * entry 6.
     */
    private int adCounter;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The post-increment compares the old value. With rank 2, selections after a close see 0,
        // 1 and then 2, so the third selection reloads the banner and resets the counter to 0.
        if (adBannerShown && AdShowLimiter.getInstance(getContext()).loadCounter(6).getRank() == adCounter++) {
            adCounter = 0;
            adBannerShown = false;
            imgBanner.loadBanner();
        }
        // Runs only when the selected page is third from the last, for example position 17 of 20
        // pictures. Appended pictures move this trigger forward.
        if (pictures.size() - position == 3) {
            // Finds the grid fragment by its "Pictures" tag and reuses its presenter, attaching
            // this fragment so the next page arrives in showPictures here. Passing true advances
            // the presenter's page number. If the fragment or its presenter is missing, nothing is
            // requested.
            picListFragment = (PicListFragment) getFragmentManager().findFragmentByTag("Pictures");
            PicPresenter presenter = picListFragment == null ? null : picListFragment.getPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                presenter.loadPage(contentId,true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private PicListFragment picListFragment;
}

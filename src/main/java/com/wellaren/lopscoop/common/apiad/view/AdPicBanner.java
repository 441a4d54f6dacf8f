/*
 * Banner ad that starts hidden, requests ads of type "6" through the AdShowLimiter singleton when
 * it is built, and shows the first ad returned. It replaces the limiter's own callback on the
 * shared presenter with its own, so it gives back the counted show itself when the list is empty.
 * Tapping close notifies the base close listener, then fades the banner and slides it down before
 * hiding it.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.presenter.AdInfoPresenter;
import com.wellaren.lopscoop.common.apiad.presenter.AdShowLimiter;
import com.wellaren.net.bean.AdInfoBean;

import java.util.List;

public class AdPicBanner extends BaseAdView {

    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.banner_close)
    ImageView bannerClose;

    public AdPicBanner(Context context) {
        this(context, null);
    }

    public AdPicBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdPicBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layoutView = inflate(getContext(), R.layout.pic_banner_ad,null);
        ButterKnife.bind(this,layoutView);
        layoutView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layoutView);
        // Hidden until an ad arrives; the callback makes it visible.
        super.setVisibility(GONE);

        loadBanner();
    }

    public void loadBanner(){
        final AdShowLimiter limiter = AdShowLimiter.getInstance(getContext());
        // If shouldShowAd refuses, no load starts and the banner stays hidden. The presenter reads
        // its callback only when a successful response arrives, so the callback set below is used
        // if it is in place by then.
        limiter.requestAd("6");
        // The presenter is shared, so this replaces the callback for every user; the most recently
        // built banner receives all later results.
        limiter.setListCallback(new AdInfoPresenter.AdListCallback() {
            @Override
            public void onAdsLoaded(List<AdInfoBean> adInfoBeen) {
                // Only the first ad is shown; an empty list gives back the count for type "6" and
                // closes.
                if (adInfoBeen.size() > 0) {
                    AdInfoBean adInfo = adInfoBeen.get(0);
                    AdPicBanner.this.setVisibility(VISIBLE);
                    setAdInfo(adInfo);
                } else {
                    limiter.undoRecord("6");
                    close();
                }
            }
        });
    }

    @Override
    public void setAdInfo(AdInfoBean adInfoBean) {
        super.setAdInfo(adInfoBean);
        if (adInfoBean != null) {

            String imageUrl = adInfoBean.getAdImageUrl();
            // Loads a thumbnail at 20% of full size first and caches the source image on disk.
            Glide.with(getContext())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.2f)
                    .into(bannerImg);
        }

    }

    @OnClick(R.id.banner_close)
    public void onViewClicked(View view) {
        // The binding passes the tapped view, so the id decides the action; only the close button
        // is handled.
        switch (view.getId()) {
            case R.id.banner_close:
                // The listener is told first; the view itself becomes GONE only when the animation
                // ends.
                close();
                hideWithAnimation();
                break;
        }
    }

    private void hideWithAnimation(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
        // Fades from opaque to transparent while sliding down by the banner's current height, both
        // over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f,0f,0f,getHeight());
        AnimationSet mHiddenAction = new AnimationSet(false);
        mHiddenAction.addAnimation(alphaAnimation);
        mHiddenAction.addAnimation(translateAnimation);
        mHiddenAction.setDuration(500);
        mHiddenAction.setFillEnabled(true);//使其可以控制View最后停留的状态

        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(mHiddenAction);
    }
}

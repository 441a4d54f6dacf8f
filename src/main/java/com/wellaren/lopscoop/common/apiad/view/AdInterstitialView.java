/*
 * Full-size interstitial ad that shows the ad's image and tells BaseAdView's close listener when
 * its close button is tapped. The layout is inflated and bound in the constructor; setAdInfo lets
 * the base class install click handling and record the show event, then loads the image.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.lopscoop.R;
import com.wellaren.net.bean.AdInfoBean;

public class AdInterstitialView extends BaseAdView {

    @BindView(R.id.interstitial_img)
    ImageView interstitialImg;
    @BindView(R.id.interstitial_close)
    ImageView interstitialClose;

    public AdInterstitialView(Context context) {
        this(context, null);
    }

    public AdInterstitialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and added as the only child, filling this view.
        View layoutView = inflate(getContext(), R.layout.content_interstitial_ad,null);
        ButterKnife.bind(this,layoutView);
        layoutView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(layoutView);
    }


    @Override
    public void setAdInfo(AdInfoBean adInfo) {
        super.setAdInfo(adInfo);
        if (adInfo != null) {
            String imageUrl = adInfo.getAdImageUrl();
            // Shows a thumbnail at 20% of full size first, caches the source image on disk, and
            // uses the placeholder while loading and the fail image on error.
            Glide.with(DaoProvider.context)
                    .load(imageUrl)
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.loading_rect)
                    .error(R.mipmap.load_fail_rect)
                    .into(interstitialImg);
        }
    }

    @OnClick(R.id.interstitial_close)
    public void onViewClicked() {
        // Only notifies the close listener; hiding or removing this view is up to that listener.
        close();
    }
}

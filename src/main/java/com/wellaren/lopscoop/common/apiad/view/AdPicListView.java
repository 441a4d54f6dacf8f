/*
 * Picture ad for a list that shows one image with an ad flag; it finds its views by id and relies
 * on BaseAdView for click handling and the show event.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellaren.lopscoop.R;
import com.wellaren.net.bean.AdInfoBean;

public class AdPicListView extends BaseAdView{

    private ImageView picView;
    private TextView adFlagView;

    public AdPicListView(Context context) {
        this(context, null);
    }

    public AdPicListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdPicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layoutView = inflate(getContext(), R.layout.item_piclist,null);
        // This class declares no bound fields, so these lookups are what set picView and
        // adFlagView.
        picView = (ImageView) layoutView.findViewById(R.id.iv_pic);
        adFlagView = (TextView) layoutView.findViewById(R.id.ad_flag);
        // The ad flag is always shown in this view.
        adFlagView.setVisibility(VISIBLE);
        ButterKnife.bind(this,layoutView);
        layoutView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(layoutView);
    }

    @Override
    public void setAdInfo(AdInfoBean adInfoBean) {
        super.setAdInfo(adInfoBean);
        if (adInfoBean != null) {

            String imageUrl = adInfoBean.getAdImageUrl();
            // Shows a 20% thumbnail first, uses the same vertical image while loading and on
            // error, and dontAnimate turns off the fade-in.
            Glide.with(getContext())
                    .load(imageUrl)
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.loading_rect_vertical)
                    .error(R.mipmap.loading_rect_vertical)
                    .dontAnimate()
                    .into(picView);
        }

    }
}

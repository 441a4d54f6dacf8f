/*
 * Lists grade tiers from a rank bean, each row showing the tier's extra bonus and icon. Every row
 * compares the single user value passed in as level against that tier's total, both as text and as
 * a progress bar.
 */
package com.wellaren.lopscoop.my.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.net.bean.RankBean;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankBean.UserIntegralGradesBean, BaseViewHolder> {

    private int level;

    public RankAdapter(int layoutResId, List<RankBean.UserIntegralGradesBean> data, int level) {
        super(layoutResId, data);
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.UserIntegralGradesBean item) {
        // For example, level 120 and a tier total of 500 give 120/500.
        String levelSchduleStr = this.level+"/"+item.getTotalIntegral();
        helper.setText(R.id.rank_item_bonus, item.getExtraBonus()+"")
                .setText(R.id.rank_item_level_schedule, levelSchduleStr);

        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.rank_item_progress);
        // Max is set before progress, so the bar clamps progress against this row's total. A level
        // above the total shows a full bar.
        progressBar.setMax(item.getTotalIntegral());
        progressBar.setProgress(this.level);

        ImageView imageView = (ImageView) helper.getView(R.id.rank_item_level_img);
        String imgUrl = item.getIcon();
        // mContext is the context held by BaseQuickAdapter.
        ImageLoader.loadRectImageWithFallback(mContext, imgUrl, imageView);
    }
}

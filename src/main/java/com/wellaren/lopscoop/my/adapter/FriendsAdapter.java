/*
 * Binds friend beans into BaseQuickAdapter rows showing name, grade label and circular avatar.
 * When showPoints is on, a row also shows a tribute line with the friend's contribution points.
 */
package com.wellaren.lopscoop.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.util.ImageLoader;
import com.wellaren.net.bean.MyFriendsBean;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<MyFriendsBean, BaseViewHolder>{
    Context context;
    /**
     * Defaults to on. A change through setShowPoints applies to rows bound after it.
     */
    boolean showPoints = true;

    public FriendsAdapter(int layoutResId, List<MyFriendsBean> data) {
        super(layoutResId, data);
    }

    public void setShowPoints(boolean showPoints) {
        this.showPoints = showPoints;
    }

    /**
     * context stays null until this is called, and it is passed as is to ImageLoader for every
     * row.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyFriendsBean item) {

        if(showPoints){
            helper.setText(R.id.friends_item_name, item.getUserName())
                    .setText(R.id.friends_item_points, "Tribute: "+item.getContributionPoints() + " coins");
        }else{
            // Sets the points text to empty instead of leaving it untouched, so a reused row does
            // not keep another friend's points.
            helper.setText(R.id.friends_item_name, item.getUserName())
                    .setText(R.id.friends_item_points,"");
        }

        helper.setText(R.id.friends_item_level,"Grade:" + item.getGrade_desc());

        ImageView imageView = (ImageView) helper.getView(R.id.friends_item_icon);
        ImageLoader.loadCircleImage(context, item.getPhoto(), imageView);
    }
}

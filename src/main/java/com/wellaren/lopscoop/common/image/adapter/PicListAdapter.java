/*
 * Adapter that renders PicturesBean items in two layouts. Items flagged isAd become view type 0
 * and fill an AdPicListView. All other items become type 1 and load their URL into an ImageView
 * with Glide. The constructor registers the type chooser and both layouts, and convert dispatches
 * on the holder's view type to the matching show method.
 */
package com.wellaren.lopscoop.common.image.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.wellaren.dblibrary.DaoProvider;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.view.AdPicListView;
import com.wellaren.net.bean.PictureListBean;

public class PicListAdapter extends BaseQuickAdapter<PictureListBean.PicturesBean, BaseViewHolder> {

    public PicListAdapter(int layoutResId) {
        super(layoutResId);
        // view type 0 is an ad item, 1 a picture item
        setMultiTypeDelegate(new MultiTypeDelegate<PictureListBean.PicturesBean>() {
            @Override
            protected int getItemType(PictureListBean.PicturesBean contentBean) {
                return contentBean.isAd() ? 0 : 1;
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.item_piclist)
                .registerItemType(0, R.layout.item_piclist_ad);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureListBean.PicturesBean item) {
        // The delegate above returns only 0 or 1, so the default branch is never taken and would
        // leave the holder untouched.
        switch (holder.getItemViewType()) {
            case 0:
                showAdItem(holder, item);
                break;
            case 1:
                showPicItem(holder, item);
                break;
            default:
                break;
        }
    }

    private void showAdItem(BaseViewHolder holder, PictureListBean.PicturesBean item) {
        AdPicListView imageView = holder.getView(R.id.pic_list_ad);
        imageView.setAdInfo(item.getAdInfoVO());
    }


    private void showPicItem(BaseViewHolder holder, PictureListBean.PicturesBean item) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        String url = item.getUrl();
        // Loads with the context held by DaoProvider rather than the holder's view. The source
        // image is cached on disk, a 0.2-scale thumbnail shows first, and the same drawable serves
        // as placeholder and error image.
        Glide.with(DaoProvider.context)
                .load(url)
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.loading_rect_vertical)
                .error(R.mipmap.loading_rect_vertical)
                .dontAnimate()
                .into(imageView);
    }

}

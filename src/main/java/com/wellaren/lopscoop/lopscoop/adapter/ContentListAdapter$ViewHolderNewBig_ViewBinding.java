/*
 * Binds eleven views of a ViewHolderNewBig row: a large thumbnail with play icon, title, category,
 * delete area, and three actions for WhatsApp sharing, read state and favourite. Each action is
 * bound twice, once as a LinearLayout item and once as an ImageView, both from the same row view.
 * unbind() nulls all eleven fields in constructor order and then the target.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class ContentListAdapter$ViewHolderNewBig_ViewBinding<T extends ContentListAdapter.ViewHolderNewBig> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderNewBig_ViewBinding(T t, View view) {
        this.target = t;
        t.ivNewBigThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_new_big_thumbnail, "field 'ivNewBigThumbnail'", MoppoImageView.class);
        t.ivPlayIcon = Utils.findRequiredViewAsType(view, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
        // The item_* ids are LinearLayouts and the iv_* ids ImageViews; swapping the classes in
        // the layout breaks the cast in the lookup.
        t.itemShareWhatsApp = Utils.findRequiredViewAsType(view, R.id.item_share_whatsApp, "field 'itemShareWhatsApp'", LinearLayout.class);
        t.itemReaded = Utils.findRequiredViewAsType(view, R.id.item_readed, "field 'itemReaded'", LinearLayout.class);
        t.itemFavourite = Utils.findRequiredViewAsType(view, R.id.item_favourite, "field 'itemFavourite'", LinearLayout.class);
        // tv_big_title is also bound by the Big binding, which pairs it with a plain ImageView
        // thumbnail instead of the MoppoImageView used here.
        t.tvBigTitle = Utils.findRequiredViewAsType(view, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
        t.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
        t.tvCategory = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        t.ivShareWhatsApp = Utils.findRequiredViewAsType(view, R.id.iv_share_whatsApp, "field 'ivShareWhatsApp'", ImageView.class);
        t.ivReaded = Utils.findRequiredViewAsType(view, R.id.iv_readed, "field 'ivReaded'", ImageView.class);
        t.ivFavourite = Utils.findRequiredViewAsType(view, R.id.iv_favourite, "field 'ivFavourite'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.ivNewBigThumbnail = null;
        t.ivPlayIcon = null;
        t.itemShareWhatsApp = null;
        t.itemReaded = null;
        t.itemFavourite = null;
        t.tvBigTitle = null;
        t.imgDelete = null;
        t.tvCategory = null;
        t.ivShareWhatsApp = null;
        t.ivReaded = null;
        t.ivFavourite = null;
        this.target = null;
    }
}

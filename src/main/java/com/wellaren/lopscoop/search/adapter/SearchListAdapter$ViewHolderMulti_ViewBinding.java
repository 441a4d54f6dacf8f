/*
 * Resolves the seven views of a ViewHolderMulti, a title, three thumbnails, view count, date and a
 * delete control, from one row view, then nulls them in unbind. The constructor runs when the
 * holder calls ButterKnife.bind; a missing or mistyped view at any id aborts holder creation with
 * an exception. unbind clears the fields in the order they were set, then drops target, so a
 * second call throws.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class SearchListAdapter$ViewHolderMulti_ViewBinding<T extends SearchListAdapter.ViewHolderMulti>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderMulti_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMultiTitle = Utils.findRequiredViewAsType(source, R.id.tv_multi_title, "field 'tvMultiTitle'", TextView.class);
        // All three thumbnails must be MoppoImageView instances; the adapter hands only the first
        // to its click listener.
        target.ivMultiThumbnail1 = Utils.findRequiredViewAsType(source, R.id.iv_multi_thumbnail1, "field 'ivMultiThumbnail1'", MoppoImageView.class);
        target.ivMultiThumbnail2 = Utils.findRequiredViewAsType(source, R.id.iv_multi_thumbnail2, "field 'ivMultiThumbnail2'", MoppoImageView.class);
        target.ivMultiThumbnail3 = Utils.findRequiredViewAsType(source, R.id.iv_multi_thumbnail3, "field 'ivMultiThumbnail3'", MoppoImageView.class);
        target.tvMultiViews = Utils.findRequiredViewAsType(source, R.id.tv_multi_views, "field 'tvMultiViews'", TextView.class);
        target.tvMultiDate = Utils.findRequiredViewAsType(source, R.id.tv_multi_date, "field 'tvMultiDate'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvMultiTitle = null;
        target.ivMultiThumbnail1 = null;
        target.ivMultiThumbnail2 = null;
        target.ivMultiThumbnail3 = null;
        target.tvMultiViews = null;
        target.tvMultiDate = null;
        target.imgDelete = null;

        this.target = null;
    }
}

/*
 * Connects AdContentListView's three bound fields to the views with matching ids inside a source
 * view, and clears them again on unbind. The constructor fails through Utils if an id is missing
 * or of the wrong type, and unbind works only once.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class AdContentListView_ViewBinding<T extends AdContentListView> implements Unbinder {
  protected T target;

  public AdContentListView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and casts to the field's type; the quoted name is used
    // in the error message.
    target.tvWideTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_title_ad, "field 'tvWideTitleAd'", TextView.class);
    target.tvWideDescAd = Utils.findRequiredViewAsType(source, R.id.tv_desc_ad, "field 'tvWideDescAd'", TextView.class);
    target.ivWideThumbnailAd = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_ad, "field 'ivWideThumbnailAd'", MoppoImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWideTitleAd = null;
    target.tvWideDescAd = null;
    target.ivWideThumbnailAd = null;

    this.target = null;
  }
}

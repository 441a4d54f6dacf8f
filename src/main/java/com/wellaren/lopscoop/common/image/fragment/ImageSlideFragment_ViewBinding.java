/*
 * Fills ImageSlideFragment's four view fields from the inflated layout and wires the download and
 * back buttons to its onClick and onBack. unbind clears those fields, removes the click listeners
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.wellaren.lopscoop.common.image.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.view.AdPicBanner;
import com.wellaren.lopscoop.common.image.view.LiumViewPage;

public class ImageSlideFragment_ViewBinding<T extends ImageSlideFragment> implements Unbinder {
  protected T target;

  private View downloadView;

  private View backView;

  public ImageSlideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw, naming the field, when an id is missing or the view has
    // another type, so the layout must contain all four ids.
    target.imgViewPage = Utils.findRequiredViewAsType(source, R.id.img_view_page, "field 'imgViewPage'", LiumViewPage.class);
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
    downloadView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", AdPicBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPage = null;
    target.download = null;
    target.imgBack = null;
    target.imgBanner = null;

    // The button views are kept in fields only so their listeners can be removed here.
    downloadView.setOnClickListener(null);
    downloadView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

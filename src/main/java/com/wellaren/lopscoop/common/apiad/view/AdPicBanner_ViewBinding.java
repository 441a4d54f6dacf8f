/*
 * Fills AdPicBanner's image and close fields from a source view and routes taps on the close view,
 * debounced, to onViewClicked with the tapped view. closeView is kept so unbind can remove that
 * listener along with clearing the fields; unbind works once and throws after that.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class AdPicBanner_ViewBinding<T extends AdPicBanner> implements Unbinder {
  protected T target;

  private View closeView;

  public AdPicBanner_ViewBinding(final T target, View source) {
    this.target = target;

    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.banner_close, "field 'bannerClose' and method 'onViewClicked'");
    target.bannerClose = Utils.castView(view, R.id.banner_close, "field 'bannerClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, since AdPicBanner.onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerImg = null;
    target.bannerClose = null;

    // Removing the listener stops the close view from calling into the cleared target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

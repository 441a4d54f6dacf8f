/*
 * Fills AdInterstitialView's image and close fields from a source view and wires taps on the close
 * view to onViewClicked through a debouncing listener. closeView is kept so unbind can remove that
 * listener as well as clear the fields; unbind works once and throws after that.
 */
package com.wellaren.lopscoop.common.apiad.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class AdInterstitialView_ViewBinding<T extends AdInterstitialView> implements Unbinder {
  protected T target;

  private View closeView;

  public AdInterstitialView_ViewBinding(final T target, View source) {
    this.target = target;

    target.interstitialImg = Utils.findRequiredViewAsType(source, R.id.interstitial_img, "field 'interstitialImg'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.interstitial_close, "field 'interstitialClose' and method 'onViewClicked'");
    target.interstitialClose = Utils.castView(view, R.id.interstitial_close, "field 'interstitialClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interstitialImg = null;
    target.interstitialClose = null;

    // Removing the listener stops the close view from calling into the cleared target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}

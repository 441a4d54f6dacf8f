/*
 * Binds three image views of an ImageFragment and attaches debounced click listeners that forward
 * to the fragment's handlers. Each view is also kept in a private field, because unbind nulls the
 * target's fields first and still needs the views to detach their listeners. A second unbind
 * throws, since target is nulled at the end of the first.
 */
package com.wellaren.lopscoop.home.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class ImageFragment_ViewBinding<T extends ImageFragment> implements Unbinder {
  protected T target;

  private View downloadView;
  private View ivPhotoView;
  private View imageBackView;

  public ImageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each lookup, and the assignment inside findRequiredView keeps the raw
    // view before castView checks its type.
    View view;
    target.download = Utils.castView(
        view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'"),
        R.id.download, "field 'download'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhoto = Utils.castView(
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'"),
        R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.imageBack = Utils.castView(
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack' and method 'onBack'"),
        R.id.img_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.download = null;
    target.ivPhoto = null;
    target.imageBack = null;

    // Clearing listeners stops the views from holding the anonymous listeners, which reference
    // target.
    downloadView.setOnClickListener(null);
    downloadView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;

    this.target = null;
  }
}

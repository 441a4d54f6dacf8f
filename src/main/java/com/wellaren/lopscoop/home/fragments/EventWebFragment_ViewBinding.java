/*
 * Binds three views of an EventWebFragment when constructed and releases them on unbind, through
 * ButterKnife's Unbinder contract.
 */
package com.wellaren.lopscoop.home.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class EventWebFragment_ViewBinding<T extends EventWebFragment> implements Unbinder {
  protected T target;

  public EventWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back_iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes a second unbind call fail here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_iv = null;
    target.tvTitle = null;
    target.mWebView = null;

    this.target = null;
  }
}

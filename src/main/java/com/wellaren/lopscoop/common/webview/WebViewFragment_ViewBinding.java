/*
 * Wires a fragment's views for ButterKnife: the constructor finds three views in the inflated
 * layout by id and stores them in the fragment's fields. unbind later nulls those fields and drops
 * the fragment reference.
 */
package com.wellaren.lopscoop.common.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  public WebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, so the layout must contain all
    // three views.
    target.detailWeb = Utils.findRequiredViewAsType(source, R.id.detail_web, "field 'detailWeb'", WebView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.activity_webview_title, "field 'title_layout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.detailWeb = null;
    target.title_layout = null;
    target.emptyView = null;

    this.target = null;
  }
}

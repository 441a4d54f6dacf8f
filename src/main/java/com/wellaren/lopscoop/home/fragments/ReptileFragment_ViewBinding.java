/*
 * Connects ReptileFragment's WebView and quick-view TextView to views found under the source view,
 * and routes debounced clicks on the TextView to onViewClicked. unbind clears both fields and the
 * click listener, and it may be called once.
 */
package com.wellaren.lopscoop.home.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class ReptileFragment_ViewBinding<T extends ReptileFragment> implements Unbinder {
   protected T target;

   private View clickableView;

   public ReptileFragment_ViewBinding(T target, View source) {
      this.target = target;

      // The call throws if the id is absent or the view has another type; the string names the
      // field in that error.
      target.reptileWebView = Utils.findRequiredViewAsType(source, R.id.reptile_webview, "field 'reptileWebView'", WebView.class);

      // A single lookup serves both the field and the click handler, so the view is kept to detach
      // its listener in unbind.
      clickableView = Utils.findRequiredView(source, R.id.reptile_quick_view, "field 'reptileQuickView' and method 'onViewClicked'");
      target.reptileQuickView = Utils.castView(clickableView, R.id.reptile_quick_view, "field 'reptileQuickView'", TextView.class);
      clickableView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
   }

   @Override
   public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.reptileWebView = null;
      target.reptileQuickView = null;

      clickableView.setOnClickListener(null);
      clickableView = null;

      this.target = null;
   }
}

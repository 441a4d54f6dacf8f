/*
 * Wires seven views of an inflated layout into fields of a WebViewActivity and releases them again
 * through ButterKnife's Unbinder. The constructor does every lookup at once, and unbind reverses
 * it and can succeed only once.
 */
package com.wellaren.lopscoop.common.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoEmptyView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    /**
     * Held until unbind sets it to null, and null marks the bindings as cleared.
     */
    protected T target;

    public WebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if source lacks the id or the view has
        // another type, so the layout must contain all seven views.
        target.detailWeb = Utils.findRequiredViewAsType(source, R.id.detail_web, "field 'detailWeb'", WebView.class);
        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.activity_webview_title, "field 'title_layout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", MoppoEmptyView.class);
        target.llBannerBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_banner_bottom_layout, "field 'llBannerBottomLayout'", LinearLayout.class);
        target.llBannerTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_banner_top_layout, "field 'llBannerTopLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views.
        target.detailWeb = null;
        target.ic_back = null;
        target.tvTitle = null;
        target.title_layout = null;
        target.emptyView = null;
        target.llBannerBottomLayout = null;
        target.llBannerTopLayout = null;

        this.target = null;
    }
}

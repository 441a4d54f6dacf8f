/*
 * Connects a footer holder to the two LinearLayouts in its row view when constructed, and detaches
 * them again through unbind, which may run only once per binding.
 */
package com.wellaren.lopscoop.video.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class VideoListAdapter$FooterViewHolder_ViewBinding<T extends VideoListAdapter.FooterViewHolder> implements Unbinder {
    protected T target;

    public VideoListAdapter$FooterViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the ID is missing from source or the view is not a LinearLayout,
        // and the quoted field name appears in that error.
        target.footerLoadingError = Utils.findRequiredViewAsType(source, R.id.footer_loading_error, "field 'footerLoadingError'", LinearLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.footerLoadingError = null;
        target.loadLayout = null;
        this.target = null;
    }
}

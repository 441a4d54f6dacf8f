/*
 * Binds the pager and banner container of VideoFragments to views in the inflated layout, and
 * clears both again on unbind.
 */
package com.wellaren.lopscoop.video.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoViewPage;

public class VideoFragments_ViewBinding<T extends VideoFragments> implements Unbinder {
    protected T target;

    public VideoFragments_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type, and names the
        // field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_lopscoop_frag, "field 'mViewPager'", MoppoViewPage.class);
        target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.facebookBannerAd = null;

        this.target = null;
    }
}

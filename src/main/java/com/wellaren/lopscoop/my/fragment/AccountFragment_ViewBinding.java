/*
 * Binds the pager and banner views of an AccountFragment from its inflated layout, failing if
 * either view is missing, and clears those fields on unbind.
 */
package com.wellaren.lopscoop.my.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;

public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
    protected T target;

    public AccountFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.vpAccountFrag = Utils.findRequiredViewAsType(source, R.id.vp_account_frag, "field 'vpAccountFrag'", ViewPager.class);
        target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpAccountFrag = null;
        target.facebookBannerAd = null;

        this.target = null;
    }
}

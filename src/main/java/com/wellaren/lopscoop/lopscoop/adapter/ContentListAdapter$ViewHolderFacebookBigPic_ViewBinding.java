/*
 * Binds ten views of a native-ad row onto a ViewHolderFacebookBigPic: the Facebook media, icon,
 * title, description, sponsored label, call-to-action button, ad-choices holder and
 * NativeAdLayout, plus a separate LinearLayout named for AdMob. The holder gets every reference in
 * the constructor, and unbind() nulls each of them and then the target, throwing if run again.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.wellaren.lopscoop.R;

public class ContentListAdapter$ViewHolderFacebookBigPic_ViewBinding<T extends ContentListAdapter.ViewHolderFacebookBigPic> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderFacebookBigPic_ViewBinding(T t, View view) {
        this.target = t;
        t.rlFacebookAd = Utils.findRequiredViewAsType(view, R.id.rl_facebook_ad, "field 'rlFacebookAd'", RelativeLayout.class);
        // Both the main media and the icon are com.facebook.ads.MediaView, so the layout must
        // declare these ids with that class, not as an ImageView.
        t.nativeAdMedia = Utils.findRequiredViewAsType(view, R.id.native_ad_media, "field 'nativeAdMedia'", MediaView.class);
        t.itemAdTitle = Utils.findRequiredViewAsType(view, R.id.item_ad_title, "field 'itemAdTitle'", TextView.class);
        t.btClick = Utils.findRequiredViewAsType(view, R.id.bt_click, "field 'btClick'", Button.class);
        t.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc_ad, "field 'tvDesc'", TextView.class);
        t.ivAdIcon = Utils.findRequiredViewAsType(view, R.id.native_ad_icon, "field 'ivAdIcon'", MediaView.class);
        t.tvSponsoredLabel = Utils.findRequiredViewAsType(view, R.id.native_ad_sponsored_label, "field 'tvSponsoredLabel'", TextView.class);
        // ad_choices_container is cast to LinearLayout here but to RelativeLayout in the
        // RecommendAd binding, so each row layout must match its own binding.
        t.mAdChoicesContainer = Utils.findRequiredViewAsType(view, R.id.ad_choices_container, "field 'mAdChoicesContainer'", LinearLayout.class);
        t.nativeAdLayout = Utils.findRequiredViewAsType(view, R.id.native_ad_layout, "field 'nativeAdLayout'", NativeAdLayout.class);
        // item_ll_admob is looked up unconditionally, so this layout must include it alongside the
        // Facebook views.
        t.itemllAdmob = Utils.findRequiredViewAsType(view, R.id.item_ll_admob, "field 'itemllAdmob'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.rlFacebookAd = null;
        t.nativeAdMedia = null;
        t.itemAdTitle = null;
        t.btClick = null;
        t.tvDesc = null;
        t.ivAdIcon = null;
        t.tvSponsoredLabel = null;
        t.mAdChoicesContainer = null;
        t.nativeAdLayout = null;
        t.itemllAdmob = null;
        this.target = null;
    }
}

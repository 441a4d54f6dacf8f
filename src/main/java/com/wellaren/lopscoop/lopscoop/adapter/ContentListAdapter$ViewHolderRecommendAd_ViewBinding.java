/*
 * Binds nine views of a ViewHolderRecommendAd row: Facebook media and NativeAdLayout, title,
 * description, button, sponsored label, ad-choices holder, a Facebook container and a container
 * named for AdMob. It reuses ids from the plain recommend row, so this row's layout must give them
 * the classes cast here; unbind() clears each field and then the target.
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

public class ContentListAdapter$ViewHolderRecommendAd_ViewBinding<T extends ContentListAdapter.ViewHolderRecommendAd> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderRecommendAd_ViewBinding(T t, View view) {
        this.target = t;
        // iv_thumbnail is cast to MediaView here while the Default and Recommend bindings cast the
        // same id to MoppoImageView, so the two layouts cannot share that view.
        t.nativeAdMedia = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail, "field 'nativeAdMedia'", MediaView.class);
        t.tvListTitle = Utils.findRequiredViewAsType(view, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        t.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc_ad, "field 'tvDesc'", TextView.class);
        t.btClick = Utils.findRequiredViewAsType(view, R.id.bt_click, "field 'btClick'", Button.class);
        t.tvSponsoredLabel = Utils.findRequiredViewAsType(view, R.id.native_ad_sponsored_label, "field 'tvSponsoredLabel'", TextView.class);
        // The ad-choices holder is a RelativeLayout in this row but a LinearLayout in the
        // FacebookBigPic row.
        t.mAdChoicesContainer = Utils.findRequiredViewAsType(view, R.id.ad_choices_container, "field 'mAdChoicesContainer'", RelativeLayout.class);
        t.llFacebookAd = Utils.findRequiredViewAsType(view, R.id.ll_facebook_ad, "field 'llFacebookAd'", LinearLayout.class);
        t.itemllAdmob = Utils.findRequiredViewAsType(view, R.id.item_ll_admob, "field 'itemllAdmob'", LinearLayout.class);
        t.nativeAdLayout = Utils.findRequiredViewAsType(view, R.id.native_ad_layout, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.nativeAdMedia = null;
        t.tvListTitle = null;
        t.tvDesc = null;
        t.btClick = null;
        t.tvSponsoredLabel = null;
        t.mAdChoicesContainer = null;
        t.llFacebookAd = null;
        t.itemllAdmob = null;
        t.nativeAdLayout = null;
        this.target = null;
    }
}

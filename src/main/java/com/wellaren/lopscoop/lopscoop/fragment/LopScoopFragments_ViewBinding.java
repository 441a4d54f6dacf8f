/*
 * Binds the five view fields of LopScoopFragments from a source view for ButterKnife. The
 * constructor looks up each required view by id and casts it. unbind nulls those fields and its
 * own target, so a second call throws.
 */
package com.wellaren.lopscoop.lopscoop.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.MoppoViewPage;

public class LopScoopFragments_ViewBinding<T extends LopScoopFragments> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is absent or has the wrong view type.
   */
  public LopScoopFragments_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_lopscoop_frag, "field 'mViewPager'", MoppoViewPage.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_table, "field 'layout'", LinearLayout.class);
    target.llBannerLayout = Utils.findRequiredViewAsType(source, R.id.ll_Banner_Layout, "field 'llBannerLayout'", LinearLayout.class);
    target.facebookBannerAd = Utils.findRequiredViewAsType(source,R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tabLayout = null;
    target.layout = null;
    target.llBannerLayout = null;
    target.facebookBannerAd = null;

    this.target = null;
  }
}

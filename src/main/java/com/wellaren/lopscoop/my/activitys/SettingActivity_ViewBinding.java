/*
 * Butter Knife binding that fills SettingActivity's view fields from a layout root and sends
 * clicks to the activity's single onClick method. Each view is looked up by resource id and cast
 * to its field type, and a missing or mistyped view fails with the quoted field description. Seven
 * views are made clickable: language, cache, push switch, privacy, complete profile, about and
 * back. Each one is kept in its own private field so unbind can remove its listener. The push row,
 * version row, title and banner container are bound without listeners. unbind clears the target
 * fields, then the listeners, then the target, so only one unbind per binding is allowed.
 */
package com.wellaren.lopscoop.my.activitys;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.SetItemView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;
  /**
   * Each of these views mirrors a target field so its listener can still be removed after that
   * field is nulled.
   */
  private View languageView;
  private View cacheView;
  private View pushView;
  private View privacyView;
  private View completeMaterialView;
  private View aboutView;
  private View backView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Looked up as a plain View first so the same instance is both cast into the field and given
    // the click listener.
    View ll_language = Utils.findRequiredView(source, R.id.ll_language, "field 'set_language' and method 'onClick'");
    target.set_language = Utils.castView(ll_language, R.id.ll_language, "field 'set_language'", SetItemView.class);
    this.languageView = ll_language;
    // Every listener forwards the clicked view itself, so onClick tells the rows apart by getId.
    // The debouncing base class drops a repeat click that arrives before the previous one is
    // handled.
    ll_language.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_cache = Utils.findRequiredView(source, R.id.ll_cache, "field 'set_cache' and method 'onClick'");
    target.set_cache = Utils.castView(ll_cache, R.id.ll_cache, "field 'set_cache'", SetItemView.class);
    this.cacheView = ll_cache;
    ll_cache.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The push row container gets no listener; only the switch inside it (sc_push) is clickable.
    target.set_push = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'set_push'", LinearLayout.class);
    // The switch's click also reaches onClick, which toggles push on each tap.
    View sc_push = Utils.findRequiredView(source, R.id.sc_push, "field 'scIsPush' and method 'onClick'");
    target.scIsPush = Utils.castView(sc_push, R.id.sc_push, "field 'scIsPush'", SwitchCompat.class);
    this.pushView = sc_push;
    sc_push.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_privacy = Utils.findRequiredView(source, R.id.ll_privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(ll_privacy, R.id.ll_privacy, "field 'privacy'", SetItemView.class);
    this.privacyView = ll_privacy;
    ll_privacy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_completeMaterial = Utils.findRequiredView(source, R.id.ll_completeMaterial, "field 'completeMaterial' and method 'onClick'");
    target.completeMaterial = Utils.castView(ll_completeMaterial, R.id.ll_completeMaterial, "field 'completeMaterial'", SetItemView.class);
    this.completeMaterialView = ll_completeMaterial;
    ll_completeMaterial.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_about = Utils.findRequiredView(source, R.id.ll_about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(ll_about, R.id.ll_about, "field 'about'", SetItemView.class);
    this.aboutView = ll_about;
    ll_about.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The version row is display-only; SettingActivity sets its text in showVersion.
    target.ll_verison = Utils.findRequiredViewAsType(source, R.id.ll_verison, "field 'll_verison'", SetItemView.class);
    View ic_back = Utils.findRequiredView(source, R.id.ic_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(ic_back, R.id.ic_back, "field 'back'", ImageView.class);
    this.backView = ic_back;
    ic_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The banner container is bound only as a field; no listener is attached.
    target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of
    // dereferencing the cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.set_language = null;
    target.set_cache = null;
    target.set_push = null;
    target.scIsPush = null;
    target.privacy = null;
    target.completeMaterial = null;
    target.about = null;
    target.ll_verison = null;
    target.back = null;
    target.tvTitle = null;
    target.facebookBannerAd = null;

    // Each kept view has its listener removed and is then dropped, in the same order the listeners
    // were set.
    this.languageView.setOnClickListener(null);
    this.languageView = null;
    this.cacheView.setOnClickListener(null);
    this.cacheView = null;
    this.pushView.setOnClickListener(null);
    this.pushView = null;
    this.privacyView.setOnClickListener(null);
    this.privacyView = null;
    this.completeMaterialView.setOnClickListener(null);
    this.completeMaterialView = null;
    this.aboutView.setOnClickListener(null);
    this.aboutView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;


    this.target = null;
  }
}

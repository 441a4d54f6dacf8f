package com.wellaren.lopscoop.my.activitys;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.widgets.SetItemView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;
  private View languageView;
  private View cacheView;
  private View pushView;
  private View privacyView;
  private View completeMaterialView;
  private View aboutView;
  private View backView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View ll_language = b.a(source, R.id.ll_language, "field 'set_language' and method 'onClick'");
    // The re-cast of the found view fails if the layout's ll_language is not a SetItemView.
    target.set_language = b.b(ll_language, R.id.ll_language, "field 'set_language'", SetItemView.class);
    this.languageView = ll_language;
    ll_language.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_cache = b.a(source, R.id.ll_cache, "field 'set_cache' and method 'onClick'");
    target.set_cache = b.b(ll_cache, R.id.ll_cache, "field 'set_cache'", SetItemView.class);
    this.cacheView = ll_cache;
    ll_cache.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.set_push = b.a(source, R.id.ll_push, "field 'set_push'", LinearLayout.class);
    View sc_push = b.a(source, R.id.sc_push, "field 'scIsPush' and method 'onClick'");
    target.scIsPush = b.b(sc_push, R.id.sc_push, "field 'scIsPush'", SwitchCompat.class);
    // The switch's raw view is kept so a() can remove its click listener. A click reaches onClick
    // after the switch has already changed its checked state.
    this.pushView = sc_push;
    sc_push.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_privacy = b.a(source, R.id.ll_privacy, "field 'privacy' and method 'onClick'");
    target.privacy = b.b(ll_privacy, R.id.ll_privacy, "field 'privacy'", SetItemView.class);
    this.privacyView = ll_privacy;
    ll_privacy.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_completeMaterial = b.a(source, R.id.ll_completeMaterial, "field 'completeMaterial' and method 'onClick'");
    target.completeMaterial = b.b(ll_completeMaterial, R.id.ll_completeMaterial, "field 'completeMaterial'", SetItemView.class);
    this.completeMaterialView = ll_completeMaterial;
    ll_completeMaterial.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View ll_about = b.a(source, R.id.ll_about, "field 'about' and method 'onClick'");
    target.about = b.b(ll_about, R.id.ll_about, "field 'about'", SetItemView.class);
    this.aboutView = ll_about;
    ll_about.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_verison = b.a(source, R.id.ll_verison, "field 'll_verison'", SetItemView.class);
    View ic_back = b.a(source, R.id.ic_back, "field 'back' and method 'onClick'");
    target.back = b.b(ic_back, R.id.ic_back, "field 'back'", ImageView.class);
    this.backView = ic_back;
    ic_back.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.facebookBannerAd = b.a(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
  }

  @Override
  public void a() {
    T target = this.target;
    // Calling a() twice throws because target is nulled at the end.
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

    // Each stored view drops its listener, which releases the final target captured by the
    // anonymous class, and the view itself is then released.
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

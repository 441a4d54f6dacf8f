/*
 * Binds the detail screen's views from a root view onto fields of a DetailActivity and wires three
 * of them to the activity's click handler. The constructor looks up each view by resource id and
 * fails if a view is missing or has the wrong type. It keeps the three clickable views in its own
 * fields so that unbind can later detach their listeners. unbind nulls every field it set on the
 * target and then its own reference, so it must run once, after the constructor; a second call
 * throws.
 */
package com.wellaren.lopscoop.lopscoop.activitys;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;
import com.wellaren.lopscoop.common.widgets.AutoVerticalScrollTextView;
import com.wellaren.lopscoop.lopscoop.view.CircleProgressImageView;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept separately from the target's etText field because unbind clears the target fields before
   * it removes this view's listener.
   */
  private View etTextView;

  private View tvCountView;

  private View bottomShareView;

  /**
   * Each required lookup throws if the id is absent from source or the view is not of the named
   * class, and the quoted description appears in that error.
   */
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.lopscoopLoading = Utils.findRequiredViewAsType(source, R.id.lopscoopLoading, "field 'lopscoopLoading'", SpinKitView.class);
    View view;
    // The one-step lookup-and-cast is not used here because the raw view is also stored and given
    // a listener; the description names both the field and the method, so an error points at
    // either use.
    view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onViewClicked'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", EditText.class);
    etTextView = view;
    // All three clickable views call the same target method, which receives the tapped view and
    // must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field frameLayout is bound to the view with id detail_fragment, so the field name and
    // the id differ here.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.detail_fragment, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottomShare' and method 'onViewClicked'");
    target.bottomShare = Utils.castView(view, R.id.bottom_share, "field 'bottomShare'", ImageView.class);
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    target.adTopView = Utils.findRequiredViewAsType(source, R.id.ad_top_view, "field 'adTopView'", AdContentListView.class);
    target.adBottomView = Utils.findRequiredViewAsType(source, R.id.ad_bottom_view, "field 'adBottomView'", AdContentListView.class);
    target.icloseback = Utils.findRequiredViewAsType(source, R.id.icloseback, "field 'icloseback'", ImageView.class);
    target.menu_favorite = Utils.findRequiredViewAsType(source, R.id.menu_favorite, "field 'menu_favorite'", ImageView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", RelativeLayout.class);
    // mRoundProgressBar2 is bound from id detail_progress rather than an id matching its name.
    target.mRoundProgressBar2 = Utils.findRequiredViewAsType(source, R.id.detail_progress, "field 'mRoundProgressBar2'", CircleProgressImageView.class);
    target.activityDetailTopAdContainer = Utils.findRequiredViewAsType(source, R.id.activity_detail_top_AdContainer, "field 'activityDetailTopAdContainer'", LinearLayout.class);
    target.activityDetailRecommendAdContainer = Utils.findRequiredViewAsType(source, R.id.activity_detail_recommendAdContainer, "field 'activityDetailRecommendAdContainer'", LinearLayout.class);
    target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.tvAutoContent = Utils.findRequiredViewAsType(source, R.id.tv_auto_content, "field 'tvAutoContent'", AutoVerticalScrollTextView.class);
    target.llForyouTanm = Utils.findRequiredViewAsType(source, R.id.ll_foryou_tanm, "field 'llForyouTanm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvDesc = null;
    target.llContent = null;
    target.scroll = null;
    target.lopscoopLoading = null;
    target.etText = null;
    target.tvCount = null;
    target.frameLayout = null;
    target.bottomShare = null;
    target.recommendList = null;
    target.adTopView = null;
    target.adBottomView = null;
    target.icloseback = null;
    target.menu_favorite = null;
    target.ic_back = null;
    target.ll_back = null;
    target.appbarlayout = null;
    target.mRoundProgressBar2 = null;
    target.activityDetailTopAdContainer = null;
    target.activityDetailRecommendAdContainer = null;
    target.facebookBannerAd = null;
    target.flProgress = null;
    target.tvAutoContent = null;
    target.llForyouTanm = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    etTextView.setOnClickListener(null);
    etTextView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;

    // Clearing the target last makes the binding spent; any later unbind throws.
    this.target = null;
  }
}

/*
 * Connects a ToDetailActivity to the views in its layout. The constructor looks up each id under
 * the given root and stores the typed view in the activity's fields. It also hooks three of those
 * views to the activity's single onViewClicked handler. unbind reverses all of this by nulling
 * every field and detaching the three listeners, and it may run only once per binding. The
 * activity's fields therefore hold views only between construction and unbind.
 */
package com.wellaren.lopscoop.home.activitys;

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

/**
 * Generic over T so that a subclass of ToDetailActivity can be bound through the same fields.
 */
public class ToDetailActivity_ViewBinding<T extends ToDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so unbind can remove the click listeners it set; the same views are also
   * stored on the target.
   */
  private View etTextView;
  private View tvCountView;
  private View bottomShareView;

  /**
   * Every lookup is required: if source lacks any of these ids, or the view has a different type,
   * ButterKnife throws and names the field from the description string, so the layout and this
   * list must stay in step.
   */
  public ToDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.lopscoopLoading = Utils.findRequiredViewAsType(source, R.id.lopscoopLoading, "field 'lopscoopLoading'", SpinKitView.class);

    // The view is looked up untyped first because it needs both the EditText cast and a click
    // listener; the description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onViewClicked'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", EditText.class);
    etTextView = view;
    // DebouncingOnClickListener ignores a repeat tap that lands before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views go to the same handler, so onViewClicked must tell them apart
        // by the clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // Field names need not match ids: frameLayout comes from detail_fragment and, further down,
    // mRoundProgressBar2 comes from detail_progress.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.detail_fragment, "field 'frameLayout'", FrameLayout.class);

    view = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottomShare' and method 'onViewClicked'");
    target.bottomShare = Utils.castView(view, R.id.bottom_share, "field 'bottomShare'", ImageView.class);
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    target.mRoundProgressBar2 = Utils.findRequiredViewAsType(source, R.id.detail_progress, "field 'mRoundProgressBar2'", CircleProgressImageView.class);
    target.activityDetailTopAdContainer = Utils.findRequiredViewAsType(source, R.id.activity_detail_top_AdContainer, "field 'activityDetailTopAdContainer'", LinearLayout.class);
    target.activityDetailRecommendAdContainer = Utils.findRequiredViewAsType(source, R.id.activity_detail_recommendAdContainer, "field 'activityDetailRecommendAdContainer'", LinearLayout.class);
    target.facebookBannerAd = Utils.findRequiredViewAsType(source, R.id.facebook_banner_ad, "field 'facebookBannerAd'", LinearLayout.class);
    target.tvAutoContent = Utils.findRequiredViewAsType(source, R.id.tv_auto_content, "field 'tvAutoContent'", AutoVerticalScrollTextView.class);
    target.llForyouTanm = Utils.findRequiredViewAsType(source, R.id.ll_foryou_tanm, "field 'llForyouTanm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is set to null at the end, so a second unbind throws
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from using or holding views after unbinding.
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
    target.tvAutoContent = null;
    target.llForyouTanm = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    etTextView.setOnClickListener(null);
    etTextView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;

    this.target = null;
  }
}

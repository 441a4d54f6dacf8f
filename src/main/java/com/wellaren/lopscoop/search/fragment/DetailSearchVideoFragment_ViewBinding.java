/*
 * Connects a video-detail fragment to the views in its inflated layout. The constructor looks up
 * twenty views by id in the given source view, casts each to the type of its field and stores it
 * on the fragment. Ten of them also get a click listener that forwards to the fragment's onClick,
 * and the binding keeps its own reference to those ten. unbind clears the fragment's fields first,
 * then removes the ten listeners, then drops the fragment, so each binding can be used once.
 */
package com.wellaren.lopscoop.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.R;
import com.wellaren.lopscoop.common.apiad.view.AdContentListView;

public class DetailSearchVideoFragment_ViewBinding<T extends DetailSearchVideoFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks a binding that has
   * already been released.
   */
  protected T target;

  /**
   * This and the following private View fields hold only the views that were given a click
   * listener, so unbind can still reach them after the fragment's own fields have been set to
   * null.
   */
  private View viewItemPlayView;

  private View viewItemVideoThumbnails;

  private View viewItemVideoPlay;

  private View viewItemVideoLoading;

  private View viewItemPlayCenter;

  private View viewItemVideoTitle;

  private View viewEtText;

  private View viewTvCount;

  private View viewRecommendList;

  private View viewBottomShare;

  /**
   * Every id used below must exist in source with a compatible view class; otherwise the Utils
   * call throws, and its message includes the description string naming the field.
   */
  public DetailSearchVideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done as separate steps so the untyped View stays available for
    // storing in the private field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.item_play_view, "field 'simpleExoPlayerView' and method 'onClick'");
    target.simpleExoPlayerView = Utils.castView(view, R.id.item_play_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    viewItemPlayView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.onClick once; every clickable view here shares that one onClick, which must tell the
    // views apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_video_thumbnails, "field 'itemVideoThumbnails' and method 'onClick'");
    target.itemVideoThumbnails = Utils.castView(view, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
    viewItemVideoThumbnails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_video_play, "field 'itemVideoPlay' and method 'onClick'");
    target.itemVideoPlay = Utils.castView(view, R.id.item_video_play, "field 'itemVideoPlay'", ImageButton.class);
    viewItemVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_video_loading, "field 'itemVideoLoading' and method 'onClick'");
    target.itemVideoLoading = Utils.castView(view, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
    viewItemVideoLoading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_play_center, "field 'itemPlayCenter' and method 'onClick'");
    target.itemPlayCenter = Utils.castView(view, R.id.item_play_center, "field 'itemPlayCenter'", RelativeLayout.class);
    viewItemPlayCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_video_title, "field 'itemVideoTitle' and method 'onClick'");
    target.itemVideoTitle = Utils.castView(view, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
    viewItemVideoTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that need no click handling are found and cast in a single call, and the binding keeps
    // no reference to them.
    target.itemVideoDesc = Utils.findRequiredViewAsType(source, R.id.item_video_desc, "field 'itemVideoDesc'", TextView.class);
    target.LayoutVideo = Utils.findRequiredViewAsType(source, R.id._layout_video, "field 'LayoutVideo'", LinearLayout.class);
    target.LayoutRecommend = Utils.findRequiredViewAsType(source, R.id._layout_recommend, "field 'LayoutRecommend'", LinearLayout.class);
    target.LayoutComment = Utils.findRequiredViewAsType(source, R.id._layout_comment, "field 'LayoutComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onClick'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", EditText.class);
    viewEtText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    viewTvCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_list, "field 'recommendList' and method 'onClick'");
    target.recommendList = Utils.castView(view, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    viewRecommendList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is looked up without a cast, so the field receives a plain View.
    target.layoutBottomComment = Utils.findRequiredView(source, R.id._bottom_comment, "field 'layoutBottomComment'");
    target.itemPlayViewWeb = Utils.findRequiredViewAsType(source, R.id.item_play_view_web, "field 'itemPlayViewWeb'", WebView.class);
    target.itemPlayCenterWeb = Utils.findRequiredViewAsType(source, R.id.item_play_center_web, "field 'itemPlayCenterWeb'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_share, "field 'bottomShare' and method 'onClick'");
    target.bottomShare = Utils.castView(view, R.id.bottom_share, "field 'bottomShare'", ImageView.class);
    viewBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two ad views and the native ad container are bound by type only; anything they display
    // is set up by the fragment or the ad view classes themselves.
    target.adTopView = Utils.findRequiredViewAsType(source, R.id.ad_top_view, "field 'adTopView'", AdContentListView.class);
    target.adBottomView = Utils.findRequiredViewAsType(source, R.id.ad_bottom_view, "field 'adBottomView'", AdContentListView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.videdetail_tailAdContainer, "field 'nativeAdContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views from a layout that is being torn
    // down.
    target.simpleExoPlayerView = null;
    target.itemVideoThumbnails = null;
    target.itemVideoPlay = null;
    target.itemVideoLoading = null;
    target.itemPlayCenter = null;
    target.itemVideoTitle = null;
    target.itemVideoDesc = null;
    target.LayoutVideo = null;
    target.LayoutRecommend = null;
    target.LayoutComment = null;
    target.etText = null;
    target.tvCount = null;
    target.recommendList = null;
    target.layoutBottomComment = null;
    target.itemPlayViewWeb = null;
    target.itemPlayCenterWeb = null;
    target.bottomShare = null;
    target.adTopView = null;
    target.adBottomView = null;
    target.nativeAdContainer = null;

    // Each listener is an anonymous class that holds the fragment, so removing it drops the view's
    // reference back to the fragment before the private field is cleared.
    viewItemPlayView.setOnClickListener(null);
    viewItemPlayView = null;
    viewItemVideoThumbnails.setOnClickListener(null);
    viewItemVideoThumbnails = null;
    viewItemVideoPlay.setOnClickListener(null);
    viewItemVideoPlay = null;
    viewItemVideoLoading.setOnClickListener(null);
    viewItemVideoLoading = null;
    viewItemPlayCenter.setOnClickListener(null);
    viewItemPlayCenter = null;
    viewItemVideoTitle.setOnClickListener(null);
    viewItemVideoTitle = null;
    viewEtText.setOnClickListener(null);
    viewEtText = null;
    viewTvCount.setOnClickListener(null);
    viewTvCount = null;
    viewRecommendList.setOnClickListener(null);
    viewRecommendList = null;
    viewBottomShare.setOnClickListener(null);
    viewBottomShare = null;

    // Clearing target last is what makes any further unbind call throw.
    this.target = null;
  }
}

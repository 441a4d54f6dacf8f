/*
 * Connects a DetailVideoFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it, and assigns it to the matching field of the fragment. Clickable views get
 * a DebouncingOnClickListener that forwards to target.onClick, and each such view is also kept
 * here. unbind clears every field on the target, removes those click listeners, and then drops the
 * target, so it can run only once.
 */
package com.wellaren.lopscoop.video.fragment;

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

public class DetailVideoFragment_ViewBinding<T extends DetailVideoFragment> implements Unbinder {
  /**
   * Held until unbind; a null value here means the bindings have already been cleared.
   */
  protected T target;

  /**
   * One reference for each of the ten views that received a click listener; unbind uses them to
   * remove the listeners.
   */
  private View playViewRef;
  private View thumbnailsRef;
  private View playButtonRef;
  private View loadingRef;
  private View playCenterRef;
  private View titleRef;
  private View editTextRef;
  private View countRef;
  private View recommendListRef;
  private View shareRef;

  public DetailVideoFragment_ViewBinding(final T target, View view) {
    this.target = target;

    View viewToBind;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    viewToBind = Utils.findRequiredView(view, R.id.item_play_view, "field 'simpleExoPlayerView' and method 'onClick'");
    target.simpleExoPlayerView = Utils.castView(viewToBind, R.id.item_play_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    playViewRef = viewToBind;
    // The debouncing listener drops rapid repeated clicks before forwarding the click to the
    // fragment's onClick.
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewToBind = Utils.findRequiredView(view, R.id.item_video_thumbnails, "field 'itemVideoThumbnails' and method 'onClick'");
    target.itemVideoThumbnails = Utils.castView(viewToBind, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
    thumbnailsRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewToBind = Utils.findRequiredView(view, R.id.item_video_play, "field 'itemVideoPlay' and method 'onClick'");
    target.itemVideoPlay = Utils.castView(viewToBind, R.id.item_video_play, "field 'itemVideoPlay'", ImageButton.class);
    playButtonRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewToBind = Utils.findRequiredView(view, R.id.item_video_loading, "field 'itemVideoLoading' and method 'onClick'");
    target.itemVideoLoading = Utils.castView(viewToBind, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
    loadingRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // findRequiredViewAsType combines the lookup and the cast; views bound this way get no click
    // listener.
    target.nativeAdContainer = Utils.findRequiredViewAsType(view, R.id.videdetail_tailAdContainer, "field 'nativeAdContainer'", LinearLayout.class);

    // When initViews takes the native-player path, it sets its own listeners on this view and on
    // itemVideoPlay. Because a view holds one click listener, those replace the forwarding
    // listeners set here.
    viewToBind = Utils.findRequiredView(view, R.id.item_play_center, "field 'itemPlayCenter' and method 'onClick'");
    target.itemPlayCenter = Utils.castView(viewToBind, R.id.item_play_center, "field 'itemPlayCenter'", RelativeLayout.class);
    playCenterRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewToBind = Utils.findRequiredView(view, R.id.item_video_title, "field 'itemVideoTitle' and method 'onClick'");
    target.itemVideoTitle = Utils.castView(viewToBind, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
    titleRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.itemVideoDesc = Utils.findRequiredViewAsType(view, R.id.item_video_desc, "field 'itemVideoDesc'", TextView.class);
    target.LayoutVideo = Utils.findRequiredViewAsType(view, R.id._layout_video, "field 'LayoutVideo'", LinearLayout.class);
    target.LayoutRecommend = Utils.findRequiredViewAsType(view, R.id._layout_recommend, "field 'LayoutRecommend'", LinearLayout.class);
    target.LayoutComment = Utils.findRequiredViewAsType(view, R.id._layout_comment, "field 'LayoutComment'", LinearLayout.class);

    viewToBind = Utils.findRequiredView(view, R.id.et_text, "field 'etText' and method 'onClick'");
    target.etText = Utils.castView(viewToBind, R.id.et_text, "field 'etText'", EditText.class);
    editTextRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewToBind = Utils.findRequiredView(view, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(viewToBind, R.id.tv_count, "field 'tvCount'", TextView.class);
    countRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // A click listener on the RecyclerView itself is separate from the taps on its rows, which the
    // adapter delivers to onItemImageClick.
    viewToBind = Utils.findRequiredView(view, R.id.recommend_list, "field 'recommendList' and method 'onClick'");
    target.recommendList = Utils.castView(viewToBind, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    recommendListRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // This view is bound as a plain View, so no cast is needed.
    target.layoutBottomComment = Utils.findRequiredView(view, R.id._bottom_comment, "field 'layoutBottomComment'");
    target.itemPlayViewWeb = Utils.findRequiredViewAsType(view, R.id.item_play_view_web, "field 'itemPlayViewWeb'", WebView.class);
    target.itemPlayCenterWeb = Utils.findRequiredViewAsType(view, R.id.item_play_center_web, "field 'itemPlayCenterWeb'", RelativeLayout.class);

    viewToBind = Utils.findRequiredView(view, R.id.bottom_share, "field 'bottomShare' and method 'onClick'");
    target.bottomShare = Utils.castView(viewToBind, R.id.bottom_share, "field 'bottomShare'", ImageView.class);
    shareRef = viewToBind;
    viewToBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.adTopView = Utils.findRequiredViewAsType(view, R.id.ad_top_view, "field 'adTopView'", AdContentListView.class);
    target.adBottomView = Utils.findRequiredViewAsType(view, R.id.ad_bottom_view, "field 'adBottomView'", AdContentListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of running into the null listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.simpleExoPlayerView = null;
    target.itemVideoThumbnails = null;
    target.itemVideoPlay = null;
    target.itemVideoLoading = null;
    target.nativeAdContainer = null;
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

    // Listeners are removed so that the views no longer hold references back to the fragment.
    playViewRef.setOnClickListener(null);
    playViewRef = null;
    thumbnailsRef.setOnClickListener(null);
    thumbnailsRef = null;
    playButtonRef.setOnClickListener(null);
    playButtonRef = null;
    loadingRef.setOnClickListener(null);
    loadingRef = null;
    playCenterRef.setOnClickListener(null);
    playCenterRef = null;
    titleRef.setOnClickListener(null);
    titleRef = null;
    editTextRef.setOnClickListener(null);
    editTextRef = null;
    countRef.setOnClickListener(null);
    countRef = null;
    recommendListRef.setOnClickListener(null);
    recommendListRef = null;
    shareRef.setOnClickListener(null);
    shareRef = null;

    this.target = null;
  }
}

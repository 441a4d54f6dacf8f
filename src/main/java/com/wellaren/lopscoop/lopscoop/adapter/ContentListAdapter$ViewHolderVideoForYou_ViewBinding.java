/*
 * Binds ten views of a video row onto a ViewHolderVideoForYou: the root layout, an ExoPlayer
 * SimpleExoPlayerView, a thumbnail ImageView, a SpinKitView loading spinner, a centre play area,
 * and title, duration, view-count, category and bottom-bar views. The constructor assigns every
 * field from a single row view, and unbind() nulls all of them and then the target; a second
 * unbind() throws.
 */
package com.wellaren.lopscoop.lopscoop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.R;

public class ContentListAdapter$ViewHolderVideoForYou_ViewBinding<T extends ContentListAdapter.ViewHolderVideoForYou> implements Unbinder {
    protected T target;

    public ContentListAdapter$ViewHolderVideoForYou_ViewBinding(T t, View view) {
        this.target = t;
        t.videoRootLayout = Utils.findRequiredViewAsType(view, R.id.video_root_layout, "field 'videoRootLayout'", RelativeLayout.class);
        t.itemVideoTitle = Utils.findRequiredViewAsType(view, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
        // The player surface is a SimpleExoPlayerView from ExoPlayer's UI package, so the layout
        // must declare item_play_view with that class.
        t.itemPlayView = Utils.findRequiredViewAsType(view, R.id.item_play_view, "field 'itemPlayView'", SimpleExoPlayerView.class);
        t.itemVideoThumbnails = Utils.findRequiredViewAsType(view, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
        // The loading indicator comes from the SpinKit library and must be a SpinKitView.
        t.itemVideoLoading = Utils.findRequiredViewAsType(view, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
        t.itemVideoDuration = Utils.findRequiredViewAsType(view, R.id.item_video_duration, "field 'itemVideoDuration'", TextView.class);
        // The centre play area uses item_play_center_foryou, an id no other binding here looks up,
        // and is bound as a RelativeLayout.
        t.itemPlayCenter = Utils.findRequiredViewAsType(view, R.id.item_play_center_foryou, "field 'itemPlayCenter'", RelativeLayout.class);
        t.itemVideoViews = Utils.findRequiredViewAsType(view, R.id.item_video_views, "field 'itemVideoViews'", TextView.class);
        t.tvCategoryName = Utils.findRequiredViewAsType(view, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        t.itemVideoBottom = Utils.findRequiredViewAsType(view, R.id.item_video_bottom, "field 'itemVideoBottom'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.videoRootLayout = null;
        t.itemVideoTitle = null;
        t.itemPlayView = null;
        t.itemVideoThumbnails = null;
        t.itemVideoLoading = null;
        t.itemVideoDuration = null;
        t.itemPlayCenter = null;
        t.itemVideoViews = null;
        t.tvCategoryName = null;
        t.itemVideoBottom = null;
        this.target = null;
    }
}

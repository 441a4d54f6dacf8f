/*
 * Binds the eleven views of a ViewHolderVideoForYou row: root layout, title, player view,
 * thumbnail, play button, loading spinner, duration, centre area, view count, category name and
 * bottom bar. Each lookup runs once when the holder is constructed and throws if the id is missing
 * or the view's class differs from the requested type. The adapter's stopPlayback reads
 * itemPlayView, itemVideoThumbnails, itemVideoDuration, itemVideoPlay and itemVideoTitle, so those
 * must stay bound for playback to be stopped. unbind nulls every field, then target.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.lopscoop.R;

public class SearchListAdapter$ViewHolderVideoForYou_ViewBinding<T extends SearchListAdapter.ViewHolderVideoForYou>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderVideoForYou_ViewBinding(T target, View source) {
        this.target = target;

        target.videoRootLayout = Utils.findRequiredViewAsType(source, R.id.video_root_layout, "field 'videoRootLayout'", RelativeLayout.class);
        target.itemVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
        // itemPlayView must be a SimpleExoPlayerView; the player it holds is what stopPlayback
        // releases.
        target.itemPlayView = Utils.findRequiredViewAsType(source, R.id.item_play_view, "field 'itemPlayView'", SimpleExoPlayerView.class);
        target.itemVideoThumbnails = Utils.findRequiredViewAsType(source, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
        target.itemVideoPlay = Utils.findRequiredViewAsType(source, R.id.item_video_play, "field 'itemVideoPlay'", ImageButton.class);
        target.itemVideoLoading = Utils.findRequiredViewAsType(source, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
        target.itemVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'itemVideoDuration'", TextView.class);
        // This centre area uses item_play_center_foryou, unlike ViewHolderVideo, which looks up
        // item_play_center.
        target.itemPlayCenter = Utils.findRequiredViewAsType(source, R.id.item_play_center_foryou, "field 'itemPlayCenter'", RelativeLayout.class);
        target.itemVideoViews = Utils.findRequiredViewAsType(source, R.id.item_video_views, "field 'itemVideoViews'", TextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        target.itemVideoBottom = Utils.findRequiredViewAsType(source, R.id.item_video_bottom, "field 'itemVideoBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind already ran, because target is null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.videoRootLayout = null;
        target.itemVideoTitle = null;
        target.itemPlayView = null;
        target.itemVideoThumbnails = null;
        target.itemVideoPlay = null;
        target.itemVideoLoading = null;
        target.itemVideoDuration = null;
        target.itemPlayCenter = null;
        target.itemVideoViews = null;
        target.tvCategoryName = null;
        target.itemVideoBottom = null;

        this.target = null;
    }
}

/*
 * Fills the fifteen fields of a ViewHolderVideo from its row view: the ExoPlayer view, a WebView
 * with its own centre area, thumbnail, play button, spinner, title, name, counts, more button,
 * bottom bar, duration and photo. Every id must resolve to a view of the given class when the
 * holder is built, or construction throws. The adapter's onViewRecycled and stopPlayback reach the
 * player through itemPlayView and restore the overlays through the thumbnail, duration, play and
 * title fields, so those lookups matter for playback cleanup. unbind clears all fifteen fields and
 * then target.
 */
package com.wellaren.lopscoop.search.adapter;

import android.view.View;
import android.webkit.WebView;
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
import com.wellaren.lopscoop.common.widgets.MoppoImageView;

public class SearchListAdapter$ViewHolderVideo_ViewBinding<T extends SearchListAdapter.ViewHolderVideo>
        implements Unbinder {
    protected T target;

    public SearchListAdapter$ViewHolderVideo_ViewBinding(T target, View source) {
        this.target = target;

        // onViewRecycled calls getPlayer on this view and releases the result when it is non-null.
        target.itemPlayView = Utils.findRequiredViewAsType(source, R.id.item_play_view, "field 'itemPlayView'", SimpleExoPlayerView.class);
        target.itemVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
        target.itemVideoThumbnails = Utils.findRequiredViewAsType(source, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
        target.itemVideoPlay = Utils.findRequiredViewAsType(source, R.id.item_video_play, "field 'itemVideoPlay'", ImageButton.class);
        // The WebView and its centre layout have ids separate from the ExoPlayer view and its
        // centre, so both playback surfaces exist in the same row.
        target.webVideoView = Utils.findRequiredViewAsType(source, R.id.item_play_view_web, "field 'webVideoView'", WebView.class);
        target.webVideoCenter = Utils.findRequiredViewAsType(source, R.id.item_play_center_web, "field 'webVideoCenter'", RelativeLayout.class);
        target.itemVideoLoading = Utils.findRequiredViewAsType(source, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
        target.itemPlayCenter = Utils.findRequiredViewAsType(source, R.id.item_play_center, "field 'itemPlayCenter'", RelativeLayout.class);
        target.itemVideoName = Utils.findRequiredViewAsType(source, R.id.item_video_name, "field 'itemVideoName'", TextView.class);
        target.itemVideoViews = Utils.findRequiredViewAsType(source, R.id.item_video_views, "field 'itemVideoViews'", TextView.class);
        target.itemVideoComment = Utils.findRequiredViewAsType(source, R.id.item_video_comment, "field 'itemVideoComment'", TextView.class);
        target.itemVideoMore = Utils.findRequiredViewAsType(source, R.id.item_video_more, "field 'itemVideoMore'", ImageView.class);
        target.itemVideoBottom = Utils.findRequiredViewAsType(source, R.id.item_video_bottom, "field 'itemVideoBottom'", LinearLayout.class);
        target.itemVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'itemVideoDuration'", TextView.class);
        // itemVideoPhoto is a MoppoImageView, while the thumbnail at item_video_thumbnails is a
        // plain ImageView.
        target.itemVideoPhoto = Utils.findRequiredViewAsType(source, R.id.item_video_photo, "field 'itemVideoPhoto'", MoppoImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.itemPlayView = null;
        target.itemVideoTitle = null;
        target.itemVideoThumbnails = null;
        target.itemVideoPlay = null;
        target.webVideoView = null;
        target.webVideoCenter = null;
        target.itemVideoLoading = null;
        target.itemPlayCenter = null;
        target.itemVideoName = null;
        target.itemVideoViews = null;
        target.itemVideoComment = null;
        target.itemVideoMore = null;
        target.itemVideoBottom = null;
        target.itemVideoDuration = null;
        target.itemVideoPhoto = null;

        this.target = null;
    }
}

/*
 * Wires the fifteen views of a video row into a ViewHolderVideo. These are the ExoPlayer view, a
 * WebView with its center container, the thumbnail, play button, loading spinner, title, author
 * name and photo, view and comment counts, more button, bottom bar and duration label. The adapter
 * reads these fields to bind data, to swap the thumbnail for inline playback and to attach click
 * handlers, so they must be set before binding. Unbind nulls every field and the target in one
 * pass, and it may be run only once.
 */
package com.wellaren.lopscoop.video.adapter;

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

public class VideoListAdapter$ViewHolderVideo_ViewBinding<T extends VideoListAdapter.ViewHolderVideo> implements Unbinder {
    protected T target;

    public VideoListAdapter$ViewHolderVideo_ViewBinding(T target, View source) {
        this.target = target;
        // The player view must be a SimpleExoPlayerView, because the adapter later calls setPlayer
        // on it and reads its title and full-screen button.
        target.itemPlayView = Utils.findRequiredViewAsType(source, R.id.item_play_view, "field 'itemPlayView'", SimpleExoPlayerView.class);
        target.itemVideoTitle = Utils.findRequiredViewAsType(source, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
        target.itemVideoThumbnails = Utils.findRequiredViewAsType(source, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
        target.itemVideoPlay = Utils.findRequiredViewAsType(source, R.id.item_video_play, "field 'itemVideoPlay'", ImageButton.class);
        target.webVideoView = Utils.findRequiredViewAsType(source, R.id.item_play_view_web, "field 'webVideoView'", WebView.class);
        target.webVideoCenter = Utils.findRequiredViewAsType(source, R.id.item_play_center_web, "field 'webVideoCenter'", RelativeLayout.class);
        // The spinner is passed to VideoPlayerController when playback starts, so it must be a
        // SpinKitView.
        target.itemVideoLoading = Utils.findRequiredViewAsType(source, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
        target.itemPlayCenter = Utils.findRequiredViewAsType(source, R.id.item_play_center, "field 'itemPlayCenter'", RelativeLayout.class);
        target.itemVideoName = Utils.findRequiredViewAsType(source, R.id.item_video_name, "field 'itemVideoName'", TextView.class);
        target.itemVideoViews = Utils.findRequiredViewAsType(source, R.id.item_video_views, "field 'itemVideoViews'", TextView.class);
        target.itemVideoComment = Utils.findRequiredViewAsType(source, R.id.item_video_comment, "field 'itemVideoComment'", TextView.class);
        target.itemVideoMore = Utils.findRequiredViewAsType(source, R.id.item_video_more, "field 'itemVideoMore'", ImageView.class);
        target.itemVideoBottom = Utils.findRequiredViewAsType(source, R.id.item_video_bottom, "field 'itemVideoBottom'", LinearLayout.class);
        target.itemVideoDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'itemVideoDuration'", TextView.class);
        target.itemVideoPhoto = Utils.findRequiredViewAsType(source, R.id.item_video_photo, "field 'itemVideoPhoto'", MoppoImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields drops the holder's references to the row views, including the player
        // view.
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
        // Setting target to null last is what makes a second unbind hit the exception above.
        this.target = null;
    }
}

package com.wellaren.lopscoop.lopscoop.adapter;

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

/**
 * Binds the video row of fragment_list_item_video, the layout SearchListAdapter's video row shares: its web
 * player sits in item_play_center_web and item_play_view_web.
 */
public class ContentListAdapter$ViewHolderVideo_ViewBinding<T extends ContentListAdapter.ViewHolderVideo> implements Unbinder {
    protected T target;

    /**
     * Every view here is required. A missing id or a view of the wrong type throws while binding,
     * and the quoted field name is named in that error.
     */
    public ContentListAdapter$ViewHolderVideo_ViewBinding(T t, View view) {
        this.target = t;
        t.itemPlayView = Utils.findRequiredViewAsType(view, R.id.item_play_view, "field 'itemPlayView'", SimpleExoPlayerView.class);
        t.itemVideoThumbnails = Utils.findRequiredViewAsType(view, R.id.item_video_thumbnails, "field 'itemVideoThumbnails'", ImageView.class);
        t.itemVideoDuration = Utils.findRequiredViewAsType(view, R.id.item_video_duration, "field 'itemVideoDuration'", TextView.class);
        t.itemVideoPlay = Utils.findRequiredViewAsType(view, R.id.item_video_play, "field 'itemVideoPlay'", ImageButton.class);
        t.itemPlayCenter = Utils.findRequiredViewAsType(view, R.id.item_play_center, "field 'itemPlayCenter'", RelativeLayout.class);
        t.itemVideoBottom = Utils.findRequiredViewAsType(view, R.id.item_video_bottom, "field 'itemVideoBottom'", LinearLayout.class);
        // The web player fields take their views from item_play_center_web and item_play_view_web,
        // not from ids matching their names.
        t.webVideoCenter = Utils.findRequiredViewAsType(view, R.id.item_play_center_web, "field 'webVideoCenter'", RelativeLayout.class);
        t.itemVideoTitle = Utils.findRequiredViewAsType(view, R.id.item_video_title, "field 'itemVideoTitle'", TextView.class);
        t.itemVideoPhoto = Utils.findRequiredViewAsType(view, R.id.item_video_photo, "field 'itemVideoPhoto'", MoppoImageView.class);
        t.itemVideoName = Utils.findRequiredViewAsType(view, R.id.item_video_name, "field 'itemVideoName'", TextView.class);
        t.itemVideoViews = Utils.findRequiredViewAsType(view, R.id.item_video_views, "field 'itemVideoViews'", TextView.class);
        t.itemVideoLoading = Utils.findRequiredViewAsType(view, R.id.item_video_loading, "field 'itemVideoLoading'", SpinKitView.class);
        t.webVideoView = Utils.findRequiredViewAsType(view, R.id.item_play_view_web, "field 'webVideoView'", WebView.class);
        t.itemVideoComment = Utils.findRequiredViewAsType(view, R.id.item_video_comment, "field 'itemVideoComment'", TextView.class);
        t.itemVideoMore = Utils.findRequiredViewAsType(view, R.id.item_video_more, "field 'itemVideoMore'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        // Unbinding a second time throws instead of passing silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are nulled so the holder no longer keeps the row's views.
        t.itemPlayView = null;
        t.itemVideoThumbnails = null;
        t.itemVideoDuration = null;
        t.itemVideoPlay = null;
        t.itemPlayCenter = null;
        t.itemVideoBottom = null;
        t.webVideoCenter = null;
        t.itemVideoTitle = null;
        t.itemVideoPhoto = null;
        t.itemVideoName = null;
        t.itemVideoViews = null;
        t.itemVideoLoading = null;
        t.webVideoView = null;
        t.itemVideoComment = null;
        t.itemVideoMore = null;
        // The target is cleared last, so any later unbind call reaches the check above.
        this.target = null;
    }
}

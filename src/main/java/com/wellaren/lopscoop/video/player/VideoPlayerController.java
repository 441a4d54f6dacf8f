package com.wellaren.lopscoop.video.player;

import android.content.pm.ActivityInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wellaren.net.bean.ContentBean;
import com.wellaren.net.bean.SearchChanelBean;

/**
 * Controls the player that a list row or a detail page has just prepared on playerView: shows the
 * loading view while the player is buffering, switches the page between its portrait
 * layout and full screen (landscape, no status or action bar, the player container as high as the
 * screen), resumes and stops playback. One controller serves one player; a new player gets a new
 * controller.
 */
public class VideoPlayerController implements Player.EventListener {
    private final AppCompatActivity activity;
    private final SimpleExoPlayerView playerView;
    private final RelativeLayout playerCenter;
    private final SpinKitView loadingView;
    private final SimpleExoPlayer player;
    private boolean fullScreen;
    private int portraitWidth;
    private int portraitHeight;

    public VideoPlayerController(AppCompatActivity activity, SimpleExoPlayerView playerView, RelativeLayout playerCenter,
                                 SpinKitView loadingView) {
        this.activity = activity;
        this.playerView = playerView;
        this.playerCenter = playerCenter;
        this.loadingView = loadingView;
        this.player = playerView.getPlayer();
        player.addListener(this);
        onPlayerStateChanged(player.getPlayWhenReady(), player.getPlaybackState());
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        boolean loading = playbackState == Player.STATE_BUFFERING;
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The item being played: its title is shown in the player's control bar.
     */
    public void setContentBean(ContentBean bean) {
        playerView.getExoTitle().setText(bean.getTitle());
    }

    public void setContentBean(SearchChanelBean bean) {
        playerView.getExoTitle().setText(bean.getTitle());
    }

    /**
     * The full-screen button: enters full screen from the portrait page, and leaves it.
     */
    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        ViewGroup.LayoutParams params = playerCenter.getLayoutParams();
        if (fullScreen) {
            portraitWidth = params.width;
            portraitHeight = params.height;
            // In landscape the screen's short side becomes its height.
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = Math.min(metrics.widthPixels, metrics.heightPixels);
        } else {
            params.width = portraitWidth;
            params.height = portraitHeight;
        }
        playerCenter.setLayoutParams(params);
    }

    /**
     * True while the video is shown full screen.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Back pressed in landscape (EventVideoLandscape): leaves full screen.
     */
    public void handleLandscape() {
        if (fullScreen) {
            toggleFullScreen();
        }
    }

    /**
     * Plays on after the page comes back (the page paused the player when it left).
     */
    public void resume() {
        if (player.getPlaybackState() != Player.STATE_IDLE) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The page holding the player was switched away (EventTick): leaves full screen and stops
     * playback for good.
     */
    public void onTick() {
        handleLandscape();
        playerView.setUseController(false);
        player.release();
    }
}

// Stand-in for ExoPlayer 2's SimpleExoPlayer: decodes nothing. It takes a media source (ready once
// prepared, idle once released), plays or pauses on playWhenReady, and keeps a playback position
// that runs on the clock while it plays; listeners hear each change of state.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long playingSinceMs;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        positionMs = 0;
        playingSinceMs = SystemClock.uptimeMillis();
        // This stub is ready at once, with no buffering first, and never ends, so the position
        // grows without bound.
        setState(playWhenReady, STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        playingSinceMs = SystemClock.uptimeMillis();
        setState(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public long getCurrentPosition() {
        boolean playing = playWhenReady && playbackState == STATE_READY;
        return positionMs + (playing ? SystemClock.uptimeMillis() - playingSinceMs : 0);
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        playingSinceMs = SystemClock.uptimeMillis();
    }

    public void release() {
        positionMs = getCurrentPosition();
        setState(playWhenReady, STATE_IDLE);
        listeners.clear();
    }

    private void setState(boolean playWhenReady, int playbackState) {
        boolean changed = playWhenReady != this.playWhenReady || playbackState != this.playbackState;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        if (changed) {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }
}

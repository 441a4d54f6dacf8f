package com.wellaren.lopscoop.video.player;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * The load control the inline list players are created with (third argument of
 * ExoPlayerFactory.newSimpleInstance): ExoPlayer's default buffering.
 */
public class PlayerEventListener extends DefaultLoadControl {
}

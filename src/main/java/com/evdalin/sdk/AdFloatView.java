package com.evdalin.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * The fab's video creative, played in a loop. AdTaskManager gives it its video.
 */
public class AdFloatView extends VideoView {

    public AdFloatView(Context context) {
        super(context);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.setLooping(true);
            }
        });
    }
}

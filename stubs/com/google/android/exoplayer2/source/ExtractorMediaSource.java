// Stand-in for ExoPlayer 2's ExtractorMediaSource: a media file at a URI, which the stand-in player
// takes but does not read.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
    }

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
    }
}

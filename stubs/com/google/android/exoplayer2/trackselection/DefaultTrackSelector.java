// Stand-in for ExoPlayer 2's DefaultTrackSelector (nothing is decoded, so no track is chosen).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}

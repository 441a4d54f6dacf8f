// Stand-in for ExoPlayer 2's LoadControl (only the type is used: nothing is buffered).
package com.google.android.exoplayer2;

public interface LoadControl {
}

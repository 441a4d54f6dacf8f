/*
 * Callback reporting a position change together with the new and old channel totals.
 */
package com.wellaren.lopscoop.home.contract;

public interface PositionCallback {
    void onPositionChanged(int position, int newChannelTotalSize, int oldChannelTotalSize);
}

/*
 * Listener for a timer's start and for its ticks, which carry text and an int progress value.
 */
package com.wellaren.lopscoop.my.callback;

public interface TimerCallback {
    void onTimerStart();
    void onTimerTick(String tick, int progress);
}

package com.wellaren.util.toast;

/**
 * Drops taps that come too soon after the last one.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 1000;

    /**
     * Shared by all screens, so a tap on one screen also blocks a quick tap on another.
     */
    private static long lastClickTime;

    /**
     * True when this tap follows the last accepted one within a second; such a tap is not
     * recorded.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Measured from the last accepted tap: taps at 0, 600 and 1100 ms are kept, dropped, kept.
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

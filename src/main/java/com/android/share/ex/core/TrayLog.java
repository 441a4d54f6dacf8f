package com.android.share.ex.core;

import android.util.Log;

public class TrayLog {

    private static String TAG = "Tray";
    /**
     * Read once when the class loads. Only verbose() checks it; debug and warn always log.
     */
    public static boolean loggable = Log.isLoggable(TAG, Log.VERBOSE);

    /**
     * Write debug message to the Log.
     *
     * @param message String with the log message
     */
    public static void debug(String message) {
        // A null message is logged as an empty string.
        if (null == message) {
            message = "";
        }
        Log.d(TAG, message);
    }

    /**
     * Write verbose message to the Log, only when verbose logging is enabled.
     *
     * @param message String with the log message
     */
    public static void verbose(String message) {
        if (loggable) {
            if (null == message) {
                message = "";
            }
            Log.v(TAG, message);
        }
    }

    /**
     * Write warn message to the Log.
     *
     * @param message String with the log message
     */
    public static void warn(String message) {
        if (null == message) {
            message = "";
        }
        Log.w(TAG, message);
    }

}

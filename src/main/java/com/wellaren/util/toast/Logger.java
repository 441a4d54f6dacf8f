package com.wellaren.util.toast;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    private static final String TAG = "LopScoop";

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null", so a null message is still logged.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        log(TAG, message);
    }
}

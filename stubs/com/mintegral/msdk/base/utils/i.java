// Stand-in for Mintegral's internal logger (com.mintegral.msdk.base.utils.i), over android.util.Log.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class i {

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void d(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}

package com.evdalin.sdk;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * True once a day: on the first call of a day the day is stored, and later calls that day get
     * false.
     */
    public static boolean refreshStoredDate(Context context) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        PreferenceStore store = PreferenceStore.getInstance(context);
        if (today.equals(store.getStoredDate())) {
            return false;
        }
        store.setStoredDate(today);
        return true;
    }
}

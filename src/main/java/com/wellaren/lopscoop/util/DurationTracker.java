package com.wellaren.lopscoop.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adds up the time spent on detail pages per day. The pages hand in the moment they became
 * visible; the web pages read today's total, in seconds, through getDailyReadTime.
 */
public class DurationTracker {
    private static final String PREFS = "read_duration";

    public static void record(Context context, long startTime) {
        // A missing context or a start of 0 or below records nothing.
        if (context == null || startTime <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = today();
        // The total restarts at 0 on a new day. A whole visit counts toward the day it ends on:
        // from 23:59:30 to 00:00:15 adds 45000 ms to the new day.
        long total = today.equals(prefs.getString("day", "")) ? prefs.getLong("millis", 0L) : 0L;
        // A start later than now adds 0 rather than lowering the total.
        prefs.edit().putString("day", today).putLong("millis", total + Math.max(elapsed, 0L)).apply();
    }

    public static void saveDuration(Context context, long startTime) {
        record(context, startTime);
    }

    public static void track(Context context, long startTime) {
        record(context, startTime);
    }

    public static void trackDuration(Context context, long startTime) {
        record(context, startTime);
    }

    public static String getDailyReadTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long total = today().equals(prefs.getString("day", "")) ? prefs.getLong("millis", 0L) : 0L;
        // Whole seconds, rounded down: 45900 ms gives "45". Without a record for today it gives
        // "0".
        return String.valueOf(total / 1000);
    }

    private static String today() {
        // Uses the device's time zone. Locale.US keeps the digits ASCII, so the stored day
        // compares equal.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

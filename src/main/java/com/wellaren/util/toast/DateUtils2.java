package com.wellaren.util.toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times written as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils2 {

    /**
     * A fresh strict format every time, because SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setLenient(false);
        return format;
    }

    public static boolean isValidDate(String date) {
        try {
            format().parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * (later - earlier) in units of unitMillis, e.g. 60000 for minutes; 0 when either does not
     * parse.
     */
    public static long getTimeDifference(String later, String earlier, int unitMillis) {
        try {
            // Integer division truncates, so 90 s in minutes (60000) is 1; a later value before
            // earlier gives a negative count.
            return (format().parse(later).getTime() - format().parse(earlier).getTime()) / unitMillis;
        } catch (ParseException e) {
            return 0;
        }
    }
}

package com.wellaren.util.toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * True when both "yyyy-MM-dd" dates name the same day; false when either is empty or not such
     * a date.
     */
    public static boolean isSameDay(String date1, String date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date1).equals(format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Times written as "yyyy-MM-dd HH:mm:ss".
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
            return (format().parse(later).getTime() - format().parse(earlier).getTime()) / unitMillis;
        } catch (ParseException e) {
            return 0;
        }
    }
}

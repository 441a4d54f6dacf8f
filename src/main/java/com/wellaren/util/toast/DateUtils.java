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
        // Null gives false here; "" fails to parse and gives false below.
        if (date1 == null || date2 == null) {
            return false;
        }
        // A new format on every call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict: a 13th month fails to parse instead of rolling into the next year.
        format.setLenient(false);
        try {
            return format.parse(date1).equals(format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }
}

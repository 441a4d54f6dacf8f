package com.wellaren.util.toast;

import android.support.design.widget.TextInputEditText;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * User names carry no white space: the field drops it as it is typed and format removes it from a
 * given text.
 */
public class InputFormatter {

    public static void attach(TextInputEditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                String formatted = format(text);
                // Returning null keeps the typed text as it is; only typed text that held white
                // space is swapped for its stripped form.
                return formatted.equals(text) ? null : formatted;
            }
        }});
    }

    public static String format(String input) {
        // "\\s" matches every white-space character, so "a b\tc" becomes "abc"; null comes back as
        // null.
        return input == null ? null : input.replaceAll("\\s", "");
    }
}

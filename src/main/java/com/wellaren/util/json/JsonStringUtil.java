package com.wellaren.util.json;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Form in which a cached list's JSON is kept in local storage (Base64 of its UTF-8 bytes), and
 * back.
 */
public class JsonStringUtil {

    public static String toStorageString(String json) {
        // NO_WRAP keeps the stored value on one line.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String stored) {
        // Text that is not valid Base64 throws IllegalArgumentException.
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}

package com.obsadex.clever;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request's query string for the "p" parameter: URL-safe Base64 of its UTF-8 bytes.
 */
public class PayloadEncoder {

    public static String encode(String text) {
        // URL_SAFE uses '-' and '_', and NO_WRAP drops line breaks. For example, "ab" encodes to
        // "YWI=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}

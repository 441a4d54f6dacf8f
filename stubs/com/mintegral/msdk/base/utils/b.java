// Stand-in for Mintegral's internal text encoder (com.mintegral.msdk.base.utils.b): Base64 of UTF-8.
package com.mintegral.msdk.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class b {

    public static String b(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

package com.evdalin.sdk;

import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Lower-case hex MD5 of the text in the given charset; "" if it cannot be computed.
     */
    public static String md5(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

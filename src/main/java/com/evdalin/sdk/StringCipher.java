package com.evdalin.sdk;

/**
 * Hides the SDK's endpoint. It stays hidden: decrypt hands back the data it is given, so the
 * request to it fails with a MalformedURLException and the ad reports AD_REQUEST_FAILED.
 */
public class StringCipher {

    /**
     * key is not used, and the result is data itself.
     */
    public static String decrypt(String data, String key) {
        return data;
    }
}

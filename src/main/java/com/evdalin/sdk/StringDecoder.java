package com.evdalin.sdk;

/**
 * Holder of the SDK's hidden strings. The strings stay hidden: decode hands back what it is given.
 */
public class StringDecoder {

    /**
     * The result is the argument itself, unchanged.
     */
    public static String decode(String encoded) {
        return encoded;
    }
}

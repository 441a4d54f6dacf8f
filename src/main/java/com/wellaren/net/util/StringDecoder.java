package com.wellaren.net.util;

/**
 * Holder of the app's hidden strings. The strings stay hidden: decode hands back what it is given.
 */
public class StringDecoder {

    /**
     * Returns its input unchanged, null included.
     */
    public static String decode(String encoded) {
        return encoded;
    }
}

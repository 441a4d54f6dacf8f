package com.wellaren.net.util;

/**
 * Folders of the network layer, set at start by NetworkInitializer.
 */
public class CacheDirs {

    /**
     * The HTTP response cache.
     */
    public static String cacheDir;
}

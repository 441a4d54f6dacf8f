package com.wellaren.util.common;

/**
 * Process-wide flags that screens and presenters hand to each other.
 */
public class AppFlags {

    /**
     * Set when the "my" page must reload its data when it shows again.
     */
    public static boolean needRefresh;

    /**
     * Plain statics, neither synchronized nor saved, so values are lost when the process ends.
     */
    public static boolean hasTaskScore;

    public static String taskFlag;

    public static String taskActivityIsOpen;

    public static boolean taskReported;

    public static boolean convertEnabled;
}

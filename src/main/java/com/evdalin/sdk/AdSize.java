/*
 * Turns size strings into ints in two formats: "width,height" and colon-separated. Every parser
 * returns 1 when the separator is missing or stands first, or when the remaining text is not an
 * integer. A null argument throws a NullPointerException from indexOf.
 */
package com.evdalin.sdk;

public class AdSize {

    public static final String BANNER = StringDecoder.decode(EncodedStrings.BANNER_SIZE_VALUE);
    public static final String MEDIUM_RECTANGLE = StringDecoder.decode(EncodedStrings.MEDIUM_RECTANGLE_SIZE_VALUE);


    /**
     * Takes the text after the first comma: "320,50" gives 50, while "320,50,1" leaves "50,1",
     * which fails to parse and gives 1.
     */
    public static int parseHeight(String s) {
        String t = "";

        if (s.indexOf(",") > 0)
            t = s.substring(s.indexOf(",") + 1);
        else
            t = "";

        int result = 1;
        try {
            result = Integer.parseInt(t);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return result;
    }


    /**
     * Takes the text before the last comma: "320,50" gives 320, and ",50" gives 1 because the
     * comma sits at index 0.
     */
    public static int parseWidth(String s) {
        String t = "";

        if (s.lastIndexOf(",") > 0)
            t = s.substring(0, s.lastIndexOf(","));
        else
            t = "";


        int result = 1;
        try {
            result = Integer.parseInt(t);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return result;
    }

    /**
     * Takes the text before the last colon as the height: "50:320" gives 50.
     */
    public static int parseColonHeight(String s) {
        String t = "";
        if (s.lastIndexOf(":") > 0)
            t = s.substring(0, s.lastIndexOf(":"));

        else
            t = "";

        int result = 1;
        try {
            result = Integer.parseInt(t);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return result;
    }

    /**
     * Takes the text after the first colon as the width: "50:320" gives 320.
     */
    public static int parseColonWidth(String s) {
        String t = "";

        if (s.indexOf(":") > 0)
            t = s.substring(s.indexOf(":") + 1);
        else
            t = "";

        int result = 1;
        try {
            result = Integer.parseInt(t);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return result;
    }
}

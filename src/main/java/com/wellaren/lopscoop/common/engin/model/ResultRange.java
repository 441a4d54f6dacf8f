/*
 * Score range that selects a result card. id, min and max parse leniently to 0 when missing or not
 * integers, and image, via and title are returned as parsed. InteractionView matches every range
 * whose inclusive min..max contains the total score.
 */
package com.wellaren.lopscoop.common.engin.model;

/**
 * Field names are the JSON keys.
 */
public class ResultRange {
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;

    public int getId() {
        int idInt = 0;
        try {
            idInt = Integer.valueOf(a);
        } catch (Exception e1) {
        }
        return idInt;
    }

    public int getMin() {
        // A missing bound becomes 0, so a range missing both bounds matches only a total of 0.
        int minInt = 0;
        try {
            minInt = Integer.valueOf(b);
        } catch (Exception e1) {
        }
        return minInt;
    }


    public int getMax() {
        int maxInt = 0;
        try {
            maxInt = Integer.valueOf(c);
        } catch (Exception e1) {
        }
        return maxInt;
    }

    public String getImage() {
        return d;
    }

    public String getVia() {
        return e;
    }

    public String getTitle() {
        return f;
    }
}

/*
 * Answer option read from JSON with single-letter keys. getId and getScore parse leniently and
 * return 0 when the value is missing or not an integer, while getRate returns 0.1 when its value
 * is absent. InteractionView uses the setters to build the answers list of a submission.
 */
package com.wellaren.lopscoop.common.engin.model;

/**
 * Field names are the JSON keys.
 */
public class AnswerOption {
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;
    private String g;

    public void setTag(String tag) {
        this.g = tag;
    }

    public double getRate() {
        if (e == null)
            return 0.1;
        return Double.parseDouble(e);
    }

    public int getId() {
        int optionId = 0;
        try {
            // A null or non-numeric id makes valueOf throw, and the catch leaves 0.
            optionId = Integer.valueOf(a);
        } catch (Exception e) {
        }
        return optionId;
    }

    public void setId(String id) {
        this.a = id;
    }

    public String getText() {
        return b;
    }

    public String getImage() {
        return c;
    }

    public int getScore() {
        int scoreInt = 0;
        try {
            scoreInt = Integer.valueOf(d);
        } catch (Exception e) {
        }
        return scoreInt;
    }

    public void setScore(int score) {
        // Stored as a decimal string so it serializes with the same string type the JSON uses.
        this.d = score + "";
    }

    public String getLabel() {
        return f;
    }
}

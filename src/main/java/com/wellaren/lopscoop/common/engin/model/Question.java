/*
 * Question read from JSON: an id that parses to 0 when missing or not an integer, plus title,
 * option list, image and via values returned exactly as parsed.
 */
package com.wellaren.lopscoop.common.engin.model;

import java.util.List;

/**
 * Field names are the JSON keys.
 */
public class Question {
    private String a;
    private String b;
    private List<AnswerOption> c;
    private String d;
    private String e;

    public int getId() {
        int idInt = 0;
        try {
            idInt = Integer.valueOf(a);
        } catch (Exception e) {
        }
        return idInt;
    }

    public String getTitle() {
        return b;
    }

    public List<AnswerOption> getOptions() {
        return c;
    }

    public String getImage() {
        return d;
    }

    public String getVia() {
        return e;
    }
}

/*
 * Top-level interaction JSON: a type code, its questions and its score result ranges. The lists
 * are returned as parsed and may be null.
 */
package com.wellaren.lopscoop.common.engin.model;

import java.util.List;

/**
 * Field names are the JSON keys.
 */
public class InteractionData {
    private String a;
    private List<Question> b;
    private List<ResultRange> c;

    public int getType() {
        // A missing or non-integer type falls back to 2, which InteractionView.bindContent renders
        // as PK views.
        int typeInt = 2;
        try {
            typeInt = Integer.valueOf(a);
        } catch (Exception e) {
        }
        return typeInt;
    }

    public List<Question> getQuestions() {
        return b;
    }

    public List<ResultRange> getResults() {
        return c;
    }
}

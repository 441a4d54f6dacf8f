/*
 * Write-only payload filled by InteractionView with the total score, the chosen answers and the
 * matched range id, then serialized with Gson.
 */
package com.wellaren.lopscoop.common.engin.model;

import java.util.List;

/**
 * Field names are the JSON keys.
 */
public class Submission {
    private String a;
    private List<AnswerOption> b;
    private String c;

    public void setScore(String score) {
        this.a = score;
    }

    public void setAnswers(List<AnswerOption> answers) {
        this.b = answers;
    }

    public void setRuleId(String ruleId) {
        this.c = ruleId;
    }
}

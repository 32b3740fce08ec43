/*
 * Adds question_id to the inherited id and word; it has only a getter.
 */
package com.selvovel.modules.dependence.bean;

/**
 * A searched question kept in the search history.
 */
public class SearchQuestionHistoryBean extends SearchBean {
    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }
}

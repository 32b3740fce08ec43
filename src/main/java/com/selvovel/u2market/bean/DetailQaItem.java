/*
 * Holds only the question title, as a public field with a getter.
 */
package com.selvovel.u2market.bean;

/**
 * One question of the detail page's question-and-answer summary (DetailQa.qa_lists).
 */
public class DetailQaItem {
    public String title;

    public String getTitle() {
        return title;
    }
}

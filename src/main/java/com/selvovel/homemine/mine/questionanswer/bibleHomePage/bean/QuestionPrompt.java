/*
 * Kept whole as JSON under "promptQuestion" by the home page presenter, which shows its title and
 * treats an empty title as no prompt. Every field is read-only and null when unset.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean;

/**
 * The user's answered question that the bible home page announces in its prompt bar: the question,
 * its page and the message that told of the answer.
 */
public class QuestionPrompt {
    private String question_id;
    private String title;
    private String wap_url;
    private String message_id;

    public String getQuestion_id() {
        return question_id;
    }

    public String getTitle() {
        return title;
    }

    public String getWap_url() {
        return wap_url;
    }

    public String getMessage_id() {
        return message_id;
    }
}

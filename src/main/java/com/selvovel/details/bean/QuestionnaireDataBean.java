/*
 * Wraps the survey response: the question data and a message text beside it.
 */
package com.selvovel.details.bean;

/**
 * The answer of the survey request: data holds the questions and whether this user has answered, message the text shown when they have.
 */
public class QuestionnaireDataBean {
    public QuestionnaireItemBean data;
    /**
     * Read as it came from the response; null when the response has none.
     */
    public String message;

    public QuestionnaireItemBean getData() {
        return data;
    }

    public void setData(QuestionnaireItemBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Holds one survey question and is Serializable, so a whole question list can be put into an
 * Intent or a Bundle.
 */
package com.selvovel.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the check report's feedback survey: its id, its text and the answers offered.
 * The survey page gets the list of them from the check report.
 */
public class QuestionnaireBean implements Serializable {
    public String id;
    public String title;
    /**
     * The answers are plain strings and carry no ids of their own.
     */
    public List<String> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}

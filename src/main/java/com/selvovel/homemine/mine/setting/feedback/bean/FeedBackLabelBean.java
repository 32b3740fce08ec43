/*
 * Carries a feedback type's id and name for display; FeedBackActivity sends the id of the label
 * whose flag is set.
 */
package com.selvovel.homemine.mine.setting.feedback.bean;

/**
 * One feedback type of the label list; isChecked is the screen's own selection, not a response key.
 */
public class FeedBackLabelBean {
    public String id;
    public String name;
    public boolean isChecked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds one question label as a two-level pair, a parent id and label plus a child (son) id and
 * label, all plain strings that callers read and write through matching getters and setters.
 */
package com.selvovel.usedcar.questionanswer.myquestiondetails.bean;

/**
 * 我的提问详情问题的标签
 */
public class QuestionLabel {
    private String parent_id;

    private String parent_label;

    private String son_id;

    private String son_label;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public QuestionLabel() {
    }


    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_label() {
        return parent_label;
    }

    public void setParent_label(String parent_label) {
        this.parent_label = parent_label;
    }

    public String getSon_id() {
        return son_id;
    }

    public void setSon_id(String son_id) {
        this.son_id = son_id;
    }

    public String getSon_label() {
        return son_label;
    }

    public void setSon_label(String son_label) {
        this.son_label = son_label;
    }

    @Override
    public String toString() {
        return "QuestionLabel [parent_id=" + parent_id + ", parent_label=" + parent_label + "" +
                son_id + ", son_label=" + son_label + "]";
    }

}

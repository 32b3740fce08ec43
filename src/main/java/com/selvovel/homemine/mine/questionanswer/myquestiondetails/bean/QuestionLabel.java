/*
 * Holds a two-level question type: an id and label for the first level (parent) and for the second
 * level (son). It has plain getters and setters, and a toString that prints all four fields.
 */
package com.selvovel.homemine.mine.questionanswer.myquestiondetails.bean;

public class QuestionLabel {

    private String parent_id;//		string	问题类型一级id
    private String parent_label;//		string	问题类型一级名称
    private String son_id;//	string	问题类型二级id
    /**
     * This is the second-level counterpart of parent_label.
     */
    private String son_label;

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
        // Any null field prints as the word null, for example "QuestionLabel [parent_id=null,
        // ...]".
        return "QuestionLabel [parent_id=" + parent_id + ", parent_label="
                + parent_label + ", son_id=" + son_id + ", son_label="
                + son_label + "]";
    }

}

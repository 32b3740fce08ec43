/*
 * Plain mutable holder for one question category tag: a label, a hint text and two integer
 * category ids, each exposed through a getter and setter that do no checking; it has the same
 * fields and accessors as QuestionSonTagBean.
 */
package com.selvovel.usedcar.questionanswer.askquestion.bean;

public class QuestionParentTagBean {
    private String category_name;//问题标签
    private String category_prompt;//文字提示
    /**
     * Both ids are primitive ints, so an id that was never set reads as 0 rather than null.
     */
    private int category_pid;//对应的父级分类ID
    private int category_id;//对应的子级分类ID

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_prompt() {
        return category_prompt;
    }

    public void setCategory_prompt(String category_prompt) {
        this.category_prompt = category_prompt;
    }

    public int getCategory_pid() {
        return category_pid;
    }

    public void setCategory_pid(int category_pid) {
        this.category_pid = category_pid;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}

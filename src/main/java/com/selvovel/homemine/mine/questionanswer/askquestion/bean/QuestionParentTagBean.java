/*
 * Holds one first-level question tag: a display name, a prompt text, an id and a parent id. The
 * fields are public and are also wrapped by plain getters and setters, so code can read or write
 * either way and see the same values.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion.bean;

/**
 * Description: （一级标签）
 */

public class QuestionParentTagBean {
    public String category_name;
    public String category_prompt;
    public int category_pid;
    public int category_id;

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

/*
 * Holds one second-level question tag with the same four fields as the first-level bean: name,
 * prompt, id and parent id. The two classes share no supertype, so code that handles both must
 * treat them separately; the accessors simply read and write the public fields.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion.bean;

/**
 * Description: （二级标签）
 */

public class QuestionSonTagBean {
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

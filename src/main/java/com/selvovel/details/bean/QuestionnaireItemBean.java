/*
 * Questionnaire data: the list of items plus two int flags, is_commit and is_show. Both flags are
 * 0 until set, and the accessors store and return values unchanged.
 */
package com.selvovel.details.bean;

import java.util.List;

public class QuestionnaireItemBean {
    public List<QuestionnaireBean> items;
    public int is_commit;
    public int is_show;

    public List<QuestionnaireBean> getItems() {
        return items;
    }

    public void setItems(List<QuestionnaireBean> items) {
        this.items = items;
    }

    public int getIs_commit() {
        return is_commit;
    }

    public void setIs_commit(int is_commit) {
        this.is_commit = is_commit;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}

/*
 * Groups a question-and-answer count, a web-page address and the list of DetailQaItem entries,
 * each with a plain getter and setter. The count is a string, so callers must parse it before
 * numeric use.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class DetailQa {
    public String qa_num;
    public String h5_url;
    public List<DetailQaItem> qa_lists;

    public String getQa_num() {
        return qa_num;
    }

    public void setQa_num(String qa_num) {
        this.qa_num = qa_num;
    }

    public List<DetailQaItem> getQa_lists() {
        return qa_lists;
    }

    public void setQa_lists(List<DetailQaItem> qa_lists) {
        this.qa_lists = qa_lists;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}

/*
 * Holds the reply to a posted follow-up question: its question id, which the follow-up screen uses
 * to open the answer page, and a web address string.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean;

/**
 * Description:子问题发布成功 返回的bean
 */

public class MyBiblecChaseAskBean {

        public String question_id;
        public String wap_url;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }
}

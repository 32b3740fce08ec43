/*
 * Carries a follow-up question as a pair of strings, its id and the wap link, each read and
 * written through a plain getter and setter.
 */
package com.selvovel.usedcar.questionanswer.myquestionlist.mybible.bean;

/**
 * 问答详情追加提问
 */

public class MyBiblecChaseAskBean {

    /**
     * 问题id
     */
    private String question_id;
    /**
     * wap跳转地址
     */
    private String wap_url;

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

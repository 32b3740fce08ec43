/*
 * Holds one question entry in the home page question block: its id, title, the answerer's image,
 * name and answer text, the publish time, a view count, labels and a wap_url. Labels reuse
 * QuestionLabel from the myquestiondetails package, so a change to that class also changes these
 * entries. All scalar values are Strings, including ones that read like flags or counts, and every
 * field stays null until its setter runs.
 */
package com.selvovel.usedcar.questionanswer.bibleHomePage.bean;

import com.selvovel.usedcar.questionanswer.myquestiondetails.bean.QuestionLabel;

import java.util.ArrayList;

public class BibleHomePageQuestionItemBean {

    /**
     * A String, not a boolean; code that tests it has to compare text and allow for null.
     */
    private String qa_status_bool;

    private String question_id;

    private String title;

    private String answer_userimg;

    private String answer_username;

    private String answer_content;

    private String pub_time;

    /**
     * Kept as text; sorting or summing views needs parsing first, since "9" sorts after "10" as a
     * String.
     */
    private String views;

    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private ArrayList<QuestionLabel> label;

    /**
     * Raw wap_url exactly as set; no formatting is applied in this class.
     */
    private String wap_url;

    public String getQa_status_bool() {
        return qa_status_bool;
    }

    public void setQa_status_bool(String qa_status_bool) {
        this.qa_status_bool = qa_status_bool;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer_userimg() {
        return answer_userimg;
    }

    public void setAnswer_userimg(String answer_userimg) {
        this.answer_userimg = answer_userimg;
    }

    public String getAnswer_username() {
        return answer_username;
    }

    public void setAnswer_username(String answer_username) {
        this.answer_username = answer_username;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public ArrayList<QuestionLabel> getLabel() {
        return label;
    }

    public void setLabel(ArrayList<QuestionLabel> label) {
        this.label = label;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    @Override
    public String toString() {
        // Built by concatenation, so null fields appear as the word null and label prints through
        // ArrayList's toString.
        return "BibleHomePageQuestionItemBean{" +
                "question_id='" + question_id + '\'' +
                ", title='" + title + '\'' +
                ", answer_userimg='" + answer_userimg + '\'' +
                ", answer_username='" + answer_username + '\'' +
                ", answer_content='" + answer_content + "" + pub_time + '\'' +
                ", views='" + views + '\'' +
                ", label=" + label +
                "" + wap_url + '\'' +
                '}';
    }
}

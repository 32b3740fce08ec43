/*
 * Plain data holder for one home page response, grouping a shuffling list, baike entries with a
 * separate wap URL string, an information list and a single question block. Each getter returns
 * the stored reference and each setter replaces it without copying, so a caller that edits a
 * returned list also changes this bean's contents. All fields stay null until set.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean;

import java.util.ArrayList;

public class BibleHomePageBean {

    private ArrayList<BibleHomePageShufflingBean> shuffling_list;
    private ArrayList<BibleHomePageBaikeBean> baike_list;
    private String baike_wap_url;
    private ArrayList<BibleHomePageInfoBean> information_list;
    /**
     * Despite its name this is one BibleHomePageQuestionBean, not a list; the question items
     * themselves sit inside it under getList().
     */
    private BibleHomePageQuestionBean question_list;

    public ArrayList<BibleHomePageShufflingBean> getShuffling_list() {
        return shuffling_list;
    }

    public void setShuffling_list(ArrayList<BibleHomePageShufflingBean> shuffling_list) {
        this.shuffling_list = shuffling_list;
    }

    public ArrayList<BibleHomePageBaikeBean> getBaike_list() {
        return baike_list;
    }

    public void setBaike_list(ArrayList<BibleHomePageBaikeBean> baike_list) {
        this.baike_list = baike_list;
    }

    public String getBaike_wap_url() {
        return baike_wap_url;
    }

    public void setBaike_wap_url(String baike_wap_url) {
        this.baike_wap_url = baike_wap_url;
    }

    public ArrayList<BibleHomePageInfoBean> getInformation_list() {
        return information_list;
    }

    public void setInformation_list(ArrayList<BibleHomePageInfoBean> information_list) {
        this.information_list = information_list;
    }

    public BibleHomePageQuestionBean getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(BibleHomePageQuestionBean question_list) {
        this.question_list = question_list;
    }

    @Override
    public String toString() {
        // Nested beans and lists print through their own toString, and any field that was never
        // set shows as "null".
        return "BibleHomePageBean{" +
                "shuffling_list=" + shuffling_list +
                ", baike_list=" + baike_list +
                ", baike_wap_url='" + baike_wap_url + '\'' +
                ", information_list=" + information_list +
                ", question_list=" + question_list +
                '}';
    }
}

/*
 * Holds one home page's content: a carousel list, an encyclopedia list with a link to more
 * entries, an information list, and a single question block. It is a plain holder with no logic.
 * Each setter stores the given reference directly and each getter returns it, so a list changed by
 * a caller also changes what this bean holds.
 */
package com.selvovel.usedcar.questionanswer.bibleHomePage.bean;

import java.util.ArrayList;

public class BibleHomePageBean {

    /**
     * 轮播图
     */
    private ArrayList<BibleHomePageShufflingBean> shuffling_list;

    /**
     * 百科
     */
    private ArrayList<BibleHomePageBaikeBean> baike_list;

    /**
     * 更多百科wap_url
     */
    private String baike_wap_url;

    /**
     * 资讯
     */
    private ArrayList<BibleHomePageInfoBean> information_list;

    /**
     * 问答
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

    /**
     * Returns one BibleHomePageQuestionBean, not a list; the entries themselves sit in that bean's
     * list field.
     */
    public BibleHomePageQuestionBean getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(BibleHomePageQuestionBean question_list) {
        this.question_list = question_list;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so unset fields print as null and each list prints as
        // ArrayList's bracketed text of its elements' own toString results.
        return "BibleHomePageBean{" +
                "shuffling_list=" + shuffling_list +
                ", baike_list=" + baike_list +
                ", baike_wap_url='" + baike_wap_url + '\'' +
                ", information_list=" + information_list +
                ", question_list=" + question_list +
                '}';
    }
}

/*
 * Describes the question block of the home page: a category title, several count and paging
 * values, and the list of question entries. Every scalar value is kept as text, so a caller that
 * needs a number must parse it and handle null or non-numeric input.
 */
package com.selvovel.usedcar.questionanswer.bibleHomePage.bean;

import java.util.ArrayList;

public class BibleHomePageQuestionBean {

    private String category_title;

    /**
     * Like offset, limit, offset_hot and limit_hot, this is a String; adding to it as text
     * concatenates rather than sums (for example "10" + 1 gives "101").
     */
    private String num;

    private String offset;

    private String limit;

    /**
     * A second offset and limit pair kept beside offset and limit; the two pairs are set and read
     * independently here.
     */
    private String offset_hot;

    private String limit_hot;

    /**
     * 问答item List
     */
    private ArrayList<BibleHomePageQuestionItemBean> list;

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset_hot() {
        return offset_hot;
    }

    public void setOffset_hot(String offset_hot) {
        this.offset_hot = offset_hot;
    }

    public String getLimit_hot() {
        return limit_hot;
    }

    public void setLimit_hot(String limit_hot) {
        this.limit_hot = limit_hot;
    }

    /**
     * Returns the stored reference, which is null until setList is called.
     */
    public ArrayList<BibleHomePageQuestionItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<BibleHomePageQuestionItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BibleHomePageQuestionBean{" +
                "num='" + num + '\'' +
                ", offset='" + offset + '\'' +
                ", limit='" + limit + '\'' +
                ", offset_hot='" + offset_hot + '\'' +
                ", limit_hot='" + limit_hot + '\'' +
                ", list=" + list +
                '}';
    }
}

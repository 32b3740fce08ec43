/*
 * Paging result for the info list: a count, two offset/limit pairs and the item rows, with every
 * scalar value kept as a String. Getters hand back the stored references and setters replace them
 * without copying, so callers parse the numbers and check for null themselves.
 */
package com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean;

import java.util.ArrayList;

public class BibleInfoListBean {
    private String num;
    private String offset;
    private String limit;
    /**
     * offset_hot and limit_hot form a second offset/limit pair stored next to offset and limit;
     * this class does not relate the two.
     */
    private String offset_hot;
    private String limit_hot;
    /**
     * Stays null until set, and toString then prints list=null rather than an empty list.
     */
    private ArrayList<BibleInfoListItemBean> list;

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

    public ArrayList<BibleInfoListItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<BibleInfoListItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BibleInfoListBean{" +
                "num='" + num + '\'' +
                ", offset='" + offset + '\'' +
                ", limit='" + limit + '\'' +
                ", offset_hot='" + offset_hot + '\'' +
                ", limit_hot='" + limit_hot + '\'' +
                ", list=" + list +
                '}';
    }
}

/*
 * Paging block for questions that holds a title, a count, two offset/limit pairs and the item
 * list. Every numeric-looking value is kept as a String, so callers must parse it themselves and
 * handle null or non-numeric text before doing arithmetic. Setters store the list reference as
 * passed, without copying.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean;

import java.util.ArrayList;

public class BibleHomePageQuestionBean {
    private String category_title;
    private String num;
    private String offset;
    private String limit;
    /**
     * The _hot pair is a second, separate offset and limit kept next to the plain pair; nothing in
     * this class ties the two together.
     */
    private String offset_hot;
    private String limit_hot;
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

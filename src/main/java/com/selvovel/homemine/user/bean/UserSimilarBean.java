/*
 * Holds one recommendation block: a title and second title, four picture fields and a list of
 * SearchViewListData entries. Every field is public and starts null, so the list may be null as
 * well as empty.
 */
package com.selvovel.homemine.user.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * 功能：用户中心猜你喜欢
 **/
public class UserSimilarBean {

    public String title;
    public String second_title;
    /**
     * The four picture fields form a grid of top or plain by unselected or selected. Each is set
     * on its own, so a selected picture can be missing while its unselected partner is present.
     */
    public String top_active_pic;
    public String active_pic;
    public String top_active_pic_selected;
    public String active_pic_selected;
    public List<SearchViewListData> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecond_title() {
        return second_title;
    }

    public void setSecond_title(String second_title) {
        this.second_title = second_title;
    }

    public String getTop_active_pic() {
        return top_active_pic;
    }

    public void setTop_active_pic(String top_active_pic) {
        this.top_active_pic = top_active_pic;
    }

    public String getActive_pic() {
        return active_pic;
    }

    public void setActive_pic(String active_pic) {
        this.active_pic = active_pic;
    }

    public String getTop_active_pic_selected() {
        return top_active_pic_selected;
    }

    public void setTop_active_pic_selected(String top_active_pic_selected) {
        this.top_active_pic_selected = top_active_pic_selected;
    }

    public String getActive_pic_selected() {
        return active_pic_selected;
    }

    public void setActive_pic_selected(String active_pic_selected) {
        this.active_pic_selected = active_pic_selected;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<SearchViewListData> getList() {
        return list;
    }

    public void setList(List<SearchViewListData> list) {
        this.list = list;
    }
}

/*
 * Groups a list of color items under a title and a position type string. The getter returns the
 * stored list itself, so a caller that modifies it changes this object's contents; setters store
 * whatever is passed, including null.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import com.selvovel.usedcar.carmarket.newcar.newcarpic.bean.ColorItemBean;

import java.util.ArrayList;

public class CategoryColorIBean {
    private ArrayList<ColorItemBean> color_list;
    private String position_type;
    private String title;

    public String getPosition_type() {
        return this.position_type;
    }

    public void setPosition_type(String position_type) {
        this.position_type = position_type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ColorItemBean> getColor_list() {
        return this.color_list;
    }

    public void setColor_list(ArrayList<ColorItemBean> color_list) {
        this.color_list = color_list;
    }
}

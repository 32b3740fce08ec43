/*
 * Describes a bottom menu bar: a home image, a background image, a show flag and a list of item
 * entries. Each entry gives a title plus default and active images and colors. Every member is a
 * field with a getter and setter, and nothing here chooses which image or color applies.
 */
package com.solrino.usedcar.bean.resp.home_tab_icon;

import java.util.ArrayList;

/**
 * 首页下方菜单bean
 */
public class TabbarIconBean {

    /**
     * Starts at 1 rather than 0, so an object whose id is never set still reports 1.
     */
    private int id=1;
    private String itemData;
    private String home_pic;
    private String background_pic;
    private int is_show;//是否展示  1：展示  0：不展示

    /**
     * Null until setTab_list is called; the getter hands back the same list object, so changes
     * made to it show up in this bean.
     */
    private ArrayList<IconItemBean> tab_list;

    public String getHome_pic() {
        return home_pic;
    }

    public void setHome_pic(String home_pic) {
        this.home_pic = home_pic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemData() {
        return itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public ArrayList<IconItemBean> getTab_list() {
        return tab_list;
    }

    public void setTab_list(ArrayList<IconItemBean> tab_list) {
        this.tab_list = tab_list;
    }


    /**
     * Declared as an inner class, not a static nested one, so each instance needs an enclosing
     * TabbarIconBean, for example outer.new IconItemBean(), and keeps a reference to it.
     */
    public class IconItemBean{

        private String title;
        private String default_pic;
        private String active_pic;
        private String default_color;
        private String active_color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDefault_pic() {
            return default_pic;
        }

        public void setDefault_pic(String default_pic) {
            this.default_pic = default_pic;
        }

        public String getActive_pic() {
            return active_pic;
        }

        public void setActive_pic(String active_pic) {
            this.active_pic = active_pic;
        }

        public String getDefault_color() {
            return default_color;
        }

        public void setDefault_color(String default_color) {
            this.default_color = default_color;
        }

        public String getActive_color() {
            return active_color;
        }

        public void setActive_color(String active_color) {
            this.active_color = active_color;
        }
    }
}

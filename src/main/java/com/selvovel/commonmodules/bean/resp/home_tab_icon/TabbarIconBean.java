/*
 * Describes a tab bar as a tree of plain holders. The top object carries a show flag, a background
 * picture and a list of items. Each item carries title colors plus static and dynamic picture
 * data, and the dynamic data holds six named pairs of start and end nodes. No method checks,
 * converts or defaults a value, except that id starts at 1. The nested classes are inner rather
 * than static, so creating one directly needs an existing TabbarIconBean instance, as in outer.new
 * IconItemBean().
 */
package com.selvovel.commonmodules.bean.resp.home_tab_icon;

import java.util.ArrayList;

public class TabbarIconBean {
    /**
     * id : 1
     */

    public int id = 1;
    /**
     * itemData is a free string kept beside id; nothing in this class reads or parses it.
     */
    public String itemData;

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

    /**
     * is_show : 1
     */

    public int is_show;
    /**
     * Background picture for the whole bar, separate from the per-item background_pic of the same
     * name in StaticDataBean.
     */
    public String background_pic;
    /**
     * Items keep the order in which they were added; the sort string on each item is not applied
     * here, so any ordering by it falls to the caller.
     */
    public ArrayList<IconItemBean> list;

    /**
     * is_show stays 0 when never set, unlike id, which starts at 1; the sample value above is 1.
     */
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

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean; it
     * is null unless setList or a direct field write has filled it.
     */
    public ArrayList<IconItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<IconItemBean> list) {
        this.list = list;
    }

    /**
     * One tab entry. Colors are kept as text such as #ffffff, and pic_type_show (sampled as
     * dynamic) sits beside both static_data and dynamic_data without this class choosing between
     * them.
     */
    public class IconItemBean {
        /**
         * sort : 2
         * title : 个人中心
         * title_default_color : #ffffff
         * title_active_color : #3752E1
         * pic_type_show : dynamic
         */

        public String sort;
        public String title;
        public String title_default_color;
        public String title_active_color;
        public String pic_type_show;
        public StaticDataBean static_data;
        public DynamicDataBean dynamic_data;

        /**
         * sort is text, so comparing it as-is puts "10" before "2"; parse it to a number first
         * when ordering by value.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_default_color() {
            return title_default_color;
        }

        public void setTitle_default_color(String title_default_color) {
            this.title_default_color = title_default_color;
        }

        public String getTitle_active_color() {
            return title_active_color;
        }

        public void setTitle_active_color(String title_active_color) {
            this.title_active_color = title_active_color;
        }

        public String getPic_type_show() {
            return pic_type_show;
        }

        public void setPic_type_show(String pic_type_show) {
            this.pic_type_show = pic_type_show;
        }

        public StaticDataBean getStatic_data() {
            return static_data;
        }

        public void setStatic_data(StaticDataBean static_data) {
            this.static_data = static_data;
        }

        public DynamicDataBean getDynamic_data() {
            return dynamic_data;
        }

        public void setDynamic_data(DynamicDataBean dynamic_data) {
            this.dynamic_data = dynamic_data;
        }
    }

    /**
     * Four picture strings for an item's static form; each stays null until set.
     */
    public class StaticDataBean {

        public String background_pic;
        public String up_pic;
        public String default_pic;
        public String active_pic;

        public String getBackground_pic() {
            return background_pic;
        }

        public void setBackground_pic(String background_pic) {
            this.background_pic = background_pic;
        }

        public String getUp_pic() {
            return up_pic;
        }

        public void setUp_pic(String up_pic) {
            this.up_pic = up_pic;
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
    }

    /**
     * Dynamic form of an item: one picture string plus a NodesBean with six named start and end
     * pairs.
     */
    public class DynamicDataBean {
        /**
         * nodes : {"home2rocket":{"start_node":"0","end_node":"1"},"rocket2home":{"start_node":"1","end_node":"0"},"selecthome":{"start_node":"0.5","end_node":"0"},"selectrocket":{"start_node":"0.5","end_node":"1"},"unselecthome":{"start_node":"1.5","end_node":"0"},"unselectrocket":{"start_node":"1.5","end_node":"1"}}
         */

        public NodesBean nodes;
        public String pic_url;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public NodesBean getNodes() {
            return nodes;
        }

        public void setNodes(NodesBean nodes) {
            this.nodes = nodes;
        }
    }

    /**
     * Six fixed, separately named transitions, each a NodesFrameBean; a transition never set stays
     * null, so check each one before reading start_node or end_node.
     */
    public class NodesBean {
        /**
         * home2rocket : {"start_node":"0","end_node":"1"}
         * rocket2home : {"start_node":"1","end_node":"0"}
         * selecthome : {"start_node":"0.5","end_node":"0"}
         * selectrocket : {"start_node":"0.5","end_node":"1"}
         * unselecthome : {"start_node":"1.5","end_node":"0"}
         * unselectrocket : {"start_node":"1.5","end_node":"1"}
         */

        public NodesFrameBean home2rocket;
        public NodesFrameBean rocket2home;
        public NodesFrameBean selecthome;
        public NodesFrameBean selectrocket;
        public NodesFrameBean unselecthome;
        public NodesFrameBean unselectrocket;

        public NodesFrameBean getHome2rocket() {
            return home2rocket;
        }

        public void setHome2rocket(NodesFrameBean home2rocket) {
            this.home2rocket = home2rocket;
        }

        public NodesFrameBean getRocket2home() {
            return rocket2home;
        }

        public void setRocket2home(NodesFrameBean rocket2home) {
            this.rocket2home = rocket2home;
        }

        public NodesFrameBean getSelecthome() {
            return selecthome;
        }

        public void setSelecthome(NodesFrameBean selecthome) {
            this.selecthome = selecthome;
        }

        public NodesFrameBean getSelectrocket() {
            return selectrocket;
        }

        public void setSelectrocket(NodesFrameBean selectrocket) {
            this.selectrocket = selectrocket;
        }

        public NodesFrameBean getUnselecthome() {
            return unselecthome;
        }

        public void setUnselecthome(NodesFrameBean unselecthome) {
            this.unselecthome = unselecthome;
        }

        public NodesFrameBean getUnselectrocket() {
            return unselectrocket;
        }

        public void setUnselectrocket(NodesFrameBean unselectrocket) {
            this.unselectrocket = unselectrocket;
        }
    }

    /**
     * start_node and end_node are strings, as in the sample values 0, 0.5 and 1.5; a caller that
     * needs numbers must parse them, for example Float.parseFloat("0.5") gives 0.5f.
     */
    public class NodesFrameBean {
        /**
         * start_node : 0
         * end_node : 1
         */

        public String start_node;
        public String end_node;

        public String getStart_node() {
            return start_node;
        }

        public void setStart_node(String start_node) {
            this.start_node = start_node;
        }

        public String getEnd_node() {
            return end_node;
        }

        public void setEnd_node(String end_node) {
            this.end_node = end_node;
        }
    }
}

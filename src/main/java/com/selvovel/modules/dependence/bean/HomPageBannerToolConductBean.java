/*
 * Groups the parts of one configuration object: an IMText with two strings, an ImBean, two titles
 * with an int show flag for the second, a ToolBean list, a ConductBean list, an ActivityBean and
 * an ActivityConfigBean. Every part has a plain getter and setter except activity_list, which has
 * only a getter and is set through its public field. The class is neither Serializable nor
 * Parcelable.
 */
package com.selvovel.modules.dependence.bean;

import java.util.List;

public class HomPageBannerToolConductBean {

    public  IMText im_text;
    public ImBean im_config;
    public String title_1;

    public String title_2;

    /**
     * Only stored and returned here; nothing in this class uses it to show or hide title_2.
     */
    public int title_2_isshow;

    public List<ToolBean> tools_icon;

    /**
     * Each ConductBean carries an int order, but the list keeps whatever order it was set in;
     * nothing here sorts by that value.
     */
    public List<ConductBean> brand_publicity;

    public IMText getIm_text() {
        return im_text;
    }

    public void setIm_text(IMText im_text) {
        this.im_text = im_text;
    }

    public ImBean getIm_config() {
        return im_config;
    }

    public void setIm_config(ImBean im_config) {
        this.im_config = im_config;
    }

    public ActivityBean activity;

    public void setTools_icon(List<ToolBean> tools_icon){
        this.tools_icon=tools_icon;
    }
    public List<ToolBean> getTools_icon(){
        return tools_icon;
    }

    public void setBrand_publicity(List<ConductBean> brand_publicity){
        this.brand_publicity=brand_publicity;
    }
    public List<ConductBean> getBrand_publicity(){
        return brand_publicity;
    }

    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public void setTitle_2_isshow(int title_2_isshow) {
        this.title_2_isshow = title_2_isshow;
    }

    public int getTitle_2_isshow() {
        return title_2_isshow;
    }


    public void setActivity(ActivityBean activity){
        this.activity=activity;
    }
    public ActivityBean getActivity(){
        return activity;
    }

    /**
     * The only accessor for activity_list, whose field is declared at the bottom of the class.
     * With no setter, the field stays null until it is assigned directly.
     */
    public ActivityConfigBean getActivity_list() {
        return activity_list;
    }

    /**
     * Static nested, so it can be created without an outer instance; it holds the two strings
     * brand_p and search_p.
     */
    public static class IMText{
        public String brand_p;
        public String search_p;

        public String getBrand_p() {
            return brand_p;
        }

        public void setBrand_p(String brand_p) {
            this.brand_p = brand_p;
        }

        public String getSearch_p() {
            return search_p;
        }

        public void setSearch_p(String search_p) {
            this.search_p = search_p;
        }
    }

    public ActivityConfigBean activity_list;
}

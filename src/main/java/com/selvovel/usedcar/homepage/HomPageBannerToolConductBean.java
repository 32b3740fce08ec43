/*
 * Gathers home page configuration in one object: an ImBean, lists of BannerBean, ToolBean and
 * ConductBean entries, two titles and an int show flag for the second title. Unset reference
 * fields stay null and the int stays 0.
 */
package com.selvovel.usedcar.homepage;

import java.util.List;

public class HomPageBannerToolConductBean {

    private ImBean im_config;

    /**
     * The setters store the list reference as given and the getters return that same list, so a
     * caller's later changes to it show through here.
     */
    private List<BannerBean> banner_list;

    private List<ToolBean> tools_icon;

    private List<ConductBean> brand_publicity;

    private String title_1;

    private String title_2;

    /**
     * Holds the display flag for title_2 only; title_1 has no flag.
     */
    private int title_2_isshow;

    public ImBean getIm_config() {
        return im_config;
    }

    public void setIm_config(ImBean im_config) {
        this.im_config = im_config;
    }

    public void setBanner_list(List<BannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<BannerBean> getBanner_list() {
        return banner_list;
    }

    public void setTools_icon(List<ToolBean> tools_icon) {
        this.tools_icon = tools_icon;
    }

    public List<ToolBean> getTools_icon() {
        return tools_icon;
    }

    public void setBrand_publicity(List<ConductBean> brand_publicity) {
        this.brand_publicity = brand_publicity;
    }

    public List<ConductBean> getBrand_publicity() {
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

}

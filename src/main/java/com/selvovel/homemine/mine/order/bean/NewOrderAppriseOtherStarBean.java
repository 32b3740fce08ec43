/*
 * Groups a named rating item with two text parameters and its NewOrderAppriseOtherItemStarBean
 * star levels. It is the middle level between NewOrderAppriseBean.services and the per-level tags.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

public class NewOrderAppriseOtherStarBean {

    public String name;
    /**
     * Unlike star_num in the item and whole-star beans, these two values are String, not int.
     */
    public String param_star_num;
    public String param_star_tag;
    public List<NewOrderAppriseOtherItemStarBean> stars;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam_star_num() {
        return param_star_num;
    }

    public void setParam_star_num(String param_star_num) {
        this.param_star_num = param_star_num;
    }

    public String getParam_star_tag() {
        return param_star_tag;
    }

    public void setParam_star_tag(String param_star_tag) {
        this.param_star_tag = param_star_tag;
    }

    public List<NewOrderAppriseOtherItemStarBean> getStars() {
        return stars;
    }

    public void setStars(List<NewOrderAppriseOtherItemStarBean> stars) {
        this.stars = stars;
    }
}

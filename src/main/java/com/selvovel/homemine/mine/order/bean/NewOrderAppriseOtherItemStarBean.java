/*
 * Models one star level inside a service rating: an int star number, its caption and the
 * NewOrderAppriseLabelBean tags tied to that level. All accessors read and write the fields
 * directly.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

public class NewOrderAppriseOtherItemStarBean {

    public int star_num;
    public String star_text;
    public List<NewOrderAppriseLabelBean> tags;

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public String getStar_text() {
        return star_text;
    }

    public void setStar_text(String star_text) {
        this.star_text = star_text;
    }

    public List<NewOrderAppriseLabelBean> getTags() {
        return tags;
    }

    public void setTags(List<NewOrderAppriseLabelBean> tags) {
        this.tags = tags;
    }
}

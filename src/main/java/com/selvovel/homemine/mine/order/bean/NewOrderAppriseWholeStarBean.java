/*
 * Holds one star option as an int number plus caption and description text. Unlike
 * NewOrderAppriseOtherItemStarBean it has no tag list, and its accessors read and write the fields
 * directly.
 */
package com.selvovel.homemine.mine.order.bean;

public class NewOrderAppriseWholeStarBean {

    public int star_num;
    public String star_text;
    public String star_desc;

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

    public String getStar_desc() {
        return star_desc;
    }

    public void setStar_desc(String star_desc) {
        this.star_desc = star_desc;
    }
}

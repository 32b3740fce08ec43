/*
 * Holds an adviser's profile as plain values: picture, description, name, shop address, sales and
 * comment figures, and a list of label strings. Every field is public and also has a getter and
 * setter, so callers can use either. The counts and the score are Strings, so callers get them as
 * text and must parse them before doing any arithmetic.
 */
package com.solrino.commonbusiness.reservation.bean;

import java.util.List;

public class AdviserInfoDataBean {
    public String seller_pic;
    public String seller_desc;
    public String seller_name;
    public String shop_address;
    public String sale_count;
    public String comment_score;
    public String comment_count;

    /**
     * Stays null until it is set, and no default empty list is created, so callers iterating the
     * labels need a null check.
     */
    public List<String> label;

    public String getSeller_pic() {
        return seller_pic;
    }

    public void setSeller_pic(String seller_pic) {
        this.seller_pic = seller_pic;
    }

    public String getSeller_desc() {
        return seller_desc;
    }

    public void setSeller_desc(String seller_desc) {
        this.seller_desc = seller_desc;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}

/*
 * Serializable holder of a current year and price, plus values one, two and three years after, all
 * kept as strings and passed through plain accessors.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;

/**
 * CarEvaluateBean's hangqing field imports a QuotationBean from another package, so editing this
 * class does not change that field's type.
 */
public class QuotationBean implements Serializable{
    /**
     * No parsing happens here; any numeric meaning is left to callers.
     */
    private String current_year;
    private String current_price;
    private String one_year_after;
    private String two_year_after;
    private String three_year_after;

    public String getCurrent_year() {
        return current_year;
    }

    public void setCurrent_year(String current_year) {
        this.current_year = current_year;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOne_year_after() {
        return one_year_after;
    }

    public void setOne_year_after(String one_year_after) {
        this.one_year_after = one_year_after;
    }

    public String getTwo_year_after() {
        return two_year_after;
    }

    public void setTwo_year_after(String two_year_after) {
        this.two_year_after = two_year_after;
    }

    public String getThree_year_after() {
        return three_year_after;
    }

    public void setThree_year_after(String three_year_after) {
        this.three_year_after = three_year_after;
    }
}

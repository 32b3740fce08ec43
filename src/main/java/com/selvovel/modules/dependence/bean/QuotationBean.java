/*
 * Holds a price quotation: a current year, a current price and prices one, two and three years
 * later. Every value is kept as a string exactly as it was set, with no parsing or checks.
 * Implementing Serializable lets a whole instance be written and restored with Java object
 * serialization.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class QuotationBean implements Serializable {
    /**
     * The fields are public, so callers may bypass the getters and setters, which only read and
     * assign; null stays null.
     */
    public String current_year ;//当前年份
    public String current_price ;//当前裸车价格
    public String one_year_after ;//一年价格
    public String two_year_after ;//两年价格
    public String three_year_after ;//三年价格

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

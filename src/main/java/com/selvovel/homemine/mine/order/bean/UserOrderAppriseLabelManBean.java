/*
 * Describes one label in the man list with the same three text fields as
 * UserOrderAppriseLabelCarBean, and the star likewise needs parsing before any numeric use.
 */
package com.selvovel.homemine.mine.order.bean;

public class UserOrderAppriseLabelManBean {
    public String label_star;
    public String label_name;
    public String label_describe;

    public String getLabel_star() {
        return label_star;
    }

    public void setLabel_star(String label_star) {
        this.label_star = label_star;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getLabel_describe() {
        return label_describe;
    }

    public void setLabel_describe(String label_describe) {
        this.label_describe = label_describe;
    }
}

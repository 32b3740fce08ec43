/*
 * Holds one car label entry as three Strings: a star value, a name and a description, each null
 * until its setter runs.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

public class UserOrderAppriseLabelCarBean {
    /**
     * Kept as text, so numeric use needs parsing and a check for null or non-numeric values.
     */
    private String label_star;
    private String label_name;
    private String label_describe;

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

/*
 * Holds eight text values of one rating record in parallel car_ and man_ pairs: star number,
 * evaluation, label and label description. Each value can be reached as a public field or through
 * its getter and setter.
 */
package com.selvovel.homemine.mine.order.bean;

public class EvaluateDataBean {
    /**
     * Star numbers are kept as String, so a caller that compares or adds them has to parse them
     * first. A field that was never set stays null.
     */
    public String car_star_num;
    public String man_star_num;
    public String car_evaluate;
    public String man_evaluate;
    public String car_label;
    public String man_label;
    public String car_label_desc;
    public String man_label_desc;

    /**
     * Each accessor reads or writes its field with no conversion or check, so a null or empty
     * value passes through unchanged.
     */
    public String getCar_star_num() {
        return car_star_num;
    }

    public void setCar_star_num(String car_star_num) {
        this.car_star_num = car_star_num;
    }

    public String getMan_star_num() {
        return man_star_num;
    }

    public void setMan_star_num(String man_star_num) {
        this.man_star_num = man_star_num;
    }

    public String getCar_evaluate() {
        return car_evaluate;
    }

    public void setCar_evaluate(String car_evaluate) {
        this.car_evaluate = car_evaluate;
    }

    public String getMan_evaluate() {
        return man_evaluate;
    }

    public void setMan_evaluate(String man_evaluate) {
        this.man_evaluate = man_evaluate;
    }

    public String getCar_label() {
        return car_label;
    }

    public void setCar_label(String car_label) {
        this.car_label = car_label;
    }

    public String getMan_label() {
        return man_label;
    }

    public void setMan_label(String man_label) {
        this.man_label = man_label;
    }

    public String getCar_label_desc() {
        return car_label_desc;
    }

    public void setCar_label_desc(String car_label_desc) {
        this.car_label_desc = car_label_desc;
    }

    public String getMan_label_desc() {
        return man_label_desc;
    }

    public void setMan_label_desc(String man_label_desc) {
        this.man_label_desc = man_label_desc;
    }
}

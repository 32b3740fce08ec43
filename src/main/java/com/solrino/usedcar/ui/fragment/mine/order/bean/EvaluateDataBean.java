/*
 * Holds two parallel sets of evaluation values, one under car_ names and one under man_ names.
 * Each set has a star count, evaluation text, a label and a label description. Every value is a
 * String that starts as null and changes only through its setter, so callers must parse star
 * counts themselves and check for null.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

public class EvaluateDataBean {
    /**
     * Star count kept as text, so a value such as "4" must be parsed before any arithmetic, and it
     * may hold anything the setter was given.
     */
    private String car_star_num;
    private String man_star_num;
    private String car_evaluate;
    private String man_evaluate;
    private String car_label;
    private String man_label;
    private String car_label_desc;
    private String man_label_desc;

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

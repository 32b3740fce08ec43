/*
 * Holds an inspector's profile and tallies: id, name, city, level, avatar, pass and refuse counts
 * and a total-count text, all kept as strings. Only refuse_nums has a setter, so it is the one
 * value callers can replace through a method. The counts need parsing before any arithmetic.
 */
package com.selvovel.u2market.bean;

public class CheckerInfoBean {
    public String head_img;
    public String total_nums_text;
    public String city_name;
    public String inspector_id;
    public String inspector_name;
    public String refuse_nums;
    public String level_name;
    public String pass_nums;

    public String getInspector_id() {
        return inspector_id;
    }

    public String getInspector_name() {
        return inspector_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getPass_nums() {
        return pass_nums;
    }

    public String getRefuse_nums() {
        return refuse_nums;
    }

    public String getTotal_nums_text() {
        return total_nums_text;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setRefuse_nums(String refuse_nums) {
        this.refuse_nums = refuse_nums;
    }

}

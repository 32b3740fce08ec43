/*
 * Holds inspector_id, inspector_name, city_name, level_name, pass and refuse counts,
 * total_nums_text and head_img, all as strings read through getters.
 */
package com.selvovel.modules.bean;

public class CheckerInfoBean {
    private String inspector_id;
    private String inspector_name;
    private String city_name;
    private String level_name;
    private String pass_nums;
    private String refuse_nums;//拒绝个数
    private String total_nums_text;
    private String head_img;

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

    /**
     * The counts are strings, not numbers, so a caller must parse them before doing arithmetic and
     * must expect null for any field never set.
     */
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

    /**
     * refuse_nums is the one field that a method can change after creation.
     */
    public void setRefuse_nums(String refuse_nums) {
        this.refuse_nums = refuse_nums;
    }
}

/*
 * Carries one record as fifteen String fields, each public with a matching getter and setter. The
 * class does no parsing, checking or defaulting, so every field starts as null and holds exactly
 * what was assigned. Values such as flags, times and URLs are all kept as text.
 */
package com.selvovel.homemine.home.bean;

public class MyCarBean {
    public String order_id;
    public String mobile;
    public String tele_customer_service;
    public String tips_customer_service;
    public String carid;
    public String order_code_store;
    /**
     * Held as a String rather than a boolean, so callers must compare its text themselves and
     * handle null.
     */
    public String is_jump_h5;
    public String h5_detail_url;
    /**
     * Kept as raw text; any parsing or formatting of this time has to happen outside this class.
     */
    public String success_time;
    public String status_desc;
    public String order_detail;
    /**
     * Field names are used as they stand, so renaming a public field changes any name-based or
     * reflection-based mapping that relies on it.
     */
    public String v1010_status_text;
    public String v1010_progress_text;
    /**
     * Plain String with no URL or format check.
     */
    public String car_pic;

    /**
     * Stored separately from order_code_store; the class keeps no link or consistency rule between
     * the two codes.
     */
    public String order_code;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTele_customer_service() {
        return tele_customer_service;
    }

    public String getTips_customer_service() {
        return tips_customer_service;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getOrder_code_store() {
        return order_code_store;
    }

    public void setOrder_code_store(String order_code_store) {
        this.order_code_store = order_code_store;
    }

    /**
     * These two setters sit apart from their getters but behave like the rest, doing a plain
     * assignment with no checks.
     */
    public void setTips_customer_service(String tips_customer_service) {
        this.tips_customer_service = tips_customer_service;
    }

    public void setTele_customer_service(String tele_customer_service) {
        this.tele_customer_service = tele_customer_service;
    }

    public String getIs_jump_h5() {
        return is_jump_h5;
    }

    public void setIs_jump_h5(String is_jump_h5) {
        this.is_jump_h5 = is_jump_h5;
    }

    public String getH5_detail_url() {
        return h5_detail_url;
    }

    public void setH5_detail_url(String h5_detail_url) {
        this.h5_detail_url = h5_detail_url;
    }

    public String getSuccess_time() {
        return success_time;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public String getV1010_status_text() {
        return v1010_status_text;
    }

    public void setV1010_status_text(String v1010_status_text) {
        this.v1010_status_text = v1010_status_text;
    }

    public String getV1010_progress_text() {
        return v1010_progress_text;
    }

    public void setV1010_progress_text(String v1010_progress_text) {
        this.v1010_progress_text = v1010_progress_text;
    }

    public String getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

}

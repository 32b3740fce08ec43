/*
 * A plain holder with public fields and getters only. Every flag, including is_zg and t1 to t4, is
 * kept as a string as delivered, so the code reading a flag decides which value counts as on.
 * zg_detail can be null, so readers must check it before use.
 */
package com.selvovel.homemine.mine.mybuycar.bean;

/**
 * One bought car of the "my car" list (customer/get_mycar): t1..t4 switch the returnable, insurance, extended-warranty and warranty rows whose texts are text1..text4; is_zg entries carry zg_detail.
 */
public class CustomerPurchaseCar {
    public String carid;
    public String desc;
    public String vin;
    public String logo;
    public String pay_time;
    public String is_half;
    public String is_show;
    /**
     * Kept as text, so compare it as a string, not as a boolean.
     */
    public String is_zg;
    public String taskstatus;
    /**
     * Each tN pairs by number with textN, and the two must be read together to show one row.
     */
    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public CustomerPurchaseZgInfo zg_detail;

    public String getCarid() {
        return carid;
    }

    public String getDesc() {
        return desc;
    }

    public String getVin() {
        return vin;
    }

    public String getLogo() {
        return logo;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getIs_half() {
        return is_half;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getIs_zg() {
        return is_zg;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public CustomerPurchaseZgInfo getZg_detail() {
        return zg_detail;
    }
}

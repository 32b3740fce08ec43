/*
 * Holds coupon and activity values, all as strings: price fields, a batch id, an ownership flag, a
 * participant count, a text line, an end time and an activity id, each with a plain getter and
 * setter.
 */
package com.selvovel.commonmodules.bean;

public class CouponData {
    /**
     * Every value, numbers included, is a String, so counts and prices must be parsed by the
     * caller; a non-numeric value would fail there, not here.
     */
    public String qh_price;
    // coupon_batch_id	string	优惠券批次id
    public String coupon_batch_id;
    // coupon_price : 100
    public String coupon_price;
    // is_have : 0
    public String is_have;
    // participate_num : 6
    public String participate_num;
    // jr_qg_rext : 您手气好，前6位可领取
    public String jr_qg_rext;
    // end_time : 2018-08-28 17:49:51 结束时间点
    // active_id : 375
    public String end_time;
    public String active_id;

    public String getQh_price() {
        return qh_price;
    }

    public void setQh_price(String qh_price) {
        this.qh_price = qh_price;
    }

    public String getCoupon_batch_id() {
        return coupon_batch_id;
    }

    public void setCoupon_batch_id(String coupon_batch_id) {
        this.coupon_batch_id = coupon_batch_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getIs_have() {
        return is_have;
    }

    public void setIs_have(String is_have) {
        this.is_have = is_have;
    }

    public String getParticipate_num() {
        return participate_num;
    }

    public void setParticipate_num(String participate_num) {
        this.participate_num = participate_num;
    }

    public String getJr_qg_rext() {
        return jr_qg_rext;
    }

    public void setJr_qg_rext(String jr_qg_rext) {
        this.jr_qg_rext = jr_qg_rext;
    }

    /**
     * end_time is a plain string; no date parsing or time-zone handling happens in this class.
     */
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }
}

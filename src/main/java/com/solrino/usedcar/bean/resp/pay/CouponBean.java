/*
 * Holds one coupon price as a string, such as "99", so convert it before using it as a number.
 */
package com.solrino.usedcar.bean.resp.pay;

/**
 * 优惠券bean
 */
public class CouponBean {

    /**
     * coupon_price : 99
     */


    private String coupon_price;

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }
}

/*
 * Records one order's state: an int status code, described in the table below, plus order id,
 * name, serial, remaining days, pay time, three prices and a coupon id, all strings. The class
 * only stores them and computes no price from another, so final_price is not checked against
 * normal_price minus coupon_price here. order_status is a primitive int defaulting to 0, so a
 * fresh object already reads as status 0 from the table. toString prints all ten fields.
 */
package com.solrino.usedcar.bean.resp.pay;

public class PayTopOrderStatus {

    /**
     *
     * status 当前的状态:
     * -2:创建订单失败
     * -1:订单创建完后，保存图片失败或无图片
     * 0:拼接的支付url失败或未中断过程中闪退
     * 1:用户取消支付或支付界面中断过程中闪退
     * 2:支付失败或支付返回前中断的
     * 3:支付成功或支付返回前中断的，且刷新auth成功
     * 4:支付返回前中断的，且刷新auth失败
     */

    private int order_status;
    /**
     * order_id and order_sn are separate strings, and nothing here ties one to the other.
     */
    private String order_id;
    private String order_name;
    private String order_sn;
    /**
     * left_days is a string, so it must be parsed before counting down or comparing.
     */
    private String left_days;
    private String paytime;
    /**
     * Prices stay strings; parse them, for example with BigDecimal, before adding or subtracting
     * amounts.
     */
    private String final_price;
    private String coupon_id;//优惠券id
    private String coupon_price;//优惠券价格
    private String normal_price;//原价

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getLeft_days() {
        return left_days;
    }

    public void setLeft_days(String left_days) {
        this.left_days = left_days;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    @Override
    public String toString() {
        return "PayTopOrderStatus [order_status=" + order_status
                + ", order_id=" + order_id + ", order_name=" + order_name
                + ", order_sn=" + order_sn + ", left_days=" + left_days
                + ", paytime=" + paytime + ", final_price=" + final_price
                + ", normal_price=" + normal_price + ", coupon_id=" + coupon_id
                + ", coupon_price=" + coupon_price + "]";
    }


}

/*
 * Holds the details of a single maintenance order: car and brand data, payment and refund status,
 * price, creation time, and a nested MaintenanceBtw object. Fields are public and mirrored by
 * accessors that only store and return values. getId and setId act as a second name for maintenid.
 * toString prints a subset of the fields for logging.
 */
package com.selvovel.homemine.mine.maintenance.bean;

public class MaintenanceResult {
    /**
     * mobile_type is a String here, so the new-car and used-car values must be compared as the
     * text "0" and "1", not as ints.
     */
    public String mobile_type;//	String	否	0 新车 1表示二手车
    public String mobile;//	String		客服电话
    public String real_carid;//	String	否	接口返回的车型id
    public String carname;//	String		车型名称
    public String carid;//	String	否	车型id
    public String maintenid;//	String		保养商品id
    public String pic;//	String		图片地址
    public String brandid;//	String	否	品牌id
    public String seriesid;//	String	否	系列id
    public String seriesname;//	String	否	车系
    public String orderid;//	String	否	订单id
    public String brandname;//	String		品牌名称
    public MaintenanceBtw btw;
    /**
     * One int covers both the payment codes 0, 1, 2 and the refund codes 10, 20, 30, so the value
     * alone tells the phase; for example, 20 can only mean a refund state and never a payment
     * state.
     */
    public int order_status;// 支付状态0未支付，1已支付，2支付失败 退款状态 10-未退款 20-退款中 30-已退款
    /**
     * status uses its own scale of 0, 5 and 10, separate from the refund codes in order_status, so
     * the two fields cannot be swapped for each other.
     */
    public int status;//0=正常状态 5=退款中 10=已退款
    public String pay_price;//	String		支付金额
    public String createtime;//	String		下单时间

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getMaintenid() {
        return maintenid;
    }

    public void setMaintenid(String maintenid) {
        this.maintenid = maintenid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * getId reads maintenid, so getId and getMaintenid always return the same value.
     */
    public String getId() {
        return maintenid;
    }

    /**
     * setId writes maintenid, so when setId and setMaintenid are both called, only the value from
     * the later call remains.
     */
    public void setId(String maintenid) {
        this.maintenid = maintenid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public MaintenanceBtw getBtw() {
        return btw;
    }

    public void setBtw(MaintenanceBtw btw) {
        this.btw = btw;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getReal_carid() {
        return real_carid;
    }

    public void setReal_carid(String real_carid) {
        this.real_carid = real_carid;
    }

    @Override
    public String toString() {
        // mobile_type, mobile, real_carid, carname and carid are left out; btw is printed through
        // its own toString, and a null btw prints as "null".
        return "MaintenanceResult [maintenid=" + maintenid + ", brandname=" + brandname + ", btw=" + btw + ", order_status=" + order_status + ", status=" + status + ", pay_price=" + pay_price + ", createtime=" + createtime + ", pic=" + pic + ", brandid=" + brandid + ", seriesid=" + seriesid + ", seriesname=" + seriesname + ", orderid=" + orderid + "]";
    }
}

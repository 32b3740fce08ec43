/*
 * Carries the result for one maintenance order: the contact phone and its type, car and brand ids
 * and names, a nested MaintenanceBtw object, two status codes, the paid price and the creation
 * time. Values are only stored and returned by accessors, with no checks. getId and setId work on
 * the same maintenid field as getMaintenid and setMaintenid, so one order id can be reached under
 * both names.
 */
package com.solrino.usedcar.bean.resp.maintenance;

public class MaintenanceResult {
    //"mobile_type": 1:人工,2:机器
    private String mobile_type;
    //"mobile": "手机号"
    private String mobile;
    //"carid": "车id",
    private String carid;
    private String orderid;
    // "maintenid":"维保订单id",
    private String maintenid;
    // "brandname":"品牌名",
    private String brandname;
    /**
     * btw is null until setBtw is called; toString embeds it through its own toString, or as null.
     */
    private MaintenanceBtw btw;
    // 0未下定 1已下定(电商下单) 2下定未下单(检测结果) 3已完成/已付款(电商付款)
    private int order_status;
    //订单状态：1进行中，2退审中，3钓源，4流失，6逾期流失，'5其他'
    private int status;
    // "pay_price": "实付款 小数点 保留一位",
    private String pay_price;
    private String createtime;
    private String pic;
    private String brandid;
    private String seriesid;
    private String seriesname;
    private String carname;
    /**
     * real_carid sits beside carid as a separate string; nothing here links the two or checks one
     * against the other.
     */
    private String real_carid;

    /**
     * mobile_type is a String here, so the values 1 and 2 from the field comment arrive as "1" and
     * "2" and must be compared with equals.
     */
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
     * Alias for maintenid: if both setters run, the last one wins. For example, setMaintenid("a")
     * followed by setId("b") leaves getMaintenid() returning "b".
     */
    public String getId() {
        return maintenid;
    }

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

    /**
     * order_status is a primitive int, so when it is never set it reads as 0, which the field
     * comment's scale maps to not yet reserved.
     */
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

    /**
     * Prints maintenid, brand and series fields, btw, both status codes, pay_price, createtime,
     * pic and orderid; mobile_type, mobile, carid, carname and real_carid are not included.
     */
    @Override
    public String toString() {
        return "MaintenanceResult [maintenid=" + maintenid
                + ", brandname=" + brandname + ", btw=" + btw
                + ", order_status=" + order_status + ", status=" + status
                + ", pay_price=" + pay_price
                + ", createtime=" + createtime + ", pic=" + pic
                + ", brandid=" + brandid + ", seriesid=" + seriesid
                + ", seriesname=" + seriesname + ", orderid=" + orderid
                + "]";
    }
}

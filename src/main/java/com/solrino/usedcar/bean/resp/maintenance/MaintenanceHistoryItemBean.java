/*
 * Describes one maintenance order in the list that MaintenanceHistoryBean carries: order ids, car
 * and brand details, price strings, status codes and links. Every field is private and reached
 * only through its own getter and setter, with no checks or derived values. toString joins most
 * fields into one line for logging. The field names follow the quoted keys in the comments beside
 * them.
 */
package com.solrino.usedcar.bean.resp.maintenance;

public class MaintenanceHistoryItemBean {
    //"maintenid": "维保订单id",
    private String maintenid;
    //"h5_detail_url": "维修记录详情"
    private String h5_detail_url;
    //"mobile_type": 1:人工,2:机器
    private int mobile_type;
    //status: 订单的维修状态
    private int status;
    // order_status: 订单进度状态
    private int order_status;
    // mobile: "手机号"
    private String mobile;
    // is_show_ask_price 状态==3时 已完成 已付款的订单 不管在哪个阶段有任何的报价  都可以咨询询价师
    private String is_show_ask_price;
    //text 状态==3时 已完成 已付款的订单 的维修项目
    private String text;
    /**
     * brand_image, seriename, modename and car_pic have no key comment and no logic here;
     * seriename and modename keep that spelling in their accessor names, getSeriename and
     * getModename.
     */
    private String brand_image;
    private String seriename;
    private String modename;
    private String car_pic;
    // "pay_price": "实付款 小数点 保留一位",
    private String pay_price;
    // "redid": "红包id",
    private String redid;
    // "old_pay": "原价 小数点 保留一位"
    private String old_pay;
    // "red_price": "红包价格 小数点 保留一位"
    private String red_price;
    //"updatetime": "上次更新时间"
    private String updatetime;
    // "brandname":"品牌名",
    private String brandname;
    // "carname":"车型以及车名",
    private String carname;
    /**
     * The ids are kept as String, so compare them with equals rather than ==.
     */
    private String carid;
    private String pic;
    private String orderid;
    private String brandid;
    private String seriesid;

    /**
     * free_text has no key comment, and nothing here ties it to is_free, so setting one never
     * changes the other.
     */
    private String free_text;

    public String getFree_text() {
        return free_text;
    }

    public void setFree_text(String free_text) {
        this.free_text = free_text;
    }

    //是否是0元免费订单
    private int is_free;

    /**
     * is_free is a primitive int, so an order whose data never set it reads as 0; nothing here
     * gives a meaning to any value beyond marking a free order.
     */
    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getRedid() {
        return redid;
    }

    public void setRedid(String redid) {
        this.redid = redid;
    }

    public String getOld_pay() {
        return old_pay;
    }

    public void setOld_pay(String old_pay) {
        this.old_pay = old_pay;
    }

    public String getRed_price() {
        return red_price;
    }

    public void setRed_price(String red_price) {
        this.red_price = red_price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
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

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    /**
     * order_status and status are separate int codes; both default to 0 when unset, so a 0 cannot
     * be told apart from a missing value.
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

    /**
     * pay_price, old_pay and red_price are strings with one decimal, such as "9.5", and no getter
     * converts them, so parse them before any arithmetic.
     */
    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getMaintenid() {
        return maintenid;
    }

    public void setMaintenid(String maintenid) {
        this.maintenid = maintenid;
    }

    public String getH5_detail_url() {
        return h5_detail_url;
    }

    public void setH5_detail_url(String h5_detail_url) {
        this.h5_detail_url = h5_detail_url;
    }


    /**
     * mobile_type is an int here, 1 or 2 per the field comment, while MaintenanceResult keeps the
     * same key as a String, so the two classes need different comparisons.
     */
    public int getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(int mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * is_show_ask_price is a String flag, not a boolean, so callers compare its text; it is null
     * when never set.
     */
    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public void setBrand_image(String brand_image) {
        this.brand_image = brand_image;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    /**
     * Prints the ids, prices, status codes, links, phone and car fields under the label shown;
     * free_text, is_free and carname do not appear.
     */
    @Override
    public String toString() {
        return "MaintenanceHistoryBean [maintenid=" + maintenid
                + ", brandname=" + brandname + ", order_status=" + order_status
                + ", status=" + status + ", pay_price=" + pay_price
                + ", updatetime=" + updatetime + ", carid=" + carid
                + ", orderid=" + orderid +", brandid=" + brandid
                + ", seriesid=" + seriesid +", pic=" + pic +", redid=" + redid
                + ", old_pay=" + old_pay +", red_price=" + red_price +", h5_detail_url=" + h5_detail_url
                + ", mobile_type=" + mobile_type +", mobile=" + mobile +", is_show_ask_price=" + is_show_ask_price
                + ", text=" + text +", brand_image=" + brand_image +", seriename=" + seriename +", modename=" + modename
                + ", car_pic=" + car_pic +"]";
    }
}

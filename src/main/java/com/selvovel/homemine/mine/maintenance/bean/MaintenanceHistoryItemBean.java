/*
 * Carries one maintenance-order row for the history list: car identity, brand and series, order
 * and refund status, price figures, links and contact data. All of these are public fields
 * mirrored by getters and setters that store and return values without checks or conversion.
 * Prices arrive as strings and the flags mix int and String types, so callers must parse or
 * compare each field by its declared type. toString prints most fields for logging.
 */
package com.selvovel.homemine.mine.maintenance.bean;

public class MaintenanceHistoryItemBean {
    public String free_text;//	String 	免费服务描述
    /**
     * is_free is an int, so test it numerically against 1; the is_show_ask_price flag further down
     * is a String and needs a text comparison instead.
     */
    public int is_free;//	int 	是否是免费保养 1=是 0=否
    public String redid;//	String 	使用的红包id
    /**
     * old_pay, red_price and pay_price are strings, so any arithmetic, such as taking red_price
     * off old_pay, must parse them first, and a null or non-numeric value makes that parse fail.
     */
    public String old_pay;//	String 	应付金额
    public String red_price;//	String 	红包金额
    public String pic;//	String 	汽车图片
    public String brandid;//	String 	品牌id
    public String seriesid;//	String 	车系id
    public String carname;//	String 	车型名称
    public String carid;//	String 	车型id
    public String maintenid;
    public String orderid;
    public String brandname;
    /**
     * order_status and status are two separate int codes that this class gives no meaning to; left
     * unset, both default to 0.
     */
    public int order_status;
    public int status;
    public String pay_price;
    /**
     * updatetime is kept as an unparsed string in whatever format the source supplies.
     */
    public String updatetime;
    public String h5_detail_url;
    /**
     * mobile_type is an int here, while the field with the same name on MaintenanceResult is a
     * String, so copying between the two beans needs a conversion.
     */
    public int mobile_type;
    public String mobile;
    /**
     * is_show_ask_price is a String rather than an int, so checks against it compare text, and a
     * missing value stays null rather than 0.
     */
    public String is_show_ask_price;
    public String text;
    public String brand_image;
    public String seriename;
    public String modename;
    public String car_pic;

    public String getFree_text() {
        return free_text;
    }

    public void setFree_text(String free_text) {
        this.free_text = free_text;
    }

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

    @Override
    public String toString() {
        // Output starts with the text MaintenanceHistoryBean and lists most fields; free_text,
        // is_free and carname are not included, so logs built from it will not show them.
        return "MaintenanceHistoryBean [maintenid=" + maintenid + ", brandname=" + brandname + ", order_status=" + order_status + ", status=" + status + ", pay_price=" + pay_price + ", updatetime=" + updatetime + ", carid=" + carid + ", orderid=" + orderid + ", brandid=" + brandid + ", seriesid=" + seriesid + ", pic=" + pic + ", redid=" + redid + ", old_pay=" + old_pay + ", red_price=" + red_price + ", h5_detail_url=" + h5_detail_url + ", mobile_type=" + mobile_type + ", mobile=" + mobile + ", is_show_ask_price=" + is_show_ask_price + ", text=" + text+ ", brand_image=" + brand_image + ", seriename=" + seriename + ", modename=" + modename + ", car_pic=" + car_pic+ "]";
    }
}

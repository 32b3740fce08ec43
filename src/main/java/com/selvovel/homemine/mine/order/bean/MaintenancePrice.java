/*
 * Carries one maintenance price result: car and brand text, price and id strings, status and
 * review text, and integer codes whose meanings are listed beside them. Fields are public and also
 * wrapped by plain getters and setters that neither validate nor convert, so a code outside its
 * listed set is stored as given. toString builds a one-line dump of most fields for logging.
 */
package com.selvovel.homemine.mine.order.bean;

/**
 * 维保消息返回
 *
 */

public class MaintenancePrice {
    public String carname;//车系名称
    public String pay_price;//维保价格
    public String maintenid;//维保id
    public String brandname;//车品牌
    public String status;//结算状态
    public String check_tips;//审核提示
    /**
     * An int that was never set reads 0, which is none of the listed payment codes 1 to 6.
     */
    public int order_status;//1:微信支付 2:支付宝 3:现金 4:POS 5:银行卡转账 6:运营补单
    public String h5_detail_url;//h5详情的url
    public String text;//显示文案页面展示
    /**
     * 服务检查状态: -1无服务, 0:待上传报告 1:检测中 2:待确认 3:已关闭
     */
    public int check_status;

    /**
     * If never set this reads 0, which is neither 1 nor 2. free_num is text, so a count must be
     * parsed before any arithmetic.
     */
    public int is_free;//1 代表免费  2正常价格
    public String free_num;//次数
    public String free_text;//文案
    /**
     * The int default of 0 equals the no-popup code, so an object never given this value reads as
     * no popup.
     */
    public int is_popup_window;//是否弹售后说明弹窗：0-不弹出，1-弹出
    public String popup_window_text;//弹窗文案

    public int getIs_popup_window() {
        return is_popup_window;
    }

    public void setIs_popup_window(int is_popup_window) {
        this.is_popup_window = is_popup_window;
    }

    public String getPopup_window_text() {
        return popup_window_text;
    }

    public void setPopup_window_text(String popup_window_text) {
        this.popup_window_text = popup_window_text;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getFree_num() {
        return free_num;
    }

    public void setFree_num(String free_num) {
        this.free_num = free_num;
    }

    public String getFree_text() {
        return free_text;
    }

    public void setFree_text(String free_text) {
        this.free_text = free_text;
    }

    public String getCheck_tips() {
        return check_tips;
    }

    public void setCheck_tips(String check_tips) {
        this.check_tips = check_tips;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaintenid() {
        return maintenid;
    }

    public void setMaintenid(String maintenid) {
        this.maintenid = maintenid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getH5_detail_url() {
        return h5_detail_url;
    }

    public void setH5_detail_url(String h5_detail_url) {
        this.h5_detail_url = h5_detail_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * If never set this reads 0, which equals the first listed code rather than -1, so an object
     * that was never filled cannot be told apart from one whose value really is 0.
     */
    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    /**
     * Joins ten fields, carname through check_status, in declaration order, and a null string
     * prints as "null", e.g. "MaintenancePrice [carname=null, ...". The free-service and popup
     * fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "MaintenancePrice [carname=" + carname + ", pay_price=" + pay_price + ", maintenid=" + maintenid + ", brandname=" + brandname + ", status="
                + status + ", check_tips=" + check_tips + ", order_status=" + order_status + ", h5_detail_url=" + h5_detail_url + ", text=" + text
                + ", check_status=" + check_status + "]";
    }

}

/*
 * Holds four strings from a maintenance submit: order status, brand name, maintenance id and pay
 * price. order_status is text, so test it with "1".equals(order_status); a null status fails that
 * test the same way "0" does.
 */
package com.solrino.usedcar.bean.resp.maintenance;

/**
 * 提交保养单次返回内容
 */
public class MaintenanceInfoSubmit {

    /**
     * order_status : 0         order_status:是否可支付状态 1：可以支付 0：不支持支付
     * brandname : 博越
     * pay_price : 0.01
     */

    private String order_status;
    private String brandname;
    private String maintenid;
    /**
     * A decimal string such as "0.01"; parse it before any arithmetic, for example with new
     * BigDecimal("0.01"), to avoid float rounding.
     */
    private String pay_price;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getMaintenid() {
        return maintenid;
    }

    public void setMaintenid(String maintenid) {
        this.maintenid = maintenid;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }
}

/*
 * Holds an open flag plus a service URL, two wxpay_ values and a description; all fields except
 * is_open are text. is_open is an int that reads 0 until set and is not limited to 0 or 1, while
 * the strings start null.
 */
package com.selvovel.homemine.user.bean;

public class UxinMaintenanceService {
    public int is_open;
    public String service_url;
    public String wxpay_url;
    public String wxpay_return;
    public String desc;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public String getWxpay_url() {
        return wxpay_url;
    }

    public void setWxpay_url(String wxpay_url) {
        this.wxpay_url = wxpay_url;
    }

    public String getWxpay_return() {
        return wxpay_return;
    }

    public void setWxpay_return(String wxpay_return) {
        this.wxpay_return = wxpay_return;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

/*
 * Holds maintenance service settings: a description, an is_open flag kept as a String, a service
 * URL and two WeChat Pay strings. All are public fields with plain accessors.
 */
package com.selvovel.homemine.mine.maintenance.bean;

public class MaintenanceServiceInfo {
    public String desc;
    /**
     * is_open is a String flag, so callers compare its text and must handle null when the value is
     * absent.
     */
    public String is_open;
    public String service_url;
    public String wxpay_url;
    public String wxpay_return;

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

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    @Override
    public String toString() {
        // Only desc, is_open and service_url are printed; wxpay_url and wxpay_return do not appear
        // in the output.
        return "MaintenanceServiceInfo{" +
                "desc='" + desc + '\'' +
                ", is_open='" + is_open + '\'' +
                ", service_url='" + service_url + '\'' +
                '}';
    }

    public String getWxpay_url() {
        return wxpay_url;
    }

    public void setWxpay_url(String wxpay_url) {
        this.wxpay_url = wxpay_url;
    }
}

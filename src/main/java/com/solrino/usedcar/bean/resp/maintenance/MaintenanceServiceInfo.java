/*
 * Holds maintenance service-center settings: a benefit description, a display flag, a service URL
 * and two wxpay strings, each with plain accessors and no checks.
 */
package com.solrino.usedcar.bean.resp.maintenance;

/**
 * 维保服务 服务中心
 *
 */

public class MaintenanceServiceInfo {

    /**
     * 权益描述
     */
    private String desc;

    /**
     * 是否显示
     */
    private String is_open;

    private String service_url;
    private String wxpay_url;
    private String wxpay_return;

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

    /**
     * is_open is a String, not a boolean, so callers compare its text; it is null when unset.
     */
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

    /**
     * Prints desc, is_open and service_url only; wxpay_url and wxpay_return are not included.
     */
    @Override
    public String toString() {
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

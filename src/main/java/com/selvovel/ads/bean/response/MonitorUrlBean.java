/*
 * Holds one monitoring entry: an impression tracking URL, a click tracking URL and a replacement
 * type. Unlike the other beans shown, it is not Serializable and has no JSON toString.
 */
package com.selvovel.ads.bean.response;

public class MonitorUrlBean {
    private String v_url;//展示监测链接
    private String c_url;//点击监测链接
    private int replace_type; // 替换类型
    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public String getC_url() {
        return c_url;
    }

    public void setC_url(String c_url) {
        this.c_url = c_url;
    }

    public int getReplace_type() {
        return replace_type;
    }

    public void setReplace_type(int replace_type) {
        this.replace_type = replace_type;
    }
}

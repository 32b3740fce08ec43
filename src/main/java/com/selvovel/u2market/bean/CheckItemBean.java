/*
 * One check entry holding a title, description, value, an integer status and a text detection
 * status, each read through a getter.
 */
package com.selvovel.u2market.bean;

public class CheckItemBean {
    public String title;
    public String desc_str;
    public String val;
    public int status;
    public String show_jc_status; //检测状态 N  待检测，D 已检测，Y 不做检测

    public String getTitle() {
        return title;
    }

    public String getDesc_str() {
        return desc_str;
    }

    public String getVal() {
        return val;
    }

    public int getStatus() {
        return status;
    }

    public String getShow_jc_status() {
        return show_jc_status;
    }
}

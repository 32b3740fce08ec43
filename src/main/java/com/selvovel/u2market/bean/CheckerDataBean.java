/*
 * Read-only record of one inspection entry: title, description, name, status, picture and date as
 * strings, plus a numeric id, exposed through getters. With no setters and no constructor logic,
 * values arrive only through the public fields.
 */
package com.selvovel.u2market.bean;

public class CheckerDataBean {
    public String jiance_title;
    public String jiance_describe;
    public String jiance_name;
    public String jiance_status;
    public String jiance_pic;
    public String jiance_date;
    public int jiance_id;

    public String getJiance_date() {
        return jiance_date;
    }

    public String getJiance_describe() {
        return jiance_describe;
    }

    public String getJiance_name() {
        return jiance_name;
    }

    public String getJiance_pic() {
        return jiance_pic;
    }

    public String getJiance_status() {
        return jiance_status;
    }

    public String getJiance_title() {
        return jiance_title;
    }

    public int getJiance_id() {
        return jiance_id;
    }
}

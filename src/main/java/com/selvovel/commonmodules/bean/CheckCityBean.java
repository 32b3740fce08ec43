/*
 * Single-field holder for a tip text string with a plain getter and setter.
 */
package com.selvovel.commonmodules.bean;

public class CheckCityBean {
    public String tip_text;

    public String getTip_text() {
        return tip_text;
    }

    public void setTip_text(String tip_text) {
        this.tip_text = tip_text;
    }
}

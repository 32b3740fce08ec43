/*
 * Holds two totals, gz_total and zx_total, as strings, each with a plain getter and setter that do
 * no validation or conversion.
 */
package com.selvovel.details.bean;

/**
 * Description 关注数和咨询数
 */
public class FocusConsultingBean {
    private String gz_total; //关注总数
    private String zx_total; //咨询总数

    public String getGz_total() {
        return gz_total;
    }

    public void setGz_total(String gz_total) {
        this.gz_total = gz_total;
    }

    public String getZx_total() {
        return zx_total;
    }

    public void setZx_total(String zx_total) {
        this.zx_total = zx_total;
    }
}

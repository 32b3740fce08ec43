/*
 * Holds one string flag, so compare it with "1" or "0" as text; it is never parsed to a number.
 */
package com.solrino.usedcar.bean.resp.home_view;

/**
 * 当前城市是否支持以旧换新
 */
public class CityConvertBean {

    /**
     * isbxcity : 0
     */

    private String isbxcity;//城市是否支持以旧换新	0：不支持	1:支持

    public String getIsbxcity() {
        return isbxcity;
    }

    public void setIsbxcity(String isbxcity) {
        this.isbxcity = isbxcity;
    }
}

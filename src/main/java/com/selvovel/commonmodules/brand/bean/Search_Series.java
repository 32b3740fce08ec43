/*
 * Pairs a series id, held in s, with its name; Search_bsms keeps a list of these under one brand.
 */
package com.selvovel.commonmodules.brand.bean;

public class Search_Series {

    private String s;//车系id
    private String seriename;//车系名称

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }
}

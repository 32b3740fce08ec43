/*
 * Plain holder for one series entry, pairing a value s with a series name; Search_bsms keeps a
 * list of these per brand.
 */
package com.selvovel.modules.bean;

/**
 * 二手车搜索 bsms部分
 */
public class Search_Series {

    private String s;
    private String seriename;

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

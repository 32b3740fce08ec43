/*
 * Plain holder for one brand entry: a value b, the brand name, and the list of Search_Series
 * entries that belong under it.
 */
package com.selvovel.modules.bean;

import java.util.ArrayList;

/**
 * 二手车搜索 bsms部分
 */
public class Search_bsms {

    private String b;
    private String brandname;
    private ArrayList<Search_Series> series;

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show here; null
     * until setSeries is called.
     */
    public ArrayList<Search_Series> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<Search_Series> series) {
        this.series = series;
    }


}

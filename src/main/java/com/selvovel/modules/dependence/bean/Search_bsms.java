/*
 * Groups one brand, held as the field b plus a brand name, with the list of Search_Series entries
 * under it; MySubscriptionTagBean keeps these in its search_bsms list. getSeries returns the
 * stored list itself, not a copy.
 */
package com.selvovel.modules.dependence.bean;

import com.selvovel.modules.bean.Search_Series;

import java.util.ArrayList;

/**
 * 热门多品牌
 */

public class Search_bsms {
    private String b;
    private String brandname;

    public ArrayList<Search_Series> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<Search_Series> series) {
        this.series = series;
    }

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
}

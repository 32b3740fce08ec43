/*
 * Groups one brand, with its id in b and its name, together with an ArrayList of Search_Series
 * entries. getSeries returns the stored list itself, so changes made through it alter this object.
 */
package com.selvovel.commonmodules.brand.bean;

import java.util.ArrayList;

//推荐查询
public class Search_bsms {

    private String b;//品牌id
    private String brandname;//品牌名称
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

    public ArrayList<Search_Series> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<Search_Series> series) {
        this.series = series;
    }
}

/*
 * Holds one brand and series record as plain string properties, each with a getter and setter. The
 * bean has no logic of its own, and it is Serializable so a filled instance can be stored or
 * handed between components as a whole.
 */
package com.selvovel.usedcar.carmarket.newcar.serieslist.bean;

import java.io.Serializable;

public class NewCarAllPriceBean implements Serializable {

    /**
     * Ids are kept as strings, and no setter checks or converts its value, so null, empty or
     * non-numeric input is stored as given.
     */
    private String brandid;
    private String serieid;
    private String brandname;
    private String seriename;
    private String series_pic;
    private String brandimg;
    /**
     * The price is held twice, as display text and as a raw string. Nothing here keeps the two in
     * step, so whoever fills the bean must set both.
     */
    private String publicprice_text;
    private String publicprice;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getSeries_pic() {
        return series_pic;
    }

    public void setSeries_pic(String series_pic) {
        this.series_pic = series_pic;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public String getPublicprice_text() {
        return publicprice_text;
    }

    public void setPublicprice_text(String publicprice_text) {
        this.publicprice_text = publicprice_text;
    }

    public String getPublicprice() {
        return publicprice;
    }

    public void setPublicprice(String publicprice) {
        this.publicprice = publicprice;
    }
}

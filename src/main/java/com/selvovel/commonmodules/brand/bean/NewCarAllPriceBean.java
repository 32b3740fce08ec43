/*
 * Holds one recommended new-car entry: brand and series ids and names, two image strings, and a
 * guide price with its small label. It is a plain mutable bean with one getter and one setter per
 * field and no logic. Every field is a String, including the ids and the price, so numeric use
 * needs parsing and a null check. Implementing Serializable lets instances go through Java object
 * serialization.
 */
package com.selvovel.commonmodules.brand.bean;

import java.io.Serializable;

public class NewCarAllPriceBean implements Serializable {
     /**
      * Ids stay strings, so compare them with equals; == on two equal id strings can be false.
      */
     private String brandid;//品牌id
     private String serieid;//车系id
     private String brandname;//品牌名称
     private String seriename;//车系名称
     private String series_pic;//车系图片
     private String brandimg;//品牌logo
     private String publicprice_text;//指导价-小文字
     private String publicprice;//指导价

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

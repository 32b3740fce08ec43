/*
 * Holds one price entry for a brand and series: ids, names, a series_pic and brandimg string, and
 * a price given both as publicprice and as publicprice_text. Each getter returns the stored string
 * as it is and each setter replaces it, with no checks.
 */
package com.selvovel.modules.bean;

import java.io.Serializable;

public class NewCarAllPriceBean implements Serializable {
    private String brandid;
    private String serieid;
    private String brandname;
    private String seriename;
    private String series_pic;
    private String brandimg;
    /**
     * publicprice and publicprice_text are separate fields. Setting one leaves the other
     * unchanged, so a caller must update both to keep them matching.
     */
    private String publicprice;
    private String publicprice_text;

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

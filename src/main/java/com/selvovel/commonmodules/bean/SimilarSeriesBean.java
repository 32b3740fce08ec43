/*
 * The same brand and series text as RecommendWordParam plus an image reference; with only getters,
 * reflection such as JSON parsing sets the fields, and any missing one is null.
 */
package com.selvovel.commonmodules.bean;

/**
 * A series similar to the searched one, offered on the market list.
 */
public class SimilarSeriesBean {
    private String brandid;
    private String brandname;
    private String serieid;
    private String seriename;
    private String img;

    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getSerieid() {
        return serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public String getImg() {
        return img;
    }
}

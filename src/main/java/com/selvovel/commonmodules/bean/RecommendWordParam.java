/*
 * Brand id and name with series id and name, all text; having only getters, it is filled by
 * reflection such as JSON parsing, and absent keys read as null.
 */
package com.selvovel.commonmodules.bean;

/**
 * The brand and series that a recommended search word stands for.
 */
public class RecommendWordParam {
    private String brandid;
    private String brandname;
    private String serieid;
    private String seriename;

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
}

/*
 * Holds search filters as Strings: series and brand names and ids, a mortgage value and a quality
 * query type. serieid starts at "0" and mortgage at "1", so a fresh instance already carries those
 * values. The other fields stay null until they are set.
 */
package com.solrino.usedcar.bean.resp.home_view;

public class SearchParams {
    private String seriename;
    private String brandname;
    private String serieid = "0";
    private String brandid;

    private String mortgage = "1";
    private String quality_query_type;

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public void setQuality_query_type(String quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    public String getQuality_query_type() {
        return this.quality_query_type;
    }

    @Override
    public String toString() {
        // Prints only serieid and mortgage; the names, brandid and quality_query_type are left
        // out.
        return "SearchParams [serieid=" + serieid + ", mortgage=" + mortgage + "]";
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

}

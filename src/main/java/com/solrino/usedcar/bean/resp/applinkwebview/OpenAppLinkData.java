/*
 * Holds parameters carried by an app link: a quality query type, brand, series and model ids kept
 * as strings, a car list type, mortgage and intercept values, a flag, and nested ext data that
 * leads down to an artid. The outer class and both nested classes implement Serializable, so an
 * instance can travel as an Intent or Bundle extra.
 */
package com.solrino.usedcar.bean.resp.applinkwebview;

import java.io.Serializable;

public class OpenAppLinkData implements Serializable {
    private String quality_query_type;
    private String brandid;
    private String seriesid_xin;
    private String modeid;

    private String to_carlist_type;
    private String mortgage;
    private String intercept;
    private ExtData ext;

    /**
     * The only field with an explicit default, false; every String field and ext start null.
     */
    private boolean yichengpaypag = false;

    public boolean isYichengpaypag() {
        return yichengpaypag;
    }

    public void setYichengpaypag(boolean yichengpaypag) {
        this.yichengpaypag = yichengpaypag;
    }

    public String getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(String quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid_xin() {
        return seriesid_xin;
    }

    public void setSeriesid_xin(String seriesid_xin) {
        this.seriesid_xin = seriesid_xin;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getIntercept() {
        return intercept;
    }

    public void setIntercept(String intercept) {
        this.intercept = intercept;
    }

    public String getTo_carlist_type() {
        return to_carlist_type;
    }

    public void setTo_carlist_type(String to_carlist_type) {
        this.to_carlist_type = to_carlist_type;
    }

    public ExtData getExt() {
        return ext;
    }

    public void setExt(ExtData ext) {
        this.ext = ext;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * OpenAppLinkData that serialization writes along with it, and creating one in code needs an
     * outer instance, as in outer.new ExtData().
     */
    public class ExtData implements Serializable {
        private StatisticsData statistics;

        public StatisticsData getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsData statistics) {
            this.statistics = statistics;
        }
    }

    /**
     * Also an inner class of OpenAppLinkData, not of ExtData, so a StatisticsData placed in
     * ExtData.statistics is created from an outer OpenAppLinkData instance.
     */
    public class StatisticsData implements Serializable {
        private String artid;

        public String getArtid() {
            return artid;
        }

        public void setArtid(String artid) {
            this.artid = artid;
        }
    }
}

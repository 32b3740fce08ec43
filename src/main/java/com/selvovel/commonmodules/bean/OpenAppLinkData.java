/*
 * Serializable set of link parameters: brand, series and model ids, payment mode, an intercept
 * flag, a target list type, a quality query type, a boolean page flag and a nested ext object
 * holding statistics. Every field is public with pass-through accessors, and unset String or
 * object fields read as null. ExtData and StatisticsData are non-static inner classes, so each one
 * has to be created through an enclosing instance, for example link.new ExtData().
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

public class OpenAppLinkData implements Serializable {

    /**
     * The only field here with an initialiser. false is also Java's default for a boolean, so an
     * unset flag reads false either way.
     */
    public boolean yichengpaypag = false;

    public boolean isYichengpaypag() {
        return yichengpaypag;
    }

    public void setYichengpaypag(boolean yichengpaypag) {
        this.yichengpaypag = yichengpaypag;
    }

    public String quality_query_type;

    public String getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(String quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    /**
     * 品牌id
     */
    public String brandid;
    /**
     * 车型系id
     */
    public String seriesid_xin;
    /**
     * 型号id
     */
    public String modeid;
    /**
     * 付款方式
     */
    public String mortgage;
    /**
     * 是否拦截（0 不拦截；1拦截）
     */
    public String intercept;

    /**
     * 对比页中间位置按钮，执行前往车辆列表跳转界面对应的type类型
     */
    public String to_carlist_type;

    /**
     * The article id is reached through ext, then statistics, then artid. Either of the first two
     * can be null, so readers must check both before calling getArtid.
     */
    public ExtData ext;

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

    public class ExtData implements Serializable {
        public StatisticsData statistics;

        public StatisticsData getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsData statistics) {
            this.statistics = statistics;
        }
    }

    public class StatisticsData implements Serializable {
        public String artid;

        public String getArtid() {
            return artid;
        }

        public void setArtid(String artid) {
            this.artid = artid;
        }
    }
}

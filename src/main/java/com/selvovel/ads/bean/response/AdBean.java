/*
 * One ad as parsed from the ad response: its ids, slot position, format, landing page, materials,
 * monitoring links and extension.
 */
package com.selvovel.ads.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一条广告：广告id、广告位id、坑位、样式、落地页、素材、监测链接和扩展字段
 */
public class AdBean implements Serializable {
    private String adid;
    private String tagid;
    private int rank;
    private int format;
    private String landingurl;
    private List<AdmBean> adm;
    private List<MonitorUrlBean> monitor_url;
    private ExtBean ext;

    public String getAdid() {
        return adid;
    }

    public String getTagid() {
        return tagid;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Rank is the only field a caller can change after parsing.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getFormat() {
        return format;
    }

    public String getLandingurl() {
        return landingurl;
    }

    /**
     * Null or empty when the response carries no materials; DataUtils.checkAdValid checks both
     * cases before an ad is shown.
     */
    public List<AdmBean> getAdm() {
        return adm;
    }

    public List<MonitorUrlBean> getMonitor_url() {
        return monitor_url;
    }

    public ExtBean getExt() {
        return ext;
    }
}

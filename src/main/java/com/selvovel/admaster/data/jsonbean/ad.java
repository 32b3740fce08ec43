/*
 * One ad from the response. Every field has a getter, and only rank can be changed after it is
 * read. CarouselAdapter uses the first adm's img for the image, landingurl for taps, and tagid,
 * adid, rank and ext's click URL for click reporting.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条广告：id、广告位、坑位、落地页、素材、第三方曝光/点击监测地址、扩展字段
 */
public class ad implements Serializable {
    private String adid;
    private String tagid;
    private int rank;
    private String landingurl;
    private List<adm> adm;
    private List<String> impurl;
    private List<String> curl;
    private ext ext;

    public String getAdid() {
        return adid;
    }

    public String getTagid() {
        return tagid;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLandingurl() {
        return landingurl;
    }

    public List<adm> getAdm() {
        return adm;
    }

    public List<String> getImpurl() {
        return impurl;
    }

    public List<String> getCurl() {
        return curl;
    }

    public ext getExt() {
        return ext;
    }
}

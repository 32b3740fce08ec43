/*
 * Describes one ad slot in a request: a numeric id, the slot tag id, an optional banner spec, the
 * expected creative format and a template id. All are set through the constructor or setters and
 * serialized to JSON by toString.
 */
package com.selvovel.ads.bean.request;

import com.selvovel.ads.utils.GsonUtils;

import java.io.Serializable;

/**
 * 请求bean.imp
 */
public class ImpBean implements Serializable {
    /**
     * These constants are the two values admtype uses: 1 asks for an H5 creative and 2 for JSON.
     * Neither the constructor nor setAdmtype checks that the value passed is one of them.
     */
    public static final int ADM_TYPE_H5 = 1;
    public static final int ADM_TYPE_JSON = 2;
    private int id;
    private String tagid;           //广告位id,即广告位名称
    private BannerBean banner;      //banner对象
    private int admtype;            //广告位广告类型: 1=H5, 2=JSON
    private String templateid;      //模板ID

    /**
     * Every argument is stored as given, with no null or range checks, so the JSON carries exactly
     * what the caller passed.
     */
    public ImpBean(int id, String  tagid, BannerBean banner, int admtype, String templateid) {
        this.id = id;
        this.tagid = tagid;
        this.banner = banner;
        this.admtype = admtype;
        this.templateid = templateid;
    }

    @Override
    public String toString() {
        return GsonUtils.get().toJson(this);
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public int getAdmtype() {
        return admtype;
    }

    public void setAdmtype(int admtype) {
        this.admtype = admtype;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }
}

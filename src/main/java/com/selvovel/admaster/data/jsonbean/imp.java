/*
 * Built once through the constructor and never changed, with no getters or setters. The banner is
 * stored as passed, so several slots may share one banner object.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;

/**
 * 请求里的一个广告位：模板id、序号、广告位id、广告类型（2=JSON）、素材尺寸
 */
public class imp implements Serializable {
    private String templateid;
    private int id;
    private String tagid;
    private int admtype;
    private banner banner;

    public imp(String templateid, int id, String tagid, int admtype, banner banner) {
        this.templateid = templateid;
        this.id = id;
        this.tagid = tagid;
        this.admtype = admtype;
        this.banner = banner;
    }
}

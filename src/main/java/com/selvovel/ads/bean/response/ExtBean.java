/*
 * Holds extra fields from an ad response: whether and how an external app may be launched, an A/B
 * test tag, a corner-label value, two monitoring URLs and a tag echoed from upstream. The
 * no-argument constructor leaves every field null or zero until setters or parsed JSON fill them,
 * and toString turns the object back into JSON.
 */
package com.selvovel.ads.bean.response;

import com.selvovel.ads.utils.GsonUtils;

import java.io.Serializable;

/**
 * 补充字段
 */
public class ExtBean implements Serializable {
    /**
     * This is text rather than a boolean, so callers compare its string value instead of testing a
     * flag.
     */
    private String is_support_app;      //是否能拉起外部app
    private String open_app_content;    //拉起外部app内容
    private String abtest;
    /**
     * As an int, this reads 0 whenever the response omits it or it is never set.
     */
    private int show_label;             //角标
    private String md_c_url;
    private String md_v_url;
    private String res_tagid;           //上游返回的标记位

    public ExtBean(){}

    @Override
    public String toString() {
        return GsonUtils.get().toJson(this);
    }

    public String getIs_support_app() {
        return is_support_app;
    }

    public void setIs_support_app(String is_support_app) {
        this.is_support_app = is_support_app;
    }

    public String getOpen_app_content() {
        return open_app_content;
    }

    public void setOpen_app_content(String open_app_content) {
        this.open_app_content = open_app_content;
    }

    public String getAbtest() {
        return abtest;
    }

    public void setAbtest(String abtest) {
        this.abtest = abtest;
    }

    public int getShow_label() {
        return show_label;
    }

    public void setShow_label(int show_label) {
        this.show_label = show_label;
    }

    public String getMd_c_url() {
        return md_c_url;
    }

    public void setMd_c_url(String md_c_url) {
        this.md_c_url = md_c_url;
    }

    public String getMd_v_url() {
        return md_v_url;
    }

    public void setMd_v_url(String md_v_url) {
        this.md_v_url = md_v_url;
    }

    public String getRes_tagid() {
        return res_tagid;
    }

    public void setRes_tagid(String res_tagid) {
        this.res_tagid = res_tagid;
    }
}

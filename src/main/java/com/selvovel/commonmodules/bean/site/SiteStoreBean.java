/*
 * Holder for a map from string keys to SiteDetailsBean entries, read and replaced whole through
 * getData and setData; it is null until set.
 */
package com.selvovel.commonmodules.bean.site;

import com.selvovel.modules.dependence.bean.SiteDetailsBean;

import java.util.Map;

public class SiteStoreBean {

    private Map<String, SiteDetailsBean> data;

    public Map<String, SiteDetailsBean> getData() {
        return data;
    }

    public void setData(Map<String, SiteDetailsBean> data) {
        this.data = data;
    }
}

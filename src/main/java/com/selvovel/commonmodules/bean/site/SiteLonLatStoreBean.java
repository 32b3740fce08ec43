/*
 * Holder for a map from string keys to SiteLonLatBean entries; the map is null until setData
 * assigns one.
 */
package com.selvovel.commonmodules.bean.site;

import java.util.Map;

public class SiteLonLatStoreBean {

    private Map<String, SiteLonLatBean> data;

    public Map<String, SiteLonLatBean> getData() {
        return data;
    }

    public void setData(Map<String, SiteLonLatBean> data) {
        this.data = data;
    }
}

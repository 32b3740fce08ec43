/*
 * Top level of the ad response as Gson fills it: the ad list sits under data.ad, and either level
 * is null when the JSON omits it.
 */
package com.selvovel.ads.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 广告接口的响应：data.ad 是返回的广告列表
 */
public class AdResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<AdBean> ad;

        public List<AdBean> getAd() {
            return ad;
        }
    }
}

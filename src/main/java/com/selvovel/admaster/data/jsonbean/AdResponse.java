/*
 * A read-only wrapper with no setters, so data and its ad list stay null unless filled from
 * outside; callers must check both.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告接口的响应：data.ad 是广告列表
 */
public class AdResponse implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<ad> ad;

        public List<ad> getAd() {
            return ad;
        }
    }
}

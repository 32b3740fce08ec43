/*
 * Carries the request's extension field: the constructor copies the global DataConfig.nb value
 * into unique_code, which toString serializes to JSON.
 */
package com.selvovel.ads.bean.request;

import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.utils.GsonUtils;

import java.io.Serializable;

/**
 * 个性化扩展字段
 */
public class ExtBean implements Serializable {
    private String unique_code;

    public ExtBean(){
        unique_code = DataConfig.nb;
    }

    @Override
    public String toString() {
        return GsonUtils.get().toJson(this);
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }
}

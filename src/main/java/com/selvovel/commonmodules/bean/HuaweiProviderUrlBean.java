/*
 * Read-only; provider_url is null when the config omits it.
 */
package com.selvovel.commonmodules.bean;

/**
 * The provider url that the Huawei channel build reads from online config.
 */
public class HuaweiProviderUrlBean {
    private String provider_url;

    public String getProvider_url() {
        return provider_url;
    }
}

/*
 * One shared instance holds three strings. Every accessor is synchronized on that instance, so a
 * value set on one thread is seen on another.
 */
package com.belnelor.fusedpay.utils;

import android.text.TextUtils;

/**
 * State of the payment in progress, kept for FusedPayEntryActivity: the platform, the WeChat app
 * id the request went out with and the callback activity. pay() resets it and sets the platform.
 */
public class FusedPayConfig {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final FusedPayConfig INSTANCE = new FusedPayConfig();

    private String platform;
    private String weChatAppId;
    private String callbackSchemeId;

    public static FusedPayConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Clears all three fields together, so a new payment never sees the previous payment's app id
     * or callback.
     */
    public synchronized void reset() {
        platform = null;
        weChatAppId = null;
        callbackSchemeId = null;
    }

    /**
     * True once a payment has set its platform.
     */
    public synchronized boolean isInitialized() {
        // Only the platform counts here, and an empty platform counts as not set. The other two
        // fields may still be null when this returns true.
        return !TextUtils.isEmpty(platform);
    }

    public synchronized void setPlatform(String platform) {
        this.platform = platform;
    }

    public synchronized String getWeChatAppId() {
        return weChatAppId;
    }

    public synchronized void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }

    public synchronized String getCallbackSchemeId() {
        return callbackSchemeId;
    }

    public synchronized void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }
}

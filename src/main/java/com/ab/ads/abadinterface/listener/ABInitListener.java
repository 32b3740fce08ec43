/*
 * When a listener is given, ABAdSdk.initSdk calls exactly one of these once per call.
 */
package com.ab.ads.abadinterface.listener;

import com.ab.ads.abadinterface.ABAdManager;

/**
 * SDK初始化结果回调
 */
public interface ABInitListener {

    void onInitSuccess(ABAdManager abAdManager);

    void onInitFailed(String msg);
}

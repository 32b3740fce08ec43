/*
 * Receives either the loaded native ads as a list, or an error code with its message.
 */
package com.ab.ads.abadinterface.listener;

import com.ab.ads.abadinterface.ABNativeAd;

import java.util.List;

/**
 * 原生广告加载回调
 */
public interface ABNativeAdListener {

    void onAdLoadSucceeded(List<ABNativeAd> adResponse);

    void onAdLoadFailed(int code, String message);
}

/*
 * Receives either the loaded splash ad, or an error code with its message.
 */
package com.ab.ads.abadinterface.listener;

import com.ab.ads.abadinterface.ABSplashAd;

/**
 * 开屏广告加载回调
 */
public interface ABSplashAdListener {

    void onAdLoadSucceeded(ABSplashAd splashAd);

    void onAdLoadFailed(int code, String message);
}

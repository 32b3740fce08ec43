package com.ab.ads.abadinterface;

/**
 * 视频广告
 */
public interface ABDrawExpressVideoAd {

}

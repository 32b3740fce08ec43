package com.ab.ads.abadinterface;

import android.app.Activity;

import com.ab.ads.abadinterface.entity.ABAdSlot;
import com.ab.ads.abadinterface.listener.ABNativeAdListener;
import com.ab.ads.abadinterface.listener.ABSplashAdListener;

import java.util.Map;

/**
 * 一个页面的广告工厂：按广告位加载开屏广告和原生广告
 */
public interface ABAdFactory {

    /**
     * @param slotId       广告位ID
     * @param extras       附加参数
     * @param activity     展示开屏的页面
     * @param preload      只预加载素材，稍后展示
     * @param adSlot       超时等设置
     */
    void loadSplashAd(String slotId, Map<String, String> extras, Activity activity, boolean preload, ABAdSlot adSlot, ABSplashAdListener listener);

    /**
     * @param count 需要的广告条数
     */
    void loadNativeAd(String slotId, Map<String, String> extras, int count, ABAdSlot adSlot, ABNativeAdListener listener);
}

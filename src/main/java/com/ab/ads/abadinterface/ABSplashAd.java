package com.ab.ads.abadinterface;

import android.view.ViewGroup;

import com.ab.ads.abadinterface.listener.adlistener.ABSplashInteractionListener;

/**
 * A splash ad that is shown inside a container supplied by the app.
 */
public interface ABSplashAd{
    /**
     * 展示广告
     * @param adContainerView 广告容器
     */
    void showAd(ViewGroup adContainerView);
    /**
     * 交互监听
     * @param mInteractionListener 交互事件
     */
    void setInteractionListener(ABSplashInteractionListener mInteractionListener);
}

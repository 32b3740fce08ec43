/*
 * Contract for a native ad from one ad platform. Callers read its images, source platform and
 * placement id, then bind it through registerViewForInteraction with a container, a
 * click-type-to-view map, an interaction listener and a logo container.
 */
package com.ab.ads.abadinterface;

import android.view.View;
import android.view.ViewGroup;

import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.ABAdInteractionListener;

import java.util.List;
import java.util.Map;

public interface ABNativeAd {
    /**
     * 返回图片列表
     */
    List<Image> getImageList();

    /**
     * 返回该视图对象是代表哪个广告渠道
     */
    AdPlatform getAdSourcePlatform();

    /**
     * 返回广告位ID
     */
    String getPlacementId();

    /**
     * 广告绑定视图，以及进行一些交互操作
     * @param containerView 广告容器视图
     * @param clickViewList 可点击的视图
     * @param adInteractionListener 交互监听
     * @param adLogoView 广告标识视图
     */
    void registerViewForInteraction(final ViewGroup containerView, Map<ClickType, View> clickViewList, ABAdInteractionListener adInteractionListener, ViewGroup adLogoView);
}

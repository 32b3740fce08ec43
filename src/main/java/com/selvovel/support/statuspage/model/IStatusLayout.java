/*
 * Contract for a page that switches between content, loading, empty and no-network states. The
 * layout-id setters and the listener setter return T. Custom reload click ids pick which views
 * trigger the reload listener, and the getters expose each state's view.
 */
package com.selvovel.support.statuspage.model;

import android.view.View;

/**
 * When reached through WidgetManager.get, calls pass through a proxy, so a T returned by a setter
 * is whatever the wrapped object returns, not the proxy itself.
 */
public interface IStatusLayout<T> {
    /**
     * 设置page的状态
     */
    void setStatus(@LAYOUT_TYPE int status);

    /**
     * 自定义空View初始化
     */
    T setEmptyViewLayoutId(final int id);

    /**
     * 自定义网络异常View初始化
     */
    T setNoNetWorkViewLayoutId(final int id);

    /**
     * 自定义加载view初始化
     */
    T setLoadingViewLayoutId(final int id);

    /**
     * 加载时是否显示原始的视图
     */
    void setIsShowContentViewInLoadingValue(boolean isShowContentViewInLoading);

    /**
     * 设置自定义的网络异常的重载View的ID
     */
    void setCustomNoNetWorkViewReloadClickId(int noNetWorkReloadClickId);

    /**
     * 设置自定义空view的重载的id
     */
    void setCustomEmptyViewReloadClickId(int emptyReloadClickId);

    /**
     * 设置点击监听回调
     */
    T setOnReloadListener(final Extra.OnReloadListener reloadListener);

    /**
     * 获取没网状态的layoutId对应的View
     */
    View getNoNetworkView();

    /**
     * 获取loading状态的layoutId对应的View
     */
    View getLoadingView();

    /**
     * 获取空界面状态的layoutId对应的View
     */
    View getEmptyView();

    /**
     * 获取content状态(不改变原始view状态)的layoutId对应的View
     */
    View getContentView();

    /**
     * 添加任意View到statusView中
     */
    void addArbitraryViewToStatusView(final View arbitraryView);
}

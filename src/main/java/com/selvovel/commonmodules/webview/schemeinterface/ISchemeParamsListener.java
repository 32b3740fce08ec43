package com.selvovel.commonmodules.webview.schemeinterface;

/**
 * 带参数的Scheme协议接口回调
 */

public interface ISchemeParamsListener {
    /**
     * H5分享
     *
     * @param shareContent 需要分享的文案信息
     * @param sharePicUrl  分享图片URL
     * @param mFrom        分享页面位置
     * @param mCartitle    车型
     * @param mCarid       车型ID
     * @param mShareTitle  MShareTitle
     * @param mTaoqianUrl  TaoqianUrl
     */
    void onShareFromH5(String shareContent, String sharePicUrl, String mFrom, String mCartitle, String mCarid, String mShareTitle, String mTaoqianUrl);

    /**
     * 页面的回退事件
     */
    void onExitWebView();

    /**
     * 获取状态栏高度
     */
    void onGetStatusBarHeight();

    /**
     * VR页面加载完成
     */
    void onVrWebLoadComplete();

    /**
     * 展示彩色下载进度条
     *
     * @param loadingText 下载进度条需要展示的文案
     */
    void onVrProgressShow(String loadingText);

    /**
     * 更新进度条进度
     *
     * @param progress 进度的百分比
     */
    void onVrProgress(String progress);

    /**
     * 隐藏vr加载页面
     *
     * @param jsonObject vr页面展示所需要的一些参数信息
     */
    void onHideNative(String jsonObject);

    /**
     * 设置分享标题与分享URL
     *
     * @param shareTitle 分享标题
     * @param shareUrl   分享URL
     */
    void onShareParams(String shareTitle, String shareUrl);

    /**
     * 展示加载提示
     *
     * @param showMessage 一些提示信息
     */
    void onShowLoading(String showMessage);

    /**
     * 开启一个页面
     *
     * @param webScheme webURL
     * @param  webViewUrlLinkType 页面链接类型
     */
    void onOpenAppPage(String webScheme, String webViewUrlLinkType);

    /**
     * 页面切换状态变化
     *
     * @param showToastType 提示类型
     */
    void onPageToggleChange(String showToastType);
}

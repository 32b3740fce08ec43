/*
 * Plain public static strings, one per experiment, read wherever a page branches on its group.
 * There is no locking or volatile, so readers see whatever value was last written.
 */
package com.selvovel.commonmodules.global;

/**
 * AB 实验的当前分组（如 "a"、"b"），由 ABTestSDKUtil.IabTestCallBack 的实现按实验写入；未取到时为 ""。
 */
public class ABGlobal {
    public static String MARKETABTESTVERSION = "";           // market 页
    public static String HOME_GUESS_LIKE_VERSION = "";       // 首页猜你喜欢
    public static String VEHICLE_GUESS_LIKE_VERSION = "";    // 车源详情页猜你喜欢
    public static String MARKET_SMART_RECOMMEND_VERSION = ""; // market 智能推荐
    public static String DETAIL_ANSWERS_VERSION = "";        // 详情页问答
    public static String SHOW_INSTALLMENT_TAG_VERSION = "";  // 列表页分期 tag
    public static String SORT_LIST_VERSION = "";             // 综合排序
    public static String DETAIL_IM_ASK = "";                 // 详情页一键沟通
}

/*
 * Global mutable search-entry state shared through static strings: origin, class name, preset sort
 * text and search keywords.
 */
package com.selvovel.commonmodules.global;

public class CarMarketConstant {
    // 记录跳转到搜索框的来源
    public static String SS_TITLE_FROM = "";
    public static String SS_CLASSNAME = "";
    public static String SS_SORT_TXT = "智能排序"; // 搜索车接口选择排序预选时把该值传入到排序 view
    public static String SS_WORD = ""; // 搜索车接口的搜索关键词
    public static String SS_WORD_POP = ""; // 车市接口的搜索关键字
    public static String SS_WORD_SERACH = ""; // 车市接口的搜索关键字
}

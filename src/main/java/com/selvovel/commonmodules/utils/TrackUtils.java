package com.selvovel.commonmodules.utils;

/**
 * Uxin 事件埋点的简写：(事件类型, 事件内容, 页面 id, 是否按天去重)。
 */
public class TrackUtils {

    public static void track(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }
}

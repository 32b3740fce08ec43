package com.selvovel.commonmodules.utils;

/**
 * Uxin 事件埋点的简写。
 */
public class StatsUtils {

    public static void sendEvent(String type, String info, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid);
    }

    /** 参数顺序为 (type, pid, info, vcp, modelInfo) */
    public static void sendEventWithExtra(String type, String pid, String info, String vcp, String modelInfo) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid);
    }
}

package com.selvovel.commonmodules.utils;

import com.selvovel.commonmodules.bean.PageEvent;

/**
 * Uxin 事件埋点的简写，另存一份全局的页面事件（当前页面与点击元素）。
 */
public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private final PageEvent globalVariable = new PageEvent();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public PageEvent getGlobalVariable() {
        return globalVariable;
    }

    public static void track(String type, String info, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid);
    }

    public static void trackNow(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    /** 参数顺序为 (type, vcp, info, modelInfo, pid) */
    public static void trackExposure(String type, String vcp, String info, String modelInfo, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid);
    }
}

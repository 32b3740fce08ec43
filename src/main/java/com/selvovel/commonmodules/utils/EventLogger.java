/*
 * Forwards event logs to SSEventUtils.sendGetOnEventUxinUrl with the arguments in the order
 * received, so log, logEvent, onEvent and sendEvent with three strings all send the same thing.
 */
package com.selvovel.commonmodules.utils;

/**
 * Uxin 事件埋点的简写，参数依次为事件类型、事件内容、页面 id。
 */
public class EventLogger {

    public static void log(String type, String info) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info);
    }

    public static void log(String type, String info, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid);
    }

    public static void log(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void logEvent(String type, String info, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid);
    }

    public static void onEvent(String type, String info, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid);
    }

    public static void sendEvent(String type, String info, String pid) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid);
    }

    public static void logWithExtras(String type, String info, String vcp, String modelInfo, String pid) {
        // Here the extras go between info and pid, so the argument order differs from log(type,
        // info, pid).
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid);
    }
}

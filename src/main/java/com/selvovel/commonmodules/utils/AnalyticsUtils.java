/*
 * Many method names send the same analytics event. They all reduce to three
 * SSEventUtils.sendGetOnEventUxinUrl overloads: (type, info), (type, info, pid, isToday) and
 * (type, info, vcp, modelInfo, pid, isToday). Each wrapper only picks an overload and puts its
 * arguments in that order. createParams and newEventData hand out empty JSONObjects for callers to
 * fill.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * 埋点入口：各种写法都交给 SSEventUtils 的 Uxin 事件。type 为事件类型（c 点击、w 页面、e 曝光、q 退出），
 * info 为事件内容，pid 为页面 id。
 */
public class AnalyticsUtils {

    /** 本次启动的方式，0 为点击图标，1 为 H5 唤起 */
    public static int launchType = 0;

    /**
     * A new empty object on every call, so callers never share one.
     */
    public static JSONObject createParams() {
        return new JSONObject();
    }

    public static JSONObject newEventData() {
        return new JSONObject();
    }

    /**
     * Two-argument form: no page id or day flag is passed along.
     */
    public static void log(String type, String info) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info);
    }

    public static void trackClick(String type, String info) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info);
    }

    public static void onEvent(String type, String info) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info);
    }

    /**
     * Four-argument form. pid and isToday are passed through unchanged.
     */
    public static void onEvent(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void report(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void sendEvent(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void sendEvent(String type, String info, String pid, boolean isToday, boolean immediately) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void track(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void track(String type, String info, String pid, boolean isToday, boolean immediately) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    /**
     * Six-argument form. vcp and modelInfo come before pid, which is the order SSEventUtils takes.
     */
    public static void track(String type, String info, String vcp, String modelInfo, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    public static void trackEvent(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void trackEvent(String type, String info, String pid, boolean isToday, boolean immediately) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void trackPage(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void trackSimpleEvent(String type, String info, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, pid, isToday);
    }

    public static void trackEventDetail(String type, String info, String vcp, String modelInfo, String pid, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    public static void trackPageEvent(String type, String info, String vcp, String modelInfo, String pid, boolean isToday, boolean immediately) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    public static void trackWithExtra(String type, String info, String vcp, String modelInfo, String pid, boolean isToday, boolean immediately) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    /** 参数顺序为 (type, pid, info, vcp, modelInfo, isToday) */
    public static void trackWithExtras(String type, String pid, String info, String vcp, String modelInfo, boolean isToday) {
        // Takes pid second but passes it fifth. For example, ("c", "p1", "tap", "v", "m", true)
        // sends info "tap" and pid "p1". The two methods below do the same.
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    public static void trackEventWithExtras(String type, String pid, String info, String vcp, String modelInfo, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    public static void reportEvent(String type, String pid, String info, String vcp, String modelInfo, boolean isToday) {
        SSEventUtils.sendGetOnEventUxinUrl(type, info, vcp, modelInfo, pid, isToday);
    }

    /**
     * 带属性的点击事件：属性 JSON 放在事件的 ds 字段，"页面名称" 作为 pid。
     */
    public static void sendEvent(Context context, String eventName, JSONObject data) {
        // A null data object sends "" for both the JSON and the pid instead of failing.
        String json = data == null ? "" : data.toString();
        String pid = data == null ? "" : data.optString("页面名称");
        // Always a click ("c") with empty vcp. For example, data {"页面名称":"detail","k":"v"} sends
        // eventName as info, that whole JSON as modelInfo and "detail" as pid.
        SSEventUtils.sendGetOnEventUxinUrl("c", eventName, "", json, pid, false);
    }

    public static void track(Context context, String eventName, JSONObject data) {
        sendEvent(context, eventName, data);
    }
}

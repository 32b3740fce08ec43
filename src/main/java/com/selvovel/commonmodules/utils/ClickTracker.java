/*
 * Sends analytics from screens. The four event methods all hand the event id unchanged to
 * StatisticEventUtils.onEvent. The page methods pair MobclickAgent's page timing with its session
 * calls. A page is opened with onPageStart or its aliases onPageResume and onResume, then closed
 * under the same name with onPageEnd, onPagePause or onPause, so each start needs a matching end.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计：计数事件交给 StatisticEventUtils（统计模块服务），页面时长用 MobclickAgent 的页面统计。
 */
public class ClickTracker {

    public static void onEvent(Context context, String eventId) {
        StatisticEventUtils.onEvent(context, eventId);
    }

    public static void track(Context context, String eventId) {
        StatisticEventUtils.onEvent(context, eventId);
    }

    public static void trackClick(Context context, String eventId) {
        StatisticEventUtils.onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        StatisticEventUtils.onEvent(context, eventId);
    }

    public static void onPageStart(String pageName, Context context) {
        // Each page start also resumes the session for this context, so one call here covers both.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void onPageEnd(String pageName, Context context) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    public static void onPageResume(String pageName, Context context) {
        onPageStart(pageName, context);
    }

    public static void onPagePause(String pageName, Context context) {
        onPageEnd(pageName, context);
    }

    public static void onResume(String pageName, Context context) {
        onPageStart(pageName, context);
    }

    public static void onPause(String pageName, Context context) {
        onPageEnd(pageName, context);
    }
}

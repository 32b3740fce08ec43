/*
 * Groups event helpers. Counted events go to ClickTracker and property events to AnalyticsUtils.
 * Every method taking a mobile number and a source passes both unchanged to
 * FingerprintUtils.uploadDeviceInfo. The constants are source values taken from FingerprintUtils,
 * and several names share one value.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * 友盟计数事件（规则同 ClickTracker）与按手机号记录的设备指纹打点：手机号和打点来源交给 FingerprintUtils。
 */
public class EventUtils {

    /** 打点来源 */
    public static final String EVENT_CALL = FingerprintUtils.src_20000;
    /**
     * Together with EVENT_CALL above, this and the next four constants all hold
     * FingerprintUtils.src_20000, so they are interchangeable.
     */
    public static final String EVENT_CALL_PHONE = FingerprintUtils.src_20000;
    public static final String CALL_PHONE = FingerprintUtils.src_20000;
    public static final String CALL_TYPE = FingerprintUtils.src_20000;
    public static final String TYPE_CALL = FingerprintUtils.src_20000;
    public static final String callPhoneEvent = FingerprintUtils.src_20000;
    /**
     * The last three constants each hold a different FingerprintUtils source value.
     */
    public static final String PHONE_TYPE = FingerprintUtils.src_40000;
    public static final String KEY_USER_DIRECT = FingerprintUtils.src_30000;
    public static final String KEY_MOBILE = FingerprintUtils.src_10000;

    public static JSONObject createProperties() {
        return new JSONObject();
    }

    public static void onEvent(Context context, String eventId) {
        ClickTracker.onEvent(context, eventId);
    }

    public static void track(Context context, String eventName, JSONObject properties) {
        AnalyticsUtils.track(context, eventName, properties);
    }

    /**
     * Java picks this over onEvent(Context, String) by the static type of the first argument; both
     * arguments reach FingerprintUtils.uploadDeviceInfo as they are.
     */
    public static void onEvent(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }

    /**
     * record, recordEvent, recordMobile, report, save and trackEvent do exactly what
     * onEvent(mobile, source) does.
     */
    public static void record(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }

    public static void recordEvent(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }

    public static void recordMobile(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }

    public static void report(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }

    public static void save(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }

    public static void trackEvent(String mobile, String source) {
        FingerprintUtils.uploadDeviceInfo(mobile, source);
    }
}

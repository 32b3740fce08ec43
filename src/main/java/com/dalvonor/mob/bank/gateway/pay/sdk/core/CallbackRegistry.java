/*
 * Static map from request id to payment callback: register stores a callback under a new id, get
 * looks it up and gives null for an unknown id, and unregister or clear remove entries.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.BillPaymentCallback;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 用于存储回调接口，按requestId找回接口
 *
 */
public class CallbackRegistry {
    private static HashMap<Long, BillPaymentCallback> callbacks = new HashMap<>();

    public static long register(BillPaymentCallback callback) {
        long requestId = generateId();
        callbacks.put(requestId, callback);
        return requestId;
    }

    public static BillPaymentCallback get(long requestId) {
        return callbacks.get(requestId);
    }

    public static void unregister(long requestId) {
        callbacks.remove(requestId);
    }

    public static void clear() {
        callbacks.clear();
    }

    /**
     * 生成一个requestId
     */
    private static long generateId() {
        // The id is the current time in milliseconds, so two registrations in the same millisecond
        // get the same id and the second replaces the first.
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

}

/*
 * Keeps pending BankCallbacks in one static map keyed by the time in milliseconds at registration,
 * so a callback can be found later from just that long token. register returns the token; take
 * fetches and removes in one step, while get leaves the entry in place.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank;

import java.util.Calendar;
import java.util.HashMap;

public class BankCallbackRegistry {

    private static HashMap<Long, BankCallback> pending = new HashMap<Long, BankCallback>();

    public static long register(BankCallback callback) {
        long time = currentTime();
        pending.put(time, callback);
        return time;
    }

    public static BankCallback get(long token) {
        return pending.get(token);
    }

    public static void clear() {
        pending.clear();
    }

    private static long currentTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static BankCallback take(long token) {
        BankCallback callback = pending.get(token);
        pending.remove(token);
        return callback;
    }

    public static void remove(long token) {
        pending.remove(token);
    }
}

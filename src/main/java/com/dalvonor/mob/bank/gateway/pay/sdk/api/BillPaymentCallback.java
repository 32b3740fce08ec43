package com.dalvonor.mob.bank.gateway.pay.sdk.api;

/**
 * Each string argument carries the result text for that outcome.
 */
public interface BillPaymentCallback {
    void onCancel(String str);

    void onFailed(String str);

    void onSuccess(String str);
}

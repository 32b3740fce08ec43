/*
 * Outcome receiver: cancel, failure or success, each with a result string.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api;

public interface BillPaymentCallback {
    void onCancel(String result);

    void onFailed(String result);

    void onSuccess(String result);
}

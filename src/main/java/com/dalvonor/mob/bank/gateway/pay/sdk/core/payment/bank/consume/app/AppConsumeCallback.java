/*
 * Receives the result of launching a bank payment, either completion or an error message.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app;

public interface AppConsumeCallback {

    public void onComplete();

    public void onError(String errorMsg);
}

/*
 * Holds the single callback each bank consume subclass reports to; the subclasses null-check it
 * before each use.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app;

class BaseAppConsume {

    AppConsumeCallback callback;

    BaseAppConsume(AppConsumeCallback callback) {
        this.callback = callback;
    }
}

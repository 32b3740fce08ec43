/*
 * Receives the three possible outcomes of a bank payment as message strings.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank;

public interface BankCallback {
    void onSuccess(String msg);

    void onFailure(String msg);

    void onCancel(String msg);
}

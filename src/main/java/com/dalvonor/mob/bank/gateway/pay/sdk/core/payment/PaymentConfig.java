/*
 * Holds a process-wide mutable flag, false until some caller sets it.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment;

public class PaymentConfig {

    public static boolean enabled = false;
}

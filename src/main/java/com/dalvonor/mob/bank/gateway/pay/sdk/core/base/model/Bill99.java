/*
 * Empty marker interface; implementing types gain no methods from it.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model;

public interface Bill99 {
}

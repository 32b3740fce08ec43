/*
 * Marker interface with no members, implemented by BLBankConsumeMsg.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api.model;

public interface BLMsg {
}

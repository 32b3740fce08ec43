/*
 * Request model carrying a string parameter map and a support type, mirroring BankConsumeMsg's
 * fields.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.http.request;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.Bill99;

import java.util.HashMap;

public class ReqBankConsumeMsg implements Bill99 {

	public HashMap<String, String> paramsMap;

	public String supportType;
}

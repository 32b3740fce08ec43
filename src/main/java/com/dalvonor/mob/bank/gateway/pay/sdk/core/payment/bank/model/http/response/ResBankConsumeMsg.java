/*
 * Response model with a result code and message, a chooseType value, and extra string properties.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.http.response;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.Bill99;

import java.util.Map;

public class ResBankConsumeMsg implements Bill99 {

	public String responseCode;
	public String responseMessage;
	public String chooseType;

	public Map<String, String> properties;
}

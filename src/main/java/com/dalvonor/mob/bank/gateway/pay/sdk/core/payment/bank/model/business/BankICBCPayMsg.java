/*
 * Bank pay message with client type and order URL; validate() adds nothing to the base checks.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;

public class BankICBCPayMsg extends BaseBankPayMsg {

	public String clientType;
	/**
	 * 下单请求的 URL
	 */
	public String url;

	@Override
	public ValidationResult validate() {
		return super.validate();
	}
}

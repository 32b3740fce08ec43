/*
 * Bank pay message adding a token field and a transient order URL; validation is only the base
 * checks.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;

public class BankABCPayMsg extends BaseBankPayMsg {

	public String TokenID;
	/**
	 * 下单请求的 URL
	 */
	transient public String url;

	@Override
	public ValidationResult validate () {
		return super.validate();
	}
}

/*
 * Bank pay message adding client type and order URL. Unlike the base, it requires epccGwMsg in
 * every environment, and it checks that before the base checks run.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business;

import android.text.TextUtils;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;

public class BankCCBPayMsg extends BaseBankPayMsg {

	public String clientType;
	/**
	 * 下单请求的 URL
	 */
	public String url;

	@Override
	public ValidationResult validate () {
		if (TextUtils.isEmpty(epccGwMsg)) {
			return new ValidationResult(false, ValidationResult.quoteExtra("epccGwMsg"));
		}
		return super.validate();
	}
}

/*
 * Pay message with a plain order URL. validate() requires the URL to be non-empty, reporting it as
 * a missing extra, before it applies the base checks.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business;

import android.text.TextUtils;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;

public class BankNetLinkPayMsg extends BaseBankPayMsg {

	/**
	 * 下单请求的 URL
	 */
	public String url;

	@Override
	public ValidationResult validate () {
		if (TextUtils.isEmpty(url)) {
			return new ValidationResult(false, ValidationResult.quoteExtra("url"));
		}
		return super.validate();
	}
}

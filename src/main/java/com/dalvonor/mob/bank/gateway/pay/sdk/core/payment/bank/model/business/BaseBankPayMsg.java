/*
 * Base JSON pay model shared by the bank-specific messages, whose validate() overrides add their
 * own checks and then delegate here. Checks stop at the first failure. An empty chooseType is
 * reported via quoteExtra and an unsupported one via quoteData. An empty epccGwMsg is reported via
 * quoteData unless the configured environment's name equals the sandbox's.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business;

import android.text.TextUtils;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.Bill99;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.Validatable;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.support.SupportTypeHelper;

import java.util.Map;

/*下单业务模型，用于序列化和反序列化json*/
public class BaseBankPayMsg implements Bill99, Validatable {

	/**
	 * 网银业务内部使用的参数。不需要传给 epcc 网关服务
	 */
	transient public String chooseType;
	public String epccGwMsg;

	public Map<String, String> properties;

	@Override
	public ValidationResult validate () {
		if (TextUtils.isEmpty(chooseType)) {
			return new ValidationResult(false, ValidationResult.quoteExtra("chooseType"));
		}

		if (!SupportTypeHelper.isSupported(chooseType)) {
			return new ValidationResult(false, ValidationResult.quoteData("chooseType"));
		}

		if (!EnvConfig.envType.getName().equals(BLEnvType.ENV_TYPE_SANDBOX.getName())) {
			// 非沙盒环境需要校验
			if (TextUtils.isEmpty(epccGwMsg)) {
				return new ValidationResult(false, ValidationResult.quoteData("epccGwMsg"));
			}
		}

		return new ValidationResult(true);
	}
}

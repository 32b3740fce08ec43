/*
 * Contract for objects that check their own fields and report the outcome as a ValidationResult.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model;

public interface Validatable {
    /**
     * 校验
     *
     * @return 校验结果
     */
    ValidationResult validate();
}

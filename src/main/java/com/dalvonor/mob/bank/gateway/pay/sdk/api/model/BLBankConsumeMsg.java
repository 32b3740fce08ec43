/*
 * Payment request carried as string key-value pairs; validate accepts it only when the map is
 * non-null and holds at least one entry.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api.model;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.Validatable;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;

import java.util.HashMap;
import java.util.Map;

public class BLBankConsumeMsg implements BLMsg, Validatable {
    public Map<String, String> paramsMap = new HashMap<>();

    @Override
    public ValidationResult validate() {
        Map<String, String> map = this.paramsMap;
        // Null and empty fail alike, and the failure names the field through quoteCode.
        if (map == null || map.size() == 0) {
            return new ValidationResult(false, ValidationResult.quoteCode("paramsMap"));
        }
        return new ValidationResult(true);
    }
}

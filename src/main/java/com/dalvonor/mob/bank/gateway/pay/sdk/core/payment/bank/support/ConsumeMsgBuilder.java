/*
 * Turns a public consume request plus a chosen support type into the internal BankConsumeMsg.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.support;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankSupportType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankConsumeMsg;

import java.util.HashMap;

public class ConsumeMsgBuilder {

    public static BankConsumeMsg buildConsumeMsg(BLBankConsumeMsg bankReq,
                                                 BLBankType bankType,
                                                 BLBankSupportType suportType) {
        // A null request yields null rather than an empty message.
        BankConsumeMsg bankConsumeMsg = null;

        if (bankReq != null) {
            bankConsumeMsg = new BankConsumeMsg();
            // The entries are copied into a new HashMap, so later changes to the request's map
            // don't reach this message; a null source map leaves it empty.
            bankConsumeMsg.paramsMap = new HashMap<>();
            if (bankReq.paramsMap != null) {
                bankConsumeMsg.paramsMap.putAll(bankReq.paramsMap);
            }

            // suportType must not be null when bankReq is non-null, since it is read here
            // unguarded; its value is stored as a decimal string.
            bankConsumeMsg.supportType = String.valueOf(suportType.getSuuportTypeValue());
        }

        return bankConsumeMsg;
    }

}

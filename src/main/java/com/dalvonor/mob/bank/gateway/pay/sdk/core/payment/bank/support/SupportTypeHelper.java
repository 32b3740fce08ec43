/*
 * Maps the string codes "0" and "1" to the app and H5 support types; isSupported is true exactly
 * when parsing returns a type.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.support;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankSupportType;

public class SupportTypeHelper {

    private static final String APP_SUPPORT_CODE = "0";

    private static final String H5_SUPPORT_CODE  = "1";

    public static boolean isSupported(String code) {
        return parseSupportType(code) != null;
    }

    public static BLBankSupportType parseSupportType(String code) {

        if (APP_SUPPORT_CODE.equals(code)) {
            return BLBankSupportType.BANK_SUPPORT_TYPE_APP;
        }

        if (H5_SUPPORT_CODE.equals(code)) {
            return BLBankSupportType.BANK_SUPPORT_TYPE_H5;
        }

        // Any other code, including null or " 0", gives null; equals is called on the constant, so
        // null input never throws.
        return null;
    }
}

/*
 * Static entry points for a host app. Each method forwards to the PaymentCore singleton or to its
 * static members, so this class keeps no state of its own. startUp gives the core a context and an
 * environment, getBankAcceptance asks it for the bank list, and startPayment passes the activity,
 * message, bank and callback.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBank;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.PaymentCore;

import java.util.List;

public class BillPayment {
    public static List<BLBank> getBankAcceptance(Context context) {
        // Returns whatever list the core builds; this method adds no filtering or copying.
        return PaymentCore.getInstance().getBankList(context);
    }

    public static void startPayment(Activity activity, BLBankConsumeMsg consumeMsg, BLBankType bankType, BillPaymentCallback billPaymentCallback) {
        PaymentCore.getInstance().pay(activity, consumeMsg, bankType, billPaymentCallback);
    }

    public static void startUp(Context context, BLEnvType envType) {
        PaymentCore.getInstance().init(context, envType);
    }

    public static String getSDKVersion() {
        return PaymentCore.getSdkVersion();
    }

    public static void setDebugMode(boolean debugMode) {
        PaymentCore.setDebugMode(debugMode);
    }
}

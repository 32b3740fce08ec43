/*
 * Opens the in-SDK web payment page for the ICBC bank type with the message's url and epccGwMsg,
 * passing along the inherited callback.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app;

import android.app.Activity;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view.BankICBCWebActivity;
import com.dalvonor.mob.core.log.DebugLogger;

public class IcbcAppConsume extends BaseAppConsume {

    public IcbcAppConsume(AppConsumeCallback callback) {
        super(callback);
    }

    // 通过originUrl 拉起工行的支付界面
    public void startThirdAppIntent(final Activity activity, BankNetLinkPayMsg msg) {
        DebugLogger.tag("SDK_REQUEST").debug("BankICBCAppConsume startThirdAppIntent");
        BankICBCWebActivity.start(activity, msg.url, msg.epccGwMsg, callback);

        // onComplete fires right after the page is started, so it marks the hand-off to the page,
        // not the payment outcome.
        if (callback != null) {
            callback.onComplete();
        }
    }
}

/*
 * Launches the PAB bank's own app through a custom-scheme ACTION_VIEW intent. Its query holds a
 * fixed, already-encoded page address, extra=1, AD=0 and the URL-encoded epccGwMsg.
 * startThirdAppIntent sets the activity field that launchPabApp needs and then reports onComplete.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.core.log.DebugLogger;

import java.net.URLEncoder;

public class PabAppConsume extends BaseAppConsume {

    private Activity activity;

    public PabAppConsume(AppConsumeCallback callback) {
        super(callback);
    }

    private void launchPabApp(String epccGwMsg) {
        try {
            // Encoded once here, unlike the double encoding for the CMB app; e.g. a=b&c becomes
            // a%3Db%26c, so it stays one query value.
            String jsonRequestData = URLEncoder.encode(epccGwMsg);
            Intent intent = new Intent();
            intent.setData(Uri.parse("paesuperbank://" +
                    "?url=" + "https%3A%2F%2Fb.pingan.com.cn%2Fpay%2Fpeps%2Fgateway%2Fkoudai-payment.html"
                    + "&extra=1"
                    + "&AD=0"
                    + "&epccGwMsg=" + jsonRequestData));
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no app for the scheme, reports SDK_CLIENT_1000, and
            // startThirdAppIntent still calls onComplete afterwards.
            if (callback != null) {
                callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1000));
            }
        }

    }

    public void startThirdAppIntent(final Activity activity, BankNetLinkPayMsg msg) {
        DebugLogger.tag("SDK_REQUEST").debug("BankPABAppConsume startThirdAppIntent");
        this.activity = activity;
        launchPabApp(msg.epccGwMsg);

        if (callback != null) {
            callback.onComplete();
        }
    }

}

/*
 * Starts payment for the CCB bank type along one of two paths. If the bank app is installed,
 * CCBIfPaySDK is built with a parameter string and resultListener and then launched. Otherwise the
 * in-SDK web page is opened with the message's url, epccGwMsg and callback. startThirdAppIntent
 * only logs and delegates to startCcbPay.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app;

import android.app.Activity;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.BankAppChecker;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view.BankCCBWebActivity;
import com.dalvonor.mob.core.log.DebugLogger;
import com.symetor.ifpaysdk.message.PayResultListener;
import com.symetor.ifpaysdk.pay.CCBIfPaySDK;

import java.util.Map;
import java.util.Set;

public class CcbAppConsume extends BaseAppConsume {

    public CcbAppConsume(AppConsumeCallback callback) {
        super(callback);
    }

    public void startThirdAppIntent(final Activity activity, BankNetLinkPayMsg msg) {
        DebugLogger.tag("SDK_REQUEST").debug("BankCCBAppConsume startThirdAppIntent");
        startCcbPay(activity, msg);
    }

    /**
     * Receives the result map from CCBIfPaySDK on the installed-app path; only a SUCCESS entry
     * equal to Y, with a non-null callback, takes the success branch.
     */
    PayResultListener resultListener = new PayResultListener() {
        @Override
        public void onCallBackResult(Map<String, String> map) {

            DebugLogger.log("BankCCBAppConsume", "onCallBackResult");

            Set<String> s = map.keySet(); // 返回的key为键值

            // 支付成功的返回标记。Y：表示支付成功。N:表示失败
            if (map.containsKey("SUCCESS") && callback != null
                    && map.get("SUCCESS").equals("Y")) {
                // 支付成功
            } else {
                // Error details are read only when both keys are present.
                if (map.containsKey("ERRORCODE") && map.containsKey("ERRORMSG")) {
                    String errorCode = map.get("ERRORCODE");// 错误编码
                    String errorMsg = map.get("ERRORMSG");// 错误信息
                }
            }
        }
    };

    /**
     * Both branches use the same epccGwMsg; only the installed app path calls onComplete here, the
     * web path passes callback to the page.
     */
    public void startCcbPay(Activity activity, BankNetLinkPayMsg msg) {
        // 1.判断是否安装
        if (BankAppChecker.isBankAppInstalled(BLBankType.BANK_TYPE_CCB, activity) == true) {
            // 2.调用SDK跳转
            String param = "epccGwMsg=" + msg.epccGwMsg + "&THIRDAPPINFO=BankPaySDK&REMARK1=&REMARK2=";

            // The params string built above passes epccGwMsg unencoded with fixed extra fields,
            // e.g. epccGwMsg abc gives epccGwMsg=abc&THIRDAPPINFO=BankPaySDK&REMARK1=&REMARK2=.
            CCBIfPaySDK paySdk = (CCBIfPaySDK) new CCBIfPaySDK.Builder()
                    .setActivity(activity)
                    .setListener(resultListener)
                    .setParams(param).build();

            paySdk.pay();

            // On this path onComplete fires right after pay() returns, while the bank SDK's own
            // result goes to resultListener.
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            // Without the app installed, the callback goes to the web page instead of being called
            // here.
            BankCCBWebActivity.start(activity, msg.url, msg.epccGwMsg, callback);
        }

    }

}

/*
 * Starts Alipay and WeChat payments from one lazily created shared instance. An Alipay payment
 * runs the SDK call on a new thread and then reads the result on the activity's UI thread. Status
 * "9000" goes to onSuccess; any other status goes to onFail. A WeChat payment builds a PayReq from
 * the caller's fields and sends it through an IWXAPI client that is created on first use. It
 * stores the callback in payCallBack, where getOnPayCallBack can fetch it later, and getWX exposes
 * the same client.
 */
package com.solrino.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrino.pay.alipay.PayResult;

public class PayManager {
    public static PayManager instance;
    public IWXAPI msgApi;
    /**
     * Creates the instance on the first call and returns that same object afterwards, so msgApi
     * and payCallBack are shared by every caller.
     */
    public static PayManager getInstance(){
        if (instance == null){
            instance = new PayManager();
        }
        return instance;
    }

    public IWXAPI getWX(){
        return msgApi;
    }

    public void payAli(final Activity activity, final String payInfo, final OnPayCallBack callBack){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // pay returns the result string directly to this thread, which is why the whole
                // flow runs on the worker thread started below instead of the caller's thread.
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo);

                // Without a callback the result string is dropped and never parsed.
                if (callBack == null){
                    return;
                }

                // Hops back to the activity's UI thread so the callback can touch views; the
                // activity must still be usable when the payment returns.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();
                        // Only the exact text "9000" counts as success; any other status is
                        // converted to an int and passed to onFail, for example "6001" becomes
                        // onFail(callBack, 6001).
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            callBack.onSuccess(callBack);
                        } else {
                            // 支付失败
                            callBack.onFail(callBack,Integer.valueOf(resultStatus));
                        }
                    }
                });
            }
        };
        // Each call starts its own new thread; nothing limits how many payments run at once.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only the latest WeChat callback is kept here; each payWechat call overwrites it and this
     * class never clears it.
     */
    public OnPayCallBack payCallBack;

    public void payWechat(Context context,String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign,OnPayCallBack callBack){
        // The client is created and registered only on the first call, so appId values passed in
        // later calls are copied into the request but never registered.
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
            msgApi.registerApp(appId);
        }
        this.payCallBack = callBack;
        final PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Returns as soon as the request is sent, without any result; the stored callback stays
        // reachable through getOnPayCallBack.
        msgApi.sendReq(request);
    }

    public OnPayCallBack getOnPayCallBack() {
        return payCallBack;
    }

    /**
     * Both methods take the callback object itself as their first argument, which is how payAli
     * calls them.
     */
    public interface OnPayCallBack{
        void onSuccess(Object callBack);
        void onFail(Object callBack,int resultStatus);
    }
}

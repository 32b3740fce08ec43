/*
 * Invisible Activity that the fused-pay SDK opens with its result. The SDK parses the launch
 * intent, the result is re-posted on the event bus as a KqResultEvent, and the page finishes at
 * once.
 */
package com.selvovel.commonmodules.pay;

import android.app.Activity;
import android.os.Bundle;

import com.belnelor.fusedpay.entity.FusedPayResult;
import com.belnelor.fusedpay.sdk.FusedPayApiFactory;
import com.belnelor.fusedpay.sdk.IFusedPayEventHandler;
import com.solrino.event.jsevent.KqResultEvent;
import com.selvovel.commonmodules.utils.EventBusUtils;

/**
 * 快钱聚合支付的结果页：聚合支付 SDK 带着 resultStatus / resultMessage 打开它，
 * 这里把结果以 KqResultEvent 发给等待结果的 H5 页（SchemeUtils），随即关闭，不显示界面。
 */
public class PayKqResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler only forwards status and message. It makes no judgement of success here.
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), new IFusedPayEventHandler() {
            @Override
            public void onResponse(FusedPayResult result) {
                EventBusUtils.post(new KqResultEvent(result.getResultStatus(), result.getResultMessage()));
            }
        });
        // Finishes straight after handing over the intent, so the page never stays on screen.
        finish();
    }
}

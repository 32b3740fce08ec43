// Stand-in for Alipay's PayTask: payment can't be made here, so every payment answers unpaid (status
// 4000, "order payment failed") in Alipay's result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo is ignored and the fixed failure string comes back at once, whereas Alipay's pay
     * shows its payment page and blocks until the user leaves it.
     */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={payment service not available};result={}";
    }
}

// Stand-in for the hand-over to FeiFan's cashier (its app, its in-app web cashier, the browser
// cashier), a payment service that can't be had: no channel is open, each launch throws, and
// FeiFanPayDispatcher reports the failure ("300") to the callback activity, so the payment ends unpaid.
package com.belnelor.feifanpay.device;

import android.content.Context;

import com.belnelor.feifanpay.entity.FeiFanPayRequest;

public class PayLauncher {

    public static boolean canPayWithApp(Context context) {
        return false;
    }

    public static boolean canPayWithWeb(Context context) {
        return false;
    }

    public static void payWithApp(Context context, FeiFanPayRequest req) {
        throw new UnsupportedOperationException("FeiFan pay app not available");
    }

    public static void payWithWeb(Context context, FeiFanPayRequest req) {
        throw new UnsupportedOperationException("FeiFan web cashier not available");
    }

    public static void payWithBrowser(Context context, FeiFanPayRequest req) {
        throw new UnsupportedOperationException("FeiFan browser cashier not available");
    }
}

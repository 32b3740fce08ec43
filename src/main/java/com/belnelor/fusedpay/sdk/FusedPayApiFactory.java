/*
 * Returns a new FusedPayApiImpl built on the given context each time it is called.
 */
package com.belnelor.fusedpay.sdk;

import android.content.Context;

public class FusedPayApiFactory {
    public static IFusedPayApi createPayApi(Context context) {
        return new FusedPayApiImpl(context);
    }
}

/*
 * Returns a new FeiFanPayDispatcher built on the given context each time it is called.
 */
package com.belnelor.feifanpay.sdk;

import android.content.Context;

public class FeiFanPayApiFactory {
    public static IFeiFanPayApi createFeiFanPayApi(Context context) {
        return new FeiFanPayDispatcher(context);
    }
}

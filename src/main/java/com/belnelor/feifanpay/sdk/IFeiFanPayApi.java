/*
 * Sends a FeiFan payment request, and takes an incoming Intent together with the handler meant for
 * its result.
 */
package com.belnelor.feifanpay.sdk;

import android.content.Intent;

import com.belnelor.feifanpay.entity.FeiFanPayRequest;

public interface IFeiFanPayApi {
    void pay(FeiFanPayRequest req);

    boolean handleIntent(Intent data, IFeiFanEventHandler handler);
}

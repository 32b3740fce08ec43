/*
 * Sends a fused payment request, and takes an incoming Intent together with the handler meant for
 * its result.
 */
package com.belnelor.fusedpay.sdk;

import android.content.Intent;

import com.belnelor.fusedpay.entity.FusedPayRequest;

public interface IFusedPayApi {
    void pay(FusedPayRequest request);

    boolean handleIntent(Intent data, IFusedPayEventHandler eventHandler);
}

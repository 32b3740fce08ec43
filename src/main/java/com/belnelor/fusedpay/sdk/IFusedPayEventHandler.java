/*
 * The callback IFusedPayApi.handleIntent is given, for a FusedPayResult.
 */
package com.belnelor.fusedpay.sdk;

import com.belnelor.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}

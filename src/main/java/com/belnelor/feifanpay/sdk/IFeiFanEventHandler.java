/*
 * The callback IFeiFanPayApi.handleIntent is given, for delivering a FeiFanPayResult.
 */
package com.belnelor.feifanpay.sdk;

import com.belnelor.feifanpay.entity.FeiFanPayResult;

public interface IFeiFanEventHandler {
    void onResponse(FeiFanPayResult result);
}

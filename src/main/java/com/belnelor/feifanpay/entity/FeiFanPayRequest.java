/*
 * Collects a payment's fields through setters. checkArgs tells whether the three required ones are
 * present, and init records the calling app's package name from a context.
 */
package com.belnelor.feifanpay.entity;

import android.content.Context;
import android.text.TextUtils;

/**
 * A FeiFan payment: the bill (authRef), merchant, app and the callback activity that receives the
 * result.
 */
public class FeiFanPayRequest {
    private String billOrderNo;
    private String merchantCode;
    private String appID;
    private String outTradeNo;
    private String merchantId;
    /**
     * Optional as far as checkArgs is concerned; it is read back through getCallbackSchemeId.
     */
    private String callbackSchemeId;
    private String packageName;

    /**
     * Bill, merchant and app are required.
     */
    public boolean checkArgs() {
        // A null or an empty value both fail. outTradeNo, merchantId and callbackSchemeId are not
        // checked, so they may be left unset.
        return !TextUtils.isEmpty(billOrderNo) && !TextUtils.isEmpty(merchantCode)
                && !TextUtils.isEmpty(appID);
    }

    /**
     * Records the paying app, to which the cashier returns.
     */
    public void init(Context context) {
        // context must not be null. packageName stays null until init runs, because nothing else
        // in the class sets it.
        packageName = context.getPackageName();
    }

    public String getBillOrderNo() {
        return billOrderNo;
    }

    public void setBillOrderNo(String billOrderNo) {
        this.billOrderNo = billOrderNo;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }
}

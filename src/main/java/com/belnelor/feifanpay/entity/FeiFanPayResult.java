/*
 * fromBundle copies three strings out of a Bundle, and checkArgs says whether a status arrived.
 * The getters return the values exactly as they were read.
 */
package com.belnelor.feifanpay.entity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A FeiFan payment's result as the callback activity receives it: resultStatus ("300" failure),
 * billOrderId and resultMessage.
 */
public class FeiFanPayResult {
    private String resultStatus;
    private String billOrderId;
    private String resultMessage;

    public void fromBundle(Bundle bundle) {
        // A null bundle leaves the fields as they were, which is null on a new object, so
        // checkArgs then returns false.
        if (bundle == null) {
            return;
        }
        resultStatus = bundle.getString("resultStatus");
        // A key missing from the bundle gives null.
        billOrderId = bundle.getString("billOrderId");
        resultMessage = bundle.getString("resultMessage");
    }

    public boolean checkArgs() {
        return !TextUtils.isEmpty(resultStatus);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getBillOrderId() {
        return billOrderId;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}

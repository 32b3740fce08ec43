/*
 * Single callback through which the payment result map is delivered.
 */
package com.symetor.ifpaysdk.message;

import java.util.Map;

/**
 * Receives the CCB payment's result map (SUCCESS "Y"/"N", ERRORCODE, ERRORMSG, CCBPARAM) on the
 * UI thread.
 */
public interface PayResultListener {
    void onCallBackResult(Map<String, String> result);
}

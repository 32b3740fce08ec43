/*
 * Holds the server's success code and the key names of the code, message and data fields in a
 * response.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.http.model;

public class BLResponseCode {                                         // 返回码大类

    public static final String RESPONSE_SUCCESS = "0000";//成功

    public static final String RESPONSE_KEY_OUT_CODE = "code";
    public static final String RESPONSE_KEY_OUT_MSG = "msg";
    public static final String RESPONSE_KEY_OUT_DATA = "data";
}

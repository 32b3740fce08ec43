/*
 * Turns the bank gateway SDK's JSON result into a message for the user. It tries the message in
 * the result first, then the text the SDK's SDKRspCode enum holds for the code, then a fixed
 * default.
 */
package com.selvovel.commonmodules.pay;

import android.text.TextUtils;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行网关支付 SDK 的失败/取消结果（{"code":"SDK_CLIENT_1014","msg":"..."}）转成给用户看的提示。
 */
public class BankPayResultUtils {

    public static final String DEFAULT_MSG = "支付未完成，请稍后重试";

    /**
     * 结果里的 msg 非空时用它；否则用 SDK 为该 code 定义的说明；都没有时为默认提示。
     */
    public static String getErrorMsg(String data) {
        // Null or empty input skips parsing and gives the default.
        if (TextUtils.isEmpty(data)) {
            return DEFAULT_MSG;
        }
        String code;
        try {
            JSONObject object = new JSONObject(data);
            // optString gives an empty string for a missing key, so a result without msg falls
            // through to the code lookup.
            String msg = object.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
            code = object.optString("code");
        } catch (JSONException e) {
            // Text that is not JSON gives the default instead of an exception.
            return DEFAULT_MSG;
        }
        // Linear scan of the SDK's codes. For example, {"code":"SDK_CLIENT_1014","msg":""} returns
        // the matching enum's message when that message is non-empty, else the default.
        for (SDKRspCode rspCode : SDKRspCode.values()) {
            if (rspCode.getCode().equals(code) && !TextUtils.isEmpty(rspCode.getMsg())) {
                return rspCode.getMsg();
            }
        }
        return DEFAULT_MSG;
    }
}

/*
 * Maps the status word a WeChat mini program returns (success, fail, cancel, default) to the code
 * and message put into a payment result. Both lookups scan values() and compare the word with each
 * constant's status field. An empty or null word counts as failed, and a word that matches nothing
 * falls back to the default entry.
 */
package com.belnelor.fusedpay.entity;

import android.text.TextUtils;

public enum WeChatMiniProgramResultStatus {

    RESULT_STATUS_SUCCESS("success", "0", "支付成功"),
    RESULT_STATUS_FAILED("fail", "1", "支付失败"),
    RESULT_STATUS_CANCEL("cancel", "2", "支付取消"),
    RESULT_STATUS_DEFAULT("default", "3", "其他");

    String status;
    String code;
    String desc;

    WeChatMiniProgramResultStatus(String status, String code, String desc) {
        this.status = status;
        this.code = code;
        this.desc = desc;
    }

    /**
     * 根据小程序支付结果返回的resultStatus获取错误码code
     */
    public static String getCodeByResultStatus(String status) {
        // Example: "cancel" returns "2", "done" matches nothing and returns "3", and null returns
        // "1" because the empty check runs before any equals call.
        String code = WeChatMiniProgramResultStatus.RESULT_STATUS_DEFAULT.getCode();
        if (TextUtils.isEmpty(status)) {
            return WeChatMiniProgramResultStatus.RESULT_STATUS_FAILED.getCode();
        }

        WeChatMiniProgramResultStatus[] resultStatuses = WeChatMiniProgramResultStatus.values();
        for (WeChatMiniProgramResultStatus resultStatuse : resultStatuses) {
            // Matching is case-sensitive, so "Success" falls through to the default code.
            if (status.equals(resultStatuse.getValue())) {
                code = resultStatuse.getCode();
                return code;
            }
        }

        return code;
    }

    /**
     * 根据小程序支付结果返回的resultStatus获取错误码信息desc
     */
    public static String getMsgByResultStatus(String status) {
        // Uses the same rules as getCodeByResultStatus, so the code and the message chosen for one
        // status word come from the same constant.
        String desc = WeChatMiniProgramResultStatus.RESULT_STATUS_DEFAULT.getDesc();
        if (TextUtils.isEmpty(status)) {
            return WeChatMiniProgramResultStatus.RESULT_STATUS_FAILED.getDesc();
        }

        WeChatMiniProgramResultStatus[] resultStatuses = WeChatMiniProgramResultStatus.values();
        for (WeChatMiniProgramResultStatus resultStatuse : resultStatuses) {
            if (status.equals(resultStatuse.getValue())) {
                desc = resultStatuse.getDesc();
                return desc;
            }
        }
        return desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return status;
    }
}

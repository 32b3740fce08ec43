/*
 * Carries the outcome of a validate call as a public success flag plus a message, which callers
 * such as BankPayParamsRequester append to an error response.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model;

public class ValidationResult {

    /**
     * 校验结果
     */
    public boolean success;
    /**
     * 校验错误描述，可为空
     */
    public String message;

    /**
     * 默认构造器，无校验错误描述
     *
     * @param success 校验结果，成功或者失败
     */
    public ValidationResult(boolean success) {
        // The single-argument form fills message with a non-null value, so callers can concatenate
        // it without a null check.
        this(success, "");
    }

    /**
     * 构造器，可指定校验错误描述
     */
    public ValidationResult(boolean success, String message) {
        this.success = success;
        this.message = message;

    }

    public static String quoteCode(String code) {
        return "" + code + "";
    }

    public static String quoteMessage(String message) {
        return "" + message + "";
    }

    public static String quoteData(String data) {
        return "" + data + "";
    }

    public static String quoteExtra(String extra) {
        return "" + extra + "";
    }
}

/*
 * Enumerates the SDK's client-side response codes; each constant's code string equals its own
 * name, and its msg is the text ResponseMessages places in the msg field. Callers pass these to
 * ResponseMessages or read getCode and getMsg directly, as BankPayParamsRequester does when it
 * appends a validation message to SDK_CLIENT_1012's text.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business;

/**
 * 网关错误码
 */

public enum SDKRspCode {

    SDK_00("SDK_00", ""),
    SDK_CLIENT_1000("SDK_CLIENT_1000", ""),
    SDK_CLIENT_1001("SDK_CLIENT_1001", "SDK客户端--操作失败"),
    SDK_CLIENT_1002("SDK_CLIENT_1002", ""),
    SDK_CLIENT_1003("SDK_CLIENT_1003", ""),
    SDK_CLIENT_1004("SDK_CLIENT_1004", ""),
    SDK_CLIENT_1005("SDK_CLIENT_1005", "SDK客户端--用户取消操作"),
    SDK_CLIENT_1006("SDK_CLIENT_1006", ""),
    SDK_CLIENT_1007("SDK_CLIENT_1007", "SDK客户端--此银行网关暂不支持"),
    SDK_CLIENT_1008("SDK_CLIENT_1008", "SDK客户端--此功能正在开发"),
    SDK_CLIENT_1009("SDK_CLIENT_1009", ""),
    SDK_CLIENT_1010("SDK_CLIENT_1010", "SDK客户端--SDK返回报文无法解析"),
    SDK_CLIENT_1011("SDK_CLIENT_1011", ""),
    SDK_CLIENT_1012("SDK_CLIENT_1012", ""),
    SDK_CLIENT_1013("SDK_CLIENT_1013", ""),
    SDK_CLIENT_1014("SDK_CLIENT_1014", ""),
    SDK_CLIENT_1015("SDK_CLIENT_1015", "SDK客户端--无支持的通道"),

    SDK_CLIENT_1042("SDK_CLIENT_1042", "SDK客户端--无网络连接，请稍后再试"),;

    private String code;
    private String msg;

    /**
     * Both fields are set only here and have no setters, so each constant's code and message are
     * fixed for the life of the process.
     */
    SDKRspCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Carries one payment request. The platform code picks which launch path FusedPayApiImpl.pay
 * takes, mpayInfo holds the JSON string that path parses, and callbackSchemeId names the activity
 * class that receives the result. Platform codes are compared as strings, so any value other than
 * the four launchable constants goes to the unsupported-platform error.
 */
package com.belnelor.fusedpay.entity;

public class FusedPayRequest {

    public static final String PLATFORM_UNKNOWN = "0";
    public static final String PLATFORM_FFAN = "1";
    public static final String PLATFORM_ALIPAY = "2";
    public static final String PLATFORM_WECHAT = "3";
    public static final String PLATFORM_WECHAT_MINI_PROGRAM = "4";//微信小程序

    private String merchantId;                          //商户号
    private String platform;                            //支付平台 0:未知平台 1：飞凡 2：支付宝 3：微信支付 4：微信小程序
    private String idBiz;

    /**
     * 支付工具调起参数信息（调起第三方支付工具，如支付宝，微信）
     */
    private String mpayInfo;

    /**
     * Used as an activity class name inside this app's package when a result is delivered, not as
     * a URI scheme.
     */
    private String callbackSchemeId; //回调呼出的schemeId


    public boolean checkArgs() {
        return true;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }

    public String getIdBiz() {
        return idBiz;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMpayInfo() {
        return mpayInfo;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }

    public void setIdBiz(String idBiz) {
        this.idBiz = idBiz;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

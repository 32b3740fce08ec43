/*
 * Entry point for bank card payments. pay runs a fixed chain of checks, and each one that fails
 * reports a message built from an SDKRspCode through notifyFailed and returns. The checks are that
 * the SDK is initialized, the arguments are present, the network is up, the message is valid, the
 * bank is enabled, and either H5 is allowed or the bank app is installed. It then picks app or H5
 * mode and hands a converted message and the callback to a new BankConsumeController. init must
 * run first, since it sets the environment, the logging and the enabled flag that pay checks.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.BillPaymentCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBank;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankSupportType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.BankAppChecker;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.NetworkUtils;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.SignatureUtil;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.ValidationResult;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.PaymentConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.BankConsumeController;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.support.ConsumeMsgBuilder;
import com.dalvonor.mob.core.log.DebugLogger;
import com.dalvonor.mob.core.log.LogSettings;
import com.dalvonor.mob.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付产品的主逻辑控制类
 *
 * 对外接口，使用的是单例模式
 */
public final class PaymentCore {

    //单例模式
    private static final PaymentCore INSTANCE = new PaymentCore();

    /**
     * PaymentCore has no instance fields, so any instance behaves the same as INSTANCE.
     */
    public PaymentCore(){}

    public static PaymentCore getInstance(){
        return INSTANCE;
    }


    /**
     * 银行卡消费方法
     *
     * @param activity  跳转银行卡支付时调用它的Activity   必要参数，请勿为空
     */
    public void pay(Activity activity, BLBankConsumeMsg consumeMsg, BLBankType blBankType, BillPaymentCallback callback) {

        // This stays false until init runs, so pay before init fails with SDK_CLIENT_1002.
        if(!PaymentConfig.enabled){
            notifyFailed(callback, ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1002.getCode(), SDKRspCode.SDK_CLIENT_1002.getMsg()));
            return;
        }
        // This comes before validate and getIsEnable, which are called on consumeMsg and
        // blBankType and would throw on null.
        if (consumeMsg == null || activity == null || blBankType == null) {
            notifyFailed(callback, ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1003.getCode(), SDKRspCode.SDK_CLIENT_1003.getMsg() + "activity/params/bankType 不可为空"));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            notifyFailed(callback, ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1042.getCode(), SDKRspCode.SDK_CLIENT_1042.getMsg()));
            return;
        }

        ValidationResult v = consumeMsg.validate();
        if (v.success == false) {
            notifyFailed(callback, ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1003.getCode(),
                    SDKRspCode.SDK_CLIENT_1003.getMsg() + v.message));
            return;
        }

        if (!blBankType.getIsEnable()) {//该银行不可用
            notifyFailed(callback, ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1007.getCode(), SDKRspCode.SDK_CLIENT_1007.getMsg()));
            return;
        }

        //不支持H5支付且没有安装相应的银行APP
        if ( !(blBankType.getIsH5PayEnable()) && !BankAppChecker.isBankAppInstalled(blBankType, activity)) {
            notifyFailed(callback, ResponseMessages.buildErrorResponse(SDKRspCode.SDK_CLIENT_1006.getCode(), SDKRspCode.SDK_CLIENT_1006.getMsg()));
            return;
        }

        // The default mode is the bank app. Only the CMB type switches to H5, and only when its
        // app is missing, which the check above allows only if its H5 flag is on; every other bank
        // goes on in app mode.
        BLBankSupportType supportType = BLBankSupportType.BANK_SUPPORT_TYPE_APP;
        //未安装招行APP时使用招行H5支付
        if (!(BankAppChecker.isBankAppInstalled(blBankType, activity))
                && BLBankType.BANK_TYPE_CMB.getBankID().equals(blBankType.getBankID()) ) {
            supportType = BLBankSupportType.BANK_SUPPORT_TYPE_H5;
        }

        startPayment(activity, consumeMsg, blBankType, supportType, callback);
    }


    private void startPayment(Activity activity, BLBankConsumeMsg consumeMsg, BLBankType blBankType, BLBankSupportType supportType, BillPaymentCallback callback) {
        // From here on the callback is handed to the controller, and pay itself reports nothing
        // further.
        BankConsumeMsg bankConsumeMsg = ConsumeMsgBuilder.buildConsumeMsg(consumeMsg, blBankType, supportType);

        BankConsumeController controller = new BankConsumeController(activity, bankConsumeMsg, blBankType, callback);
        controller.start();
    }


    /**
     * 失败回调
     */
    private void notifyFailed(BillPaymentCallback callback,String message){
        // With a null callback the failure is neither logged nor delivered.
        if (callback != null) {
            Logger.withTag("SDK_RESPONSE").print("SDK Fail Back 返回： \n" + message);
            DebugLogger.withTag("SDK_RESPONSE").print("SDK Fail Back 返回： \n" + message);
            callback.onFailed(message);
        }
    }
    /**
     * 成功回调
     */
    private void notifySuccess(BillPaymentCallback callback,String message){
        // Likewise skips both logging and delivery when the callback is null.
        if (callback != null) {
            Logger.withTag("SDK_RESPONSE").print("SDK Success Back 返回： \n" + message);
            DebugLogger.withTag("SDK_RESPONSE").print("SDK Success Back 返回： \n" + message);
            callback.onSuccess(message);
        }
    }

    /**
     * 设置日志输出模式
     */
    public static void setDebugMode(boolean isDebug) {
        // init also sets this flag from the environment, so a call made before init is
        // overwritten; call it afterwards to keep the choice.
        LogSettings.setDebugEnabled(isDebug);
    }

    /**
     * 获取 SDK 版本
     *
     * @return SDK 的版本号。
     */
    public static String getSdkVersion() {
        return SignatureUtil.getSdkVersion();
    }

    /**
     * 在SDK应用Application的oncreate中完成SDK的初始化
     */
    public void init(Context context, BLEnvType blEnvType) {
        EnvConfig.setEnvType(blEnvType);

        // These are read from EnvConfig after setEnvType runs, so they see the state for the
        // chosen environment.
        LogSettings.setTestEnvEnabled(EnvConfig.useTestServer);
        LogSettings.setDebugEnabled(EnvConfig.useTestTls);

        // This is set last, so pay is unblocked only after the environment and logging are
        // configured.
        PaymentConfig.enabled = true;
    }


    /**
     * 获取所有银行类型
     */
    public List<BLBank> getBankList(Context context){
        // Banks come out in enum declaration order with disabled types skipped; with a null
        // context every isAppInstalled is false.
        List<BLBank> bankList = new ArrayList<>();
        BLBankType[] types = BLBankType.values();
        BLBank bank;
        for(BLBankType type : types){
           if(type.getIsEnable()){
               bank = new BLBank();
               bank.blBankType = type;
               bank.isAppInstalled = BankAppChecker.isBankAppInstalled(type,context);
               bankList.add(bank);
           }
        }
        return bankList;
    }
}

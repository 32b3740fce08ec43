/*
 * Drives one bank-gateway payment from request to result for a BillPaymentCallback. start shows a
 * loading dialog and asks BankPayParamsRequester for pay parameters; onPayMsgReady stores the
 * message and posts to a main-looper Handler, which runs startBankIntent on the main thread. That
 * step rejects unsupported choose types, opens SandboxWebActivity in the sandbox environment, and
 * otherwise hands off to BankAppConsumeController. Outcomes come back through the BankCallback
 * methods and end in the inherited respond, which this class overrides to dismiss the dialog
 * first.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.BillPaymentCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.dalvonor.mob.bank.gateway.pay.sdk.config.EnvConfig;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.widget.LoadingDialog;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.BasePaymentController;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.BankCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BaseBankPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.support.SupportTypeHelper;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view.SandboxWebActivity;
import com.dalvonor.mob.core.log.DebugLogger;
import com.dalvonor.mob.core.log.Logger;

public class BankConsumeController extends BasePaymentController implements BankCallback, BankPayParamsRequester.Callback {

    private static final int GET_MSG_DONE = 1;

    private Activity activity;
    /**
     * handleMessage ignores the message's what, so any message posted here, not only GET_MSG_DONE,
     * starts the bank intent using the msg field as it stands when the message is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            startBankIntent(BankConsumeController.this.msg, bankType);
        }
    };

    private BaseBankPayMsg msg;
    private BankConsumeMsg consumeMsg;
    private BLBankType bankType;
    private LoadingDialog loadingDialog;


    public BankConsumeController(Activity activity, BankConsumeMsg consumeMsg, BLBankType bankType, BillPaymentCallback callback) {
        this.activity = activity;
        this.consumeMsg = consumeMsg;
        this.bankType = bankType;
        this.callback = callback;
    }

    private void startBankIntent(BaseBankPayMsg msg, BLBankType bankType) {
        DebugLogger.tag("SDK_REQUEST").log("BankConsumeController startBankIntent");

        // An unparseable chooseType ends the flow with SDK_CLIENT_1015 before the environment
        // check, so the rejection applies in sandbox too.
        String supportType = msg.chooseType;
        if (SupportTypeHelper.parseSupportType(supportType) == null) {
            Logger.tag("SDK_REQUEST").error("BankConsumeController startBankIntent supportType null");
            DebugLogger.tag("SDK_REQUEST").error("BankConsumeController startBankIntent supportType null");
            respondFailure(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1015));
            return;
        }
        // Environments are compared by name; in sandbox the raw server properties go to a web
        // page, which reports back through this object as its BankCallback.
        if (EnvConfig.envType.getName().equals(BLEnvType.ENV_TYPE_SANDBOX.getName())) {
            SandboxWebActivity.start(activity, msg.properties, this);
            return;
        }
        new BankAppConsumeController(activity, msg, bankType, this).start();
    }

    /**
     * The dialog is created once and reused; later calls only swap its message text before showing
     * it again.
     */
    private void showLoading(int msgResId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().context(activity).message(msgResId).build();
        } else {
            loadingDialog.updateMessage(msgResId);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void respond(String response, ResultType type) {
        hideLoading();
        super.respond(response, type);
    }

    @Override
    public void onSuccess(String msg) {
        respondSuccess(msg);
    }

    @Override
    public void onFailure(String msg) {
        respondFailure(msg);
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        respondFailure(msg);
    }

    @Override
    public void onCancel(String msg) {
        respondCancel(msg);
    }

    @Override
    public void onPayMsgReady(BaseBankPayMsg msg, BLBankType bankType) {
        hideLoading();
        this.msg = msg;
        handler.sendEmptyMessage(GET_MSG_DONE);
    }


    public void start() {
        DebugLogger.tag("SDK_REQUEST").log("startBankConsume pid:" + Process.myPid());
        showLoading(R.string.bill99_bank_common_loading);
        BankPayParamsRequester.requestPayParams(consumeMsg, bankType, this);
    }
}

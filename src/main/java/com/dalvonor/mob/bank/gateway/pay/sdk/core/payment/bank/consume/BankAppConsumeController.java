/*
 * Launches the chosen bank's own app to complete a payment and turns that app's outcome into
 * BankCallback calls. BankConsumeController builds it with the activity, the prepared pay message,
 * the bank type and itself as callback, then calls start, which dispatches by bank type to a
 * bank-specific consume class. Those classes report back through onError and onComplete here. For
 * CMB and PAB without the bank app installed, BankConsumeHandler takes over and reports to the
 * callback directly.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume;

import android.app.Activity;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.BankAppChecker;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.BankCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AbcAppConsume;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AppConsumeCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.BocAppConsume;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.CcbAppConsume;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.CmbAppConsume;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.IcbcAppConsume;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.PabAppConsume;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BaseBankPayMsg;
import com.dalvonor.mob.core.log.DebugLogger;

class BankAppConsumeController implements AppConsumeCallback {

    private BaseBankPayMsg msg;
    private BLBankType type;
    private BankCallback callback;

    private Activity activity;

    BankAppConsumeController(Activity activity, BaseBankPayMsg msg, BLBankType type, BankCallback
            callback) {
        this.activity = activity;
        this.msg = msg;
        this.type = type;
        this.callback = callback;
    }

    void start() {
        DebugLogger.tag("SDK_REQUEST").log("BankAppConsumeController startBankAppConsume");
        dispatch(msg, type);
    }


    /**
     * The casts to BankNetLinkPayMsg rely on the caller: outside sandbox the requester
     * deserializes the properties into a BankNetLinkPayMsg, and in sandbox BankConsumeController
     * opens its web page instead and never reaches this method.
     */
    private void dispatch(BaseBankPayMsg msg, BLBankType bankType) {
        switch (bankType) {

            case BANK_TYPE_ICBC:
                new IcbcAppConsume(this).startThirdAppIntent(activity, (BankNetLinkPayMsg) msg);
                break;

            case BANK_TYPE_BOC:
                new BocAppConsume(this).startThirdAppIntent(activity, (BankNetLinkPayMsg) msg);
                break;

            case BANK_TYPE_ABC:
                new AbcAppConsume(this).startThirdAppIntent(activity, (BankNetLinkPayMsg) msg);
                break;

            case BANK_TYPE_CCB:
                new CcbAppConsume(this).startThirdAppIntent(activity, (BankNetLinkPayMsg) msg);
                break;

            case BANK_TYPE_CMB:

                // CMB and PAB are the only branches that check installation; when the app is
                // absent, the payment goes to BankConsumeHandler with the outer callback rather
                // than this object, so its results bypass onError and onComplete here.
                if (BankAppChecker.isBankAppInstalled(bankType, activity)) {
                    new CmbAppConsume(this).startThirdAppIntent(activity, (BankNetLinkPayMsg) msg);
                } else {
                    new BankConsumeHandler(activity, msg, bankType, callback).consume();
                }
                break;

            case BANK_TYPE_PAB:

                if (BankAppChecker.isBankAppInstalled(bankType, activity)) {
                    new PabAppConsume(this).startThirdAppIntent(activity, (BankNetLinkPayMsg) msg);
                } else {
                    new BankConsumeHandler(activity, msg, bankType, callback).consume();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        callback.onFailure(msg);
    }

    @Override
    public void onComplete() {
        // Completion from a bank app carries no payload of its own, so success is reported as the
        // generic SDK_00 response JSON.
        callback.onSuccess(ResponseMessages.buildErrorResponse(SDKRspCode.SDK_00));
    }

}

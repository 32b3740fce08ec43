/*
 * Starts a bank payment for one order. The constructor stores the activity, payment message, bank
 * type and listener. consume() shows a loading dialog, and for the CMB and PAB bank types it opens
 * H5ConsumeActivity with the message's url and epccGwMsg, then dismisses the dialog. The listener
 * is handed to that page rather than called here.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume;

import android.app.Activity;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.widget.LoadingDialog;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.BankCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BankNetLinkPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business.BaseBankPayMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view.H5ConsumeActivity;

class BankConsumeHandler {

    private Activity           activity;

    private LoadingDialog      loadingDialog;

    private BaseBankPayMsg     payMsg;

    private BLBankType         bankType;

    private BankCallback consumeListener;

    BankConsumeHandler(Activity activity, BaseBankPayMsg payMsg, BLBankType bankType, BankCallback consumeListener) {
        this.activity = activity;
        this.payMsg = payMsg;
        this.bankType = bankType;
        this.consumeListener = consumeListener;

    }

    /**
     * Reuses one dialog: the first call builds it for this activity and later calls only swap its
     * message, so repeated calls never stack dialogs.
     */
    private void showLoading(int showMessage) {
        if (loadingDialog == null) {
            loadingDialog =
                    new LoadingDialog.Builder().context(activity).message(showMessage).build();
        } else {
            loadingDialog.updateMessage(showMessage);
        }

        loadingDialog.show();
    }

    /**
     * Clearing the field after dismissing makes the next showLoading build a fresh dialog instead
     * of reusing a dismissed one.
     */
    private void dismissLoading() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loadingDialog = null;
    }

    void consume() {

        showLoading(R.string.bill99_bank_common_loading);

        // 招行、平安统一 走 h5
        if (BLBankType.BANK_TYPE_CMB.getBankID().equals(bankType.getBankID())
                || BLBankType.BANK_TYPE_PAB.getBankID().equals(bankType.getBankID())) {
            // The cast requires the caller to pass a BankNetLinkPayMsg for these two bank types;
            // any other subclass throws ClassCastException here.
            BankNetLinkPayMsg bankNetLinkPayMsg = (BankNetLinkPayMsg) this.payMsg;
            H5ConsumeActivity.start(this.activity, bankNetLinkPayMsg.url,
                    bankNetLinkPayMsg.epccGwMsg, consumeListener);

            dismissLoading();
        }

    }
}

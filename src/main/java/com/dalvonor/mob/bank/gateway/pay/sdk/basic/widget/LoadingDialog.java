/*
 * Builds a non-cancelable loading dialog from a Builder's context and optional message resource.
 * build creates the dialog at once, and show and dismiss act only while the owning Activity exists
 * and is not finishing.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;

public class LoadingDialog {
    private Dialog mDialog;
    /**
     * 0 means no message was given and leaves the layout's own text; it also gates updateMessage.
     */
    private int mMsgResId;
    private Context mContext;
    private TextView mMsgTextView;

    private LoadingDialog(LoadingDialog.Builder builder) {
        mContext = builder.context;
        mMsgResId = builder.msgResId;
        create();
    }

    private void create() {
        mDialog = new Dialog(mContext, R.style.bill99_bank_custom_dialog_style);
        mDialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.bill99_bank_loading_dialog, null));
        mMsgTextView = (TextView) mDialog.findViewById(R.id.bill99_bank_loading_text);
        if (0 != mMsgResId) {
            mMsgTextView.setText(mContext.getString(mMsgResId));
        }
        mDialog.setCancelable(false);
        // The context is cast to Activity, so building with any other Context type throws
        // ClassCastException.
        mDialog.setOwnerActivity((Activity) mContext);
    }

    public static class Builder {
        private Context context = null;
        private int msgResId = 0;

        public LoadingDialog.Builder context(Context context) {
            this.context = context;
            return this;
        }

        public LoadingDialog.Builder message(int msgId) {
            msgResId = msgId;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

    }

    public void dismiss() {
        if (null != mDialog && mDialog.isShowing() && null != mDialog.getOwnerActivity()
                && !mDialog.getOwnerActivity().isFinishing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (null != mDialog && !mDialog.isShowing() && null != mDialog.getOwnerActivity()
                && !mDialog.getOwnerActivity().isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Works only while the dialog is showing and only if a message id was given at build time; the
     * new id is shown, but mMsgResId keeps the old value.
     */
    public void updateMessage(int msgResId) {
        if (null != mDialog && mDialog.isShowing() && 0 != mMsgResId) {
            mMsgTextView.setText(mContext.getString(msgResId));
        }
    }
}

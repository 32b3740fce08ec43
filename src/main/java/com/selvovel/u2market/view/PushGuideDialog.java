/*
 * Builds a left-aligned two-button guide dialog on an AlertDialogHelper with the given title and
 * body lines. Both buttons dismiss the dialog and then report the choice to the optional listener.
 * The constructor only configures the helper and nothing here shows it, so callers reach it
 * through the dialog field.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.selvovel.commonmodules.utils.AlertDialogHelper;

/**
 * 推送引导dialog
 **/
public class PushGuideDialog {

    public AlertDialogHelper dialog;
    /**
     * open is called from the confirm button and giveUp from the cancel button.
     */
    public interface OnGuideClickListener {
        void open();
        void giveUp();
    }

    public PushGuideDialog(Context context,
                           String titleStr,
                           String[] bodyStrArr,
                           final OnGuideClickListener guideClickListener) {
        dialog = new AlertDialogHelper(context);
        dialog.setTitle(titleStr);
        dialog.setBody(bodyStrArr);
        dialog.setGravity(Gravity.LEFT, Gravity.CENTER);
        dialog.setConfirm("立即开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed.
                dialog.getDialog().dismiss();
                // A null listener is allowed; the button then only dismisses.
                if (guideClickListener != null){
                    guideClickListener.open();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setCancel("暂不开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
                if (guideClickListener != null){
                    guideClickListener.giveUp();
                }
            }
        });
    }
}

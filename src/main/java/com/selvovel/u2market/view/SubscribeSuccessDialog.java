/*
 * Builds a MyDialog with both buttons wired in the constructor and shows it right away unless the
 * activity is finishing. The caller keeps no handle, since the dialog field is private and nothing
 * outside reads it. Each button closes the dialog before calling the listener.
 */
package com.selvovel.u2market.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.selvovel.commonmodules.view.MyDialog;

/**
 * "Subscribed" notice that offers to turn notifications on: shown as soon as it is made; the confirm
 * button hands on to the listener's onConfirm, the other to onCancel, and both close it.
 */
public class SubscribeSuccessDialog {

    public interface SubscribeSuccessListener {
        void onConfirm();

        void onCancel();
    }

    private final MyDialog dialog;

    public SubscribeSuccessDialog(Activity activity, String title, String[] messages, final SubscribeSuccessListener listener) {
        // The click handlers read the dialog field only when a button is pressed, which is after
        // this assignment has finished.
        dialog = new MyDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.join("\n", messages))
                .setPositiveButton("开启通知", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The listener must be non-null, because it is called here without a
                        // check.
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("暂不开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onCancel();
                    }
                })
                .create();
        // If the activity is finishing, the dialog is built but never shown, so neither listener
        // method is ever called.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}

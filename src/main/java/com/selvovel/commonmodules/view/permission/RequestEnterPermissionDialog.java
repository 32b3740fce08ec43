/*
 * Builds a one-button dialog from the shared common_my_dialog layout with a fixed title and
 * message. Tapping the positive button dismisses the dialog and then calls
 * OnClickListener.onRequest.
 */
package com.selvovel.commonmodules.view.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * Shown before the app first asks for the permissions it needs to start: says what they are for,
 * and its one button closes it and lets the page ask for them. It cannot be cancelled.
 */
public class RequestEnterPermissionDialog extends Dialog {

    public interface OnClickListener {
        void onRequest();
    }

    public RequestEnterPermissionDialog(Context context, final OnClickListener listener) {
        super(context, R.style.MyDialogStyle);
        View content = LayoutInflater.from(context).inflate(R.layout.common_my_dialog, null);
        ((TextView) content.findViewById(R.id.dialog_title)).setText("权限申请");
        ((TextView) content.findViewById(R.id.dialog_message)).setText(
                "为了正常浏览车源、保存图片和联系顾问，需要获取存储和电话权限");
        // The negative button and its divider are both hidden, so only the positive button
        // remains.
        content.findViewById(R.id.dialog_negtive).setVisibility(View.GONE);
        content.findViewById(R.id.dialog_button_divider).setVisibility(View.GONE);
        TextView request = content.findViewById(R.id.dialog_positive);
        request.setText("去授权");
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already gone when the page starts asking for
                // permissions; a null listener only closes it.
                dismiss();
                if (listener != null) {
                    listener.onRequest();
                }
            }
        });
        setContentView(content);
        // Back presses and outside taps are ignored, leaving the button as the only way out.
        setCancelable(false);
    }
}

/*
 * Builds and shows a one-message dialog: showDialog creates a dimmed Dialog, inflates the message
 * layout, fills in the text given to the constructor and wires the close icon to dismiss it. The
 * dialog is shown only when the context is an Activity that is not finishing.
 */
package com.hyphenate.easeui.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class MeMessageDialogHelper {

    public Context mContext;
    public Dialog dialog;
    public String content;
    public MeMessageDialogHelper(Context mContext,String content) {
        this.mContext = mContext;
        this.content = content;
    }
    public TextView tvDialogMessage;

    public void showDialog() {
        // Each call creates a new dialog and overwrites the field that the close listener reads.
        dialog = new Dialog(mContext, R.style.Common3CarSelectDialogDim);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.id_me_message_dialog_layout, null);
        tvDialogMessage = (TextView) layout.findViewById(R.id.m_check_car_info_tip_dialog_title);

        // A null content leaves whatever text the layout already defines.
        if(content != null){
            tvDialogMessage.setText(content);
        }

        ImageView mDialogClose = (ImageView) layout.findViewById(R.id.m_check_car_info_tip_dialog_close_btn);
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(layout);
        // With a non-Activity context the dialog is built and given its content but never shown.
        if (!(mContext instanceof Activity)){
            return;
        }

        if (((Activity)mContext).isFinishing()){
            return;
        }
        dialog.show();
    }

}

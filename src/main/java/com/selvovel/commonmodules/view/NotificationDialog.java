package com.selvovel.commonmodules.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * Asks the user to turn on push notifications; either button closes the dialog and then tells the
 * listener which one was chosen.
 */
public class NotificationDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public NotificationDialog(Context context, final OnConfirmListener listener) {
        super(context, R.style.MyDialogStyle);
        View content = LayoutInflater.from(context).inflate(R.layout.common_my_dialog, null);
        ((TextView) content.findViewById(R.id.dialog_title)).setText("开启消息通知");
        ((TextView) content.findViewById(R.id.dialog_message)).setText("及时获取降价、新车上架和订单进度的消息");
        TextView cancel = content.findViewById(R.id.dialog_negtive);
        TextView confirm = content.findViewById(R.id.dialog_positive);
        cancel.setText("暂不开启");
        confirm.setText("去开启");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setContentView(content);
    }
}

/*
 * Shows a full-width dialog that spells out a number one character at a time and places a call on
 * confirm. It inflates the call-consult layout and adds one styled TextView per character of
 * source. The dialog is shown only for a live Activity. The confirm button dismisses the dialog
 * and passes tel to PhoneCallCommonUtils.callPhone. source is what is displayed and tel is what is
 * dialled, so the two can differ.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

public class CallConsultWondowUtils {
    public static void initCallConsultWindow(final Context context, String source, final String tel){
        // Each character gets its own box; for example, "400" yields three TextViews holding "4",
        // "0" and "0".
        char[] splittel = source.toCharArray();
        final Dialog callDialog = new Dialog(context, R.style.changecity_dialog);

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_call_consult, null);
        LinearLayout fenrunFrameLayout = (LinearLayout) inflate.findViewById(R.id.linearLayout_call_phone);
        Button mobile_contactUs_confirm = (Button) inflate.findViewById(R.id.mobile_contactUs_confirm);


        for (int i=0;i<splittel.length;i++){
            TextView textView = new TextView(context);
            // Each box is a square of dimen x18 with an x7 left margin and x12 text, all in
            // pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.x18), context.getResources().getDimensionPixelSize(R.dimen.x18));
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.x7);
            layoutParams.gravity = Gravity.CENTER;
            textView.setText(splittel[i] + "");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.x12));
            textView.setTextColor(context.getResources().getColor(R.color.color_FF7040));
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setBackgroundResource(R.drawable.bg_item_call);

            // If the layout lacks linearLayout_call_phone, the boxes are created but never added.
            if (fenrunFrameLayout!=null){
                fenrunFrameLayout.addView(textView, layoutParams);
            }
        }

        Window dialogWindow = callDialog.getWindow();
        // Clearing the decor padding and setting MATCH_PARENT width let the content span the full
        // window width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        callDialog.setContentView(inflate);
        // For a non-Activity context or a finishing Activity, the dialog is built but never shown,
        // and the click listener is never set.
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity)context).isFinishing()) {
            return;
        }
        callDialog.show();
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);
        mobile_contactUs_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a dialog that is still showing reacts: it is dismissed first, then the call
                // to tel starts.
                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                    PhoneCallCommonUtils.callPhone(context, tel);
                }
            }
        });
    }
}

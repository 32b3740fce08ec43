/*
 * Shows a centred dialog with the dialog_progress layout and a message text. By default it uses
 * the DarkCustomProgressDialog style, and setMessage replaces the text while it is shown.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseDialog;

public class CustomProgressDialog extends BaseDialog {

    public TextView tvMsg;

    public CustomProgressDialog(Context context, String message) {
        this(context, R.style.DarkCustomProgressDialog, message);
    }

    public CustomProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        this.setContentView(R.layout.dialog_progress);
        // Changes the window's layout attributes in place, so the dialog is centred when it is
        // shown.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;

        tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(message);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Keeps the dialog shown when its window loses focus.
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 更改提示信息
     *
     * @param message msg
     */
    public void setMessage(String message) {
        // Must be called after construction, which assigns tvMsg.
        tvMsg.setText(message);
    }
}

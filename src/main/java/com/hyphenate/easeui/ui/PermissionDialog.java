/*
 * Shows a two-button permission dialog built from the ease_dialog_permission layout and passes
 * each button press to an optional caller listener. onCreate binds both buttons to the dialog's
 * own onClick. onClick runs the matching listener if one is set, then dismisses the dialog. The
 * setters return the dialog so calls can be chained, and they may be called before or after show,
 * because the listeners are read only when a button is clicked.
 */
package com.hyphenate.easeui.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * Both listeners start out null; a button whose listener is null only dismisses the dialog.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public PermissionDialog(Context context) {
        super(context);
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons must be looked up after setContentView, because before it the dialog has no
        // content and findViewById returns null.
        setContentView(R.layout.ease_dialog_permission);
        findViewById(R.id.permis_cancel).setOnClickListener(this);
        findViewById(R.id.permis_confirm).setOnClickListener(this);
    }

    /**
     * 设置正向按钮的监听
     */
    public PermissionDialog setPositiveListener(View.OnClickListener listener){
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置负向按钮的监听
     */
    public PermissionDialog setNegativeListener(View.OnClickListener listener){
        this.negativeListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the handler for the NBS tracing engine. A click from a
        // view with any other id skips both branches, so only these two calls run.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.permis_cancel){
            // 负向按钮
            if (negativeListener != null){
                negativeListener.onClick(v);
            }
            // Dismiss runs after the listener, so the listener executes while the dialog is still
            // showing.
            dismiss();
        }else if (v.getId() == R.id.permis_confirm){
            // 正向按钮
            if (positiveListener != null){
                positiveListener.onClick(v);
            }
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

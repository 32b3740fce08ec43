/*
 * Dialog base that keeps its construction context in mContext and guards show(). The dialog is
 * displayed only when that context is an Activity that is not finishing; every other call returns
 * without showing.
 */
package com.selvovel.commonmodules.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {

    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * 仅在宿主为未结束的 Activity 时显示
     */
    @Override
    public void show() {
        // A context that is not an Activity, such as an application context, never shows the
        // dialog.
        if (!(mContext instanceof Activity)) {
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

package com.selvovel.commonmodules.view;

import android.content.Context;
import android.view.View;

/**
 * Asks before the cache is cleared; confirming closes it and tells the listener.
 */
public class ClearCacheDialog {

    public interface OnClearCacheListener {
        void onConfirm();
    }

    private final MyDialog mDialog;
    private OnClearCacheListener mListener;

    public ClearCacheDialog(Context context) {
        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setMessage("确定清除缓存吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("清除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
        mDialog = builder.create();
    }

    public void setClearCacheListener(OnClearCacheListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}

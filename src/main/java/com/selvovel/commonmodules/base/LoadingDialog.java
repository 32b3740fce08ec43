/*
 * The constructor fixes which mode applies. The themed constructor leaves mHelper null, and every
 * method falls back to Dialog. The container constructors create a LoadingHelper and route show,
 * dismiss and hide to its show and hide calls. The aliases all end in show or dismiss, and the
 * retry and no-data methods do nothing in dialog mode.
 */
package com.selvovel.commonmodules.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 两种用法：按主题建的普通对话框（提示框、权限说明）；或建在页面容器上的状态层，
 * 这时 show / dismiss 等方法操作的是容器里的加载、无网络、无数据层（见 LoadingHelper），不弹窗。
 */
public class LoadingDialog extends Dialog {

    public LoadingHelper mHelper;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(ViewGroup root, LayoutInflater inflater) {
        // The Dialog base is still built from the inflater's context, but in this mode the
        // overrides below never call the Dialog's own show.
        super(inflater.getContext());
        mHelper = new LoadingHelper(root, inflater);
    }

    public LoadingDialog(View scrollView, ViewGroup root, LayoutInflater inflater) {
        super(inflater.getContext());
        mHelper = new LoadingHelper(scrollView, root, inflater);
    }

    public LoadingDialog(int bottomMargin, View scrollView, ViewGroup root, LayoutInflater inflater) {
        super(inflater.getContext());
        mHelper = new LoadingHelper(bottomMargin, scrollView, root, inflater);
    }

    @Override
    public void show() {
        if (mHelper != null) {
            mHelper.showLoading();
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (mHelper != null) {
            mHelper.hideLoading();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void hide() {
        // In container mode hide acts like dismiss, since both only hide the loading layer.
        if (mHelper != null) {
            mHelper.hideLoading();
        } else {
            super.hide();
        }
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    /**
     * Only stores the listener for a later showNoNetwork or retry click; it changes nothing on
     * screen.
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        if (mHelper != null) {
            mHelper.setOnRetryClickListener(listener);
        }
    }

    public void showRetry(View.OnClickListener listener) {
        if (mHelper != null) {
            mHelper.showRetry(listener);
        }
    }

    public void showEmpty() {
        if (mHelper != null) {
            mHelper.showNoData();
        }
    }

    public void showNoData() {
        // Same as showEmpty.
        showEmpty();
    }

    public void initNoDataView(ViewGroup root, int iconRes, String message) {
        if (mHelper != null) {
            mHelper.initNoDataView(root, iconRes, message);
        }
    }
}

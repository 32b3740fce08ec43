/*
 * Responds to version-check results by showing an update dialog, with the autoLoad flag choosing
 * which of the two dialogs appears. Both dialogs are built in the same way and differ only in the
 * confirm label. Confirm calls updateApk on the injected manager, so injectContext must run before
 * any dialog is shown. The no-update and error callbacks show nothing.
 */
package com.selvovel.support.appupdate.update.defaultimpl;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.common.utils.AlertDialogHelper;
import com.selvovel.support.appupdate.update.XinUpdateManager;
import com.selvovel.support.appupdate.update.interfaces.ICheckVersionListener;

/**
 * <pre>
 *     desc   : 检查版本监听参考
 * </pre>
 */
public class SimpleCheckVersionListener implements ICheckVersionListener {

    public Context mContext;
    public XinUpdateManager mXinUpdateManager;

    @Override
    public void injectContext(Context context, XinUpdateManager manager) {
        mContext = context;
        // The manager is kept because both confirm buttons delegate the download to it.
        mXinUpdateManager = manager;
    }

    @Override
    public void onHasUpdate(boolean autoLoad, VersionInfoBean result) {
        // When autoLoad is true the dialog with the install label is shown; otherwise the one with
        // the update label is shown.
        if (autoLoad) {
            showPreloadDefaultDialog(result);
        } else {
            showUpdateDefaultDialog(result);
        }
    }

    /**
     * Nothing is shown when no update exists or the check fails; a subclass can override these to
     * react.
     */
    @Override
    public void onNoneUpdate() {

    }

    @Override
    public void onError(int errorType, String desc) {

    }

    public final void showUpdateDefaultDialog(final VersionInfoBean bean) {
        if (bean == null) {
            return;
        }
        final AlertDialogHelper dialogHelper = new AlertDialogHelper(mContext);
        // A forced update can't be dismissed with the back key, and further down an outside touch
        // is disabled for every update.
        dialogHelper.getDialog().setCancelable(!bean.isForceUpdate());
        dialogHelper.setGravity(Gravity.LEFT, Gravity.CENTER);
        dialogHelper.setTitle(bean.getTitle());
        dialogHelper.setBody(bean.getContent());
        // For a forced update the cancel button reads as quitting and finishes the host when the
        // context is an Activity; otherwise it only dismisses the dialog.
        dialogHelper.setCancel(bean.isForceUpdate() ? "退出应用" : "暂不更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.getDialog().dismiss();
                if (bean.isForceUpdate() && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        dialogHelper.setConfirm("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button doesn't dismiss the dialog; it only starts the update.
                mXinUpdateManager.updateApk();
            }
        });
        dialogHelper.getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Same as showUpdateDefaultDialog except for the confirm label; it is used when autoLoad is
     * true.
     */
    public final void showPreloadDefaultDialog(final VersionInfoBean bean) {
        if (bean == null) {
            return;
        }
        final AlertDialogHelper dialogHelper = new AlertDialogHelper(mContext);
        dialogHelper.getDialog().setCancelable(!bean.isForceUpdate());
        dialogHelper.setGravity(Gravity.LEFT, Gravity.CENTER);
        dialogHelper.setTitle(bean.getTitle());
        dialogHelper.setBody(bean.getContent());
        dialogHelper.setCancel(bean.isForceUpdate() ? "退出应用" : "暂不更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.getDialog().dismiss();
                if (bean.isForceUpdate() && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        dialogHelper.setConfirm("立即安装", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mXinUpdateManager.updateApk();
            }
        });
        dialogHelper.getDialog().setCanceledOnTouchOutside(false);
    }
}

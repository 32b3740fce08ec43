/*
 * Static helpers for version upgrades. One shows a notice that the app version is too low, with
 * cancel and upgrade buttons; the upgrade button dismisses the notice and runs checkUpdate with
 * toasts on. checkUpdate builds an XinUpdateManager wired to CustomCheckVersionListener and starts
 * the check, whose results come back through that listener.
 */
package com.selvovel.commonmodules.update;

import android.app.Activity;
import android.view.View;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.support.appupdate.update.XinUpdateManager;

import java.lang.ref.WeakReference;

/**
 * <p>Title:VersionUpdateDialogUtils </p>
 * <p>Description:升级使用的弹框 </p>
 *
 */
public class VersionUpdateDialogUtils {

    /**
     * Shared by all calls; it is null before the first dialog and its target can be cleared, so
     * each read checks for null.
     */
    public static WeakReference<MyDialog> myDialogWeakReference;

    public static void showVersionUpdateDialog(Activity mContext) {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dialog_negtive) {
                    MyDialog myDialog = myDialogWeakReference.get();
                    if (null != myDialog) {
                        myDialog.dismiss();
                    }
                } else if (id == R.id.dialog_positive) {
                    MyDialog myDialog = myDialogWeakReference.get();
                    if (null != myDialog) {
                        myDialog.dismiss();
                    }
                    // Passes no dialog listener but turns toasts on, so the user sees a message
                    // even when no update is found.
                    checkUpdate(mContext, null, true);
                }
            }
        };

        // A new dialog is built only if the activity is not finishing and no earlier dialog is
        // still showing: the reference is unset, already cleared, or points at a hidden dialog.
        if (!mContext.isFinishing() && (myDialogWeakReference == null ||
                myDialogWeakReference.get() == null || (myDialogWeakReference.get() != null
                && !myDialogWeakReference.get().isShowing()))) {
            MyDialog.Builder builder = new MyDialog.Builder(mContext);
            builder.setMessage("您当前的APP版本过低，需要升级新版本才能使用该功能哦！");
            builder.setNegativeButton("取消", clickListener);
            builder.setPositiveButton("去升级", clickListener);
            myDialogWeakReference = new WeakReference<MyDialog>(builder.create());
            MyDialog myDialog = myDialogWeakReference.get();
            if (null != myDialog) {
                myDialog.show();
            }
        }
    }

    /**
     * 检查版本
     *
     * @param updateDialogShowListener        弹框显示回调
     * @param isShowToast                     toast提示
     */
    public static void checkUpdate(Activity mContext, ICustomUpdateDialogShowListener
            updateDialogShowListener, boolean isShowToast) {
        XinUpdateManager.Builder builder = new XinUpdateManager.Builder(mContext, false);

        builder.setCityId(""); // cityId
        builder.setNb(ApiKeyUtils.getNB());  // nb

        builder.setOnUpdateListener(new CustomCheckVersionListener(updateDialogShowListener, isShowToast));
        // 建造需要升级的实例
        XinUpdateManager xinUpdateManager = builder.build();
        // The listener is attached before the check starts, so each result reaches
        // CustomCheckVersionListener.
        xinUpdateManager.checkUpdate();
    }
}

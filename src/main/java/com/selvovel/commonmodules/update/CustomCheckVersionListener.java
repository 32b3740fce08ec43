/*
 * Turns the result of a version check by XinUpdateManager into feedback for the user: a toast on
 * error or when no update exists (only if mIsShowToast is set), or an update dialog when one
 * exists. The callbacks read mContext and mXinUpdateManager, which only injectContext sets, so it
 * has to run before them. The optional ICustomUpdateDialogShowListener hears whether a dialog was
 * built and when it closes. There are two dialog variants, a normal one and a preload one.
 * Choosing to update in either records the current version code in SPUtils under its own key, then
 * calls updateApk.
 */
package com.selvovel.commonmodules.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.preload.common.enums.NetWorkStatus;
import com.selvovel.support.appupdate.preload.onetime.ApkPreloadOneTimeTask;
import com.selvovel.support.appupdate.update.XinUpdateManager;
import com.selvovel.support.appupdate.update.interfaces.ICheckVersionListener;

/**
 * <p>Title:CustomCheckVersionListener </p>
 * <p>Description:自定义检查版本listener </p>
 *
 */
public class CustomCheckVersionListener implements ICheckVersionListener {

    /**
     * When false, onError and onNoneUpdate stay silent; the dialogs in onHasUpdate are built
     * whatever this flag holds.
     */
    public boolean mIsShowToast;
    public Context mContext;
    public XinUpdateManager mXinUpdateManager;
    /**
     * May be null; every use below checks it first.
     */
    public ICustomUpdateDialogShowListener iCustomUpdateDialogShowListener;

    /**
     * Context and manager are not set here; they arrive later through injectContext.
     */
    public CustomCheckVersionListener(ICustomUpdateDialogShowListener iCustomUpdateDialogShowListener, boolean isShowToast) {
        this.iCustomUpdateDialogShowListener = iCustomUpdateDialogShowListener;
        this.mIsShowToast = isShowToast;
    }

    @Override
    public void injectContext(Context context, XinUpdateManager xinUpdateManager) {
        this.mContext = context;
        this.mXinUpdateManager = xinUpdateManager;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The listener learns that no dialog will appear before any toast is made.
        if(null != iCustomUpdateDialogShowListener){
            iCustomUpdateDialogShowListener.updateDialogNotShow();
        }
        if (mIsShowToast) {
            // Network state picks the message: with a network the server's errorMsg is appended,
            // without one a fixed no-network hint replaces it.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                XinToast.makeText(mContext, "更新检测失败："+errorMsg, Toast.LENGTH_SHORT).show();
            } else {
                XinToast.makeText(mContext, "当前无网络，请检查您的网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNoneUpdate() {
        if(null != iCustomUpdateDialogShowListener){
            iCustomUpdateDialogShowListener.updateDialogNotShow();
        }
        if (mIsShowToast) {
            XinToast.makeText(mContext, "您已经是最新版本，无需更新哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHasUpdate(boolean isPreload, VersionInfoBean versionInfoBean) {
        // The isPreload flag decides between the preload dialog and the normal update dialog; both
        // return at once on a null bean.
        if (isPreload) {
            showPreloadDefaultDialog(versionInfoBean);
        } else {
            showUpdateDefaultDialog(versionInfoBean);
        }
        // Runs after the dialog has been built, so the listener is told only once the dialog
        // exists.
        if (null != iCustomUpdateDialogShowListener) {
            iCustomUpdateDialogShowListener.updateDialogIsShow(versionInfoBean);
        }
    }


    /**
     * Builds the normal update dialog from the bean's title and content; a null bean builds
     * nothing.
     */
    public final void showUpdateDefaultDialog(final VersionInfoBean bean) {
        if (bean == null) {
            return;
        }

        SSEventUtils.sendGetOnEventUxinUrl("c", "update_app", "");

        View dialogLayout = View.inflate(mContext, R.layout.view_dialog_update_app, null);
        final ImageView ivUpdateClose = dialogLayout.findViewById(R.id.iv_update_close);
        final TextView tvUpdateJustRight = dialogLayout.findViewById(R.id.tv_update_just_right);
        final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(mContext, dialogLayout);
        // A forced update turns off both back-press cancel and cancel on outside touch, so the
        // user can leave only through the close icon or the update button.
        alertDialogHelper.getDialog().setCancelable(!bean.isForceUpdate());
        alertDialogHelper.setGravity(Gravity.LEFT, Gravity.CENTER);
        alertDialogHelper.setTitleNoLine(bean.getTitle());
        // 版本内容
        String[] body = new String[1];
        body[0] = bean.getContent();
        alertDialogHelper.setVersionUpdateBody(body);
        final Dialog alertDialog = alertDialogHelper.getDialog();
        alertDialogHelper.setCanceledOnTouchOutside(!bean.isForceUpdate());
        ivUpdateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "update_later_app", "");

                alertDialogHelper.getDialog().dismiss();
                // On a forced update, closing the dialog also finishes the host Activity; with a
                // non-Activity context only the dismiss happens.
                if (bean.isForceUpdate()) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
                if (null != iCustomUpdateDialogShowListener) {
                    iCustomUpdateDialogShowListener.updateDialogClose();
                }
            }
        });
        // dismiss() does not fire this listener, only a cancel does, which needs a non-forced
        // dialog. So a back press or outside touch enqueues a silent download into the manager's
        // save directory and file name, while the close icon does not.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // 取消弹框时添加静默下载任务
                addApkPreloadTask(bean.getUrl(), mXinUpdateManager.mApkSaveDir, mXinUpdateManager.mApkSaveFileName, bean.getMd5Code());
                if (null != iCustomUpdateDialogShowListener) {
                    iCustomUpdateDialogShowListener.updateDialogClose();
                }
            }
        });

        tvUpdateJustRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "update_now_app", "");

                alertDialogHelper.setCanceledOnTouchOutside(false);
                alertDialogHelper.getDialog().dismiss();
                // Recorded before updateApk starts, so the stored value is the version code of the
                // app still installed.
                recordCurrentVersionCode();
                mXinUpdateManager.updateApk();
                if (null != iCustomUpdateDialogShowListener) {
                    iCustomUpdateDialogShowListener.updateDialogClose();
                }
            }
        });
    }


    /**
     * 添加静默下载任务
     *
     * @param apkDownloadUrl  apk 的下载链接
     * @param apkSaveher      apk 下载保存地址目录
     * @param apkSaveFileName apk 下载保存命名
     * @param apkMd5Code      后台返回apk的 MD5 信息
     */
    public final void addApkPreloadTask(String apkDownloadUrl, String apkSaveher, String apkSaveFileName, String apkMd5Code) {
        // The builder gets the URL, save directory, file name and MD5 code the caller passed; the
        // task is enqueued straight away.
        ApkPreloadOneTimeTask.Builder builder = new ApkPreloadOneTimeTask.Builder(apkDownloadUrl, apkSaveher, apkSaveFileName, apkMd5Code);
        // The download waits for an unmetered network, such as Wi-Fi.
        builder.setRequiredNetworkType(NetWorkStatus.UNMETERED); // 设置下载的网络类型
        builder.build().enqueue();
    }


    // 静默下载 弹窗
    public final void showPreloadDefaultDialog(VersionInfoBean bean) {
        // Builds the preload dialog; it mirrors the normal dialog but replaces the button text and
        // reports closing through a dismiss callback rather than a cancel listener.
        if (bean == null) {
            return;
        }
        SSEventUtils.sendGetOnEventUxinUrl("e", "", "new_version_expo", "", "");

        View dialogLayout = View.inflate(mContext, R.layout.view_dialog_update_app, null);
        final ImageView ivUpdateClose = dialogLayout.findViewById(R.id.iv_update_close);
        final TextView tvUpdateJustRight = dialogLayout.findViewById(R.id.tv_update_just_right);
        // The button text comes from a string resource instead of the layout's default.
        tvUpdateJustRight.setText(mContext.getResources().getText(R.string.string_array_version_warning));
        final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(mContext, dialogLayout);
        alertDialogHelper.getDialog().setCancelable(!bean.isForceUpdate());
        alertDialogHelper.setGravity(Gravity.LEFT, Gravity.CENTER);
        alertDialogHelper.setTitleNoLine(bean.getTitle());
        // 版本内容
        String[] body = new String[1];
        body[0] = bean.getContent();
        alertDialogHelper.setVersionUpdateBody(body);
        final Dialog alertDialog = alertDialogHelper.getDialog();
        alertDialogHelper.setCanceledOnTouchOutside(!bean.isForceUpdate());
        // This close handler does not notify the listener itself; the setDismiss callback below
        // reports the close.
        ivUpdateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "new_version_close", "");

                alertDialogHelper.getDialog().dismiss();
                if (bean.isForceUpdate()) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            }
        });
        // Unlike the normal dialog, no cancel listener is set here, so cancelling this dialog
        // enqueues no background download.
        alertDialogHelper.setDismissListener(new AlertDialogHelper.ICancelListener() {
            @Override
            public void setDismiss() {
                if (null != iCustomUpdateDialogShowListener) {
                    iCustomUpdateDialogShowListener.updateDialogClose();
                }
            }
        });

        tvUpdateJustRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "new_version", "");

                alertDialogHelper.getDialog().dismiss();
                // Stored under the install key rather than the update key, which tells this path
                // apart from the normal one.
                recordCurrentVersionCodeForPreload();
                mXinUpdateManager.updateApk();
            }
        });
    }


    /**
     * 记录当前版本号
     */
    public final void recordCurrentVersionCode() {
        // Stores the running version code as the update marker and sets the install marker to -1;
        // the preload method below does the reverse. After either call, only one of the two keys
        // holds a real version code.
        int currentCode = ApkUtils.getVersionCode(mContext);
        SPUtils.setAppVersionUpdate(currentCode);
        SPUtils.setAppVersionInstall(-1);
    }


    /**
     * 记录当前静默下载版本号
     */
    public final void recordCurrentVersionCodeForPreload() {
        int currentCode = ApkUtils.getVersionCode(mContext);
        SPUtils.setAppVersionInstall(currentCode);
        SPUtils.setAppVersionUpdate(-1);
    }

}

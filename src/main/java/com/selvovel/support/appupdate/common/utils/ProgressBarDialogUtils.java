/*
 * Keeps one horizontal progress dialog in a static field so download code can show it, update it
 * with percentages and hide it from anywhere. Call showInitDownloadProgress first; later progress
 * updates and hide calls do nothing unless that dialog is still showing.
 */
package com.selvovel.support.appupdate.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressBarDialogUtils {

    /**
     * Shared by all callers, so only one download dialog exists at a time.
     */
    public static ProgressDialog mProgressDialog;

    /**
     * 下载进度
     */
    public static void showInitDownloadProgress(Context context, String msg, DialogInterface.OnKeyListener listener) {
        // Dismisses any dialog that is still showing before the new one replaces it in the shared
        // field.
        hideDownLoadingProgress();
        ProgressBarDialogUtils.mProgressDialog = new ProgressDialog(context);
        //设置ProgressDialog 提示信息
        ProgressBarDialogUtils.mProgressDialog.setMessage(msg);
        //设置ProgressDialog 是否下载文件大小不明确的信息
        ProgressBarDialogUtils.mProgressDialog.setIndeterminate(false);
        //设置ProgressDialog 设置显示风格
        ProgressBarDialogUtils.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置ProgressDialog 最大进度
        ProgressBarDialogUtils.mProgressDialog.setMax(100);
        ProgressBarDialogUtils.mProgressDialog.setProgress(0);
        // Back presses and outside touches do not close it; any key handling is left to the given
        // listener.
        ProgressBarDialogUtils.mProgressDialog.setCancelable(false);
        ProgressBarDialogUtils.mProgressDialog.setCanceledOnTouchOutside(false);
        ProgressBarDialogUtils.mProgressDialog.setOnKeyListener(listener);
        ProgressBarDialogUtils.mProgressDialog.show();
    }

    /**
     * Ignored when no dialog exists or it has already been dismissed, so late progress callbacks
     * are harmless.
     */
    public static void showDownLoadingProgress(int progress) {
        if (ProgressBarDialogUtils.mProgressDialog != null && ProgressBarDialogUtils.mProgressDialog.isShowing()) {
            ProgressBarDialogUtils.mProgressDialog.setProgress(progress);
        }
    }

    public static void hideDownLoadingProgress() {
        if (ProgressBarDialogUtils.mProgressDialog != null && ProgressBarDialogUtils.mProgressDialog.isShowing()) {
            ProgressBarDialogUtils.mProgressDialog.dismiss();
            ProgressBarDialogUtils.mProgressDialog = null;
        }
    }

}

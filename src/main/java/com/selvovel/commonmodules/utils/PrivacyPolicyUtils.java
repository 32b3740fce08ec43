/*
 * Decides at launch whether to show the privacy-policy dialog, using a remote config item and a
 * locally stored agreement flag, and reports the outcome to a listener supplied by the caller.
 * checkPrivacyPolicyIsNotify reads the config through getPrivacyPolicyOnlineConfig and the flag
 * through isPrivacyPolicyIsNotify. When a dialog is needed, it passes the text to
 * showPrivacyPolicyDialog. The dialog's confirm callback sets the flag in SPUtils, so later checks
 * skip the dialog. The listener gets complete when no dialog is shown, confirm when the user
 * agrees and cancle when the dialog is dismissed.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selvovel.commonmodules.bean.PrivacyPolicyOnlineconfig;
import com.selvovel.commonmodules.update.ICustomPrivacyPolicyListener;
import com.selvovel.commonmodules.view.BaseDialogFragment;
import com.selvovel.commonmodules.view.PrivacyPolicyDialog;

/**
 * 用户隐私政策相关
 * 首次启动应用，提示确认隐私政策
 */

public class PrivacyPolicyUtils {


    /**
     * 判断是否需要弹出隐私政策框
     * @param fragmentManager
     * @param iCustomPrivacyPolicyListener
     */
    public static void checkPrivacyPolicyIsNotify(FragmentManager fragmentManager, ICustomPrivacyPolicyListener iCustomPrivacyPolicyListener){
        PrivacyPolicyOnlineconfig privacyPolicyOnlineconfig = getPrivacyPolicyOnlineConfig();
        // Built-in policy text. It is used when there is no remote config, or when the remote
        // config's content is empty.
        String defaultContent = "1、为了您可以更好地享受二手车交易相关的服务，我们会收集、使用必要的信息；\n2、基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；\n3、未经您同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途；\n4、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。";
        if (privacyPolicyOnlineconfig != null){
            // When the config exists but is_show is false, complete is called without reading the
            // agreement flag. The dialog is then skipped even for a user who never agreed.
            if (privacyPolicyOnlineconfig.isIs_show()){
                if (isPrivacyPolicyIsNotify()) {

                    if (iCustomPrivacyPolicyListener != null) {
                        iCustomPrivacyPolicyListener.complete();
                    }

                }else {
                    String content = defaultContent;
                    // Server text replaces the default only when it is non-empty; a null or empty
                    // content keeps the built-in text.
                    if (!TextUtils.isEmpty(privacyPolicyOnlineconfig.getContent())){
                        content = privacyPolicyOnlineconfig.getContent();
                    }
                    showPrivacyPolicyDialog(fragmentManager, iCustomPrivacyPolicyListener, content);
                }
            }else {
                if (iCustomPrivacyPolicyListener != null) {

                    iCustomPrivacyPolicyListener.complete();

                }
            }
        }else {
            // With no remote config, only the local flag decides, and any dialog shown uses the
            // built-in text.
            if (isPrivacyPolicyIsNotify()) {

                if (iCustomPrivacyPolicyListener != null) {

                    iCustomPrivacyPolicyListener.complete();

                }
            } else {

                showPrivacyPolicyDialog(fragmentManager, iCustomPrivacyPolicyListener, defaultContent);

            }
        }
    }

    /**
     * 显示隐私政策框
     * @param fragmentManager
     * @param iCustomPrivacyPolicyListener
     */
    public static void showPrivacyPolicyDialog(FragmentManager fragmentManager, ICustomPrivacyPolicyListener iCustomPrivacyPolicyListener, String privacyPolicyText){
        PrivacyPolicyDialog privacyPolicyDialog = PrivacyPolicyDialog.newPrivacyPolicyDialog(privacyPolicyText);
        privacyPolicyDialog.setDialogConfirmListener(new BaseDialogFragment.DialogConfirmListener() {
            @Override
            public void confirm() {
                // The flag is stored before the listener is told. A listener that calls
                // checkPrivacyPolicyIsNotify again from confirm will therefore see the policy as
                // agreed.
                SPUtils.setPrivacyPolicyIsNotify(true);
                if (iCustomPrivacyPolicyListener != null) {
                    iCustomPrivacyPolicyListener.confirm();
                }
            }
        }).setDialogDismissListener(new BaseDialogFragment.DialogDismissListener() {
            @Override
            public void dismiss(DialogFragment dialogFragment) {
                // Dismissal is reported through cancle; the agreement flag is left unchanged.
                if (iCustomPrivacyPolicyListener != null) {
                    iCustomPrivacyPolicyListener.cancle();
                }
            }
        }).show(fragmentManager, "privacyPolicyDialog");
    }

    /**
     * 是否点击过同意隐私政策
     * @return
     */
    public static boolean isPrivacyPolicyIsNotify(){
        return SPUtils.getPrivacyPolicyIsNotify();
    }

    /**
     * 获取在线配置中的隐私政策配置项
     * @return
     */
    public static PrivacyPolicyOnlineconfig getPrivacyPolicyOnlineConfig(){
        return FingerPrintConfig.getPrivacyPolicyOnlineconfig();
    }

}

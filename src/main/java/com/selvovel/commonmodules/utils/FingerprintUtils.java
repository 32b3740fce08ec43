/*
 * Starts a fingerprint match and upload for a phone number, tagged with a source code. The
 * no-argument form runs only for a logged-in user, using the stored mobile and src_30000. Every
 * call goes through the FingerPrintManager instance for the application context.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.support.coreutils.system.Utils;

public class FingerprintUtils {

    /**
     * These copies are read from FingerPrintManager once, when this class is initialised.
     */
    public static String src_10000 = FingerPrintManager.src_10000;
    public static String src_20000 = FingerPrintManager.src_20000;
    public static String src_30000 = FingerPrintManager.src_30000;
    public static String src_40000 = FingerPrintManager.src_40000;

    /**
     * 获取指纹并上传，仅在用户已登录时执行
     */
    public static void uploadDeviceInfo() {
        // When the user is not logged in, nothing is uploaded.
        if (UserUtils.isLogin()) {
            uploadDeviceInfo(CommonGlobal.getMobile(), FingerprintUtils.src_30000);
        }
    }

    /**
     * @param mobile   手机号
     * @param fromPage 指纹打点来源
     */
    public static void uploadDeviceInfo(String mobile, String fromPage) {
        // Any exception from the manager is swallowed, so callers never learn whether the upload
        // failed.
        try {
            // The application context is used so the call does not depend on an Activity. The
            // callback result is ignored.
            FingerPrintManager.getInstance(Utils.getApp().getApplicationContext()).matchWithMobile(mobile, fromPage, new FingerPrintManager.UploadMatchCallback() {
                @Override
                public void onUploadMatchResult(boolean upload) {

                }
            });
        } catch (Exception e) {
        }
    }

}

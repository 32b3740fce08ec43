/*
 * Decides whether the banking app for a BLBankType is on the device by mapping the type to a
 * package name and asking the PackageManager for it. One type goes through a separate check that
 * also needs a minimum version code. Types without a mapped package, a null context and an empty
 * package name all give false.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.core.log.DebugLogger;

/**
 * 银行应用安装检测类
 */
public class BankAppChecker {

    /**
     * 工行手机银行产品包名
     */
    private static final String ICBC_PACKAGE = "com.icbc";
    /**
     * 招行手机银行产品包名
     */
    private static final String CMB_PACKAGE = "cmb.pb";
    /**
     * 建行手机银行产品包名
     */
    private static final String CCB_PACKAGE = "com.chinamworld.main";
    /**
     * 中行手机银行产品包名
     */
    private static final String BOC_PACKAGE = "com.chinamworld.bocmbci";
    /**
     * 平安银行手机银行产品包名
     */
    private static final String PAB_PACKAGE = "com.pingan.paces.ccms";

    /**
     * 农行手机银行产品包名
     */
    private static final String ABC_PACKAGE = "com.android.bankabc";


    /**
     * 检测农行手机银行的安装情况，只支持versionCode不低于15的版本
     */
    private static boolean isAbcAppInstalled(Context context) {
        if (context == null) {
            DebugLogger.log("CLIENT_BIZ", "isABCAppInstalled context is null");
            return false;
        }

        // Stays 0 if the lookup throws for any reason, including a missing package, so the version
        // test below then fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(ABC_PACKAGE, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }

        // For example, an installed versionCode of 14 gives false and 15 gives true.
        if (versionCode >= 15) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Checks presence only: flags 0 asks for no extra package data, and a NameNotFoundException is
     * logged and turned into false, with no version test.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        if (context == null) {
            DebugLogger.log("CLIENT_BIZ", "isAppInstalled context is null");
            return false;
        }

        if(TextUtils.isEmpty(packageName)){
            DebugLogger.log("CLIENT_BIZ", "isAppInstalled packageName  is null");
            return false;
        }

        PackageInfo packageInfo;
        try {
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLogger.log("CLIENT_BIZ", "AppInstalled NameNotFoundException");
            packageInfo = null;
        }

        if (packageInfo == null) {
            return false;
        } else
            return true;
    }

    /**
     * A null bankType throws NullPointerException at the switch, so callers must check it first.
     * BANK_TYPE_ABC returns directly because it needs the version rule instead of the plain
     * lookup.
     */
    public static boolean isBankAppInstalled(BLBankType bankType, Context context) {
        String packageName = "";
        switch (bankType) {
            case BANK_TYPE_ICBC:
                packageName = ICBC_PACKAGE;
                break;
            case BANK_TYPE_CMB:
                packageName = CMB_PACKAGE;
                break;
            case BANK_TYPE_ABC:
                return isAbcAppInstalled(context);

            case BANK_TYPE_BOC:
                packageName = BOC_PACKAGE;
                break;
            case BANK_TYPE_CCB:
                packageName = CCB_PACKAGE;
                break;
            case BANK_TYPE_PAB:
                packageName = PAB_PACKAGE;
                break;
            // Any other enum constant has no package here and is reported as not installed.
            default:
                return false;
        }

        return isAppInstalled(context, packageName);
    }
}

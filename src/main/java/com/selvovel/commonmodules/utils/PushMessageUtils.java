/*
 * Shows a one-time dialog asking the user to turn on system notifications, and on confirm opens a
 * settings screen chosen by device manufacturer. Both check methods show the dialog only when
 * three things hold: notifications are off, the shown flag in SPUtils is unset, and the current
 * version's open count is high enough. Each sets that flag right after showing, so the two entry
 * points share a single showing until the flag is reset. showPushMessageDialog sends exposure and
 * click events through SSEventUtils and calls jumpPermissionPage on confirm. Each manufacturer
 * handler tries a specific screen and falls back to goIntentSetting, the app's own details page.
 */
package com.selvovel.commonmodules.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selvovel.commonmodules.view.BaseDialogFragment;
import com.selvovel.commonmodules.view.PushMessageDialog;
import com.selvovel.support.coreutils.system.Utils;

import java.util.List;

public class PushMessageUtils {

    /**
     * 从主界面的弹窗
     * 打开推送通知引导弹窗
     *
     * @param fragmentManager
     */
    public static void checkPushMessagePermission(FragmentManager fragmentManager) {
        // Main-screen entry needs at least two opens of the current version. For example, a count
        // of 1 shows nothing, while a count of 2 shows the dialog if notifications are off and the
        // flag is unset.
        if (!isNotificationEnabled()&&!isPushMessageIsNotify()&&isNumberOfTimesEnabled()) {
            showPushMessageDialog(fragmentManager);
            // The flag is set as soon as the dialog is shown, whatever the user then chooses.
            // Dismissing it still uses up the single showing.
            SPUtils.setPushMessageIsNotify(true);
        }
    }

    /**
     * 从后台 回到前台的弹窗
     * 打开推送通知引导弹窗
     *
     * @param fragmentManager
     */
    public static boolean checkPushMessagePermissionOnBack(FragmentManager fragmentManager) {
        // The foreground-return entry needs only one open. It returns true when the dialog was
        // shown, so the caller can tell that a dialog now covers the screen.
        if (!isNotificationEnabled()&&!isPushMessageIsNotify()&&isNumberOfTimesBackEnabled()) {
            showPushMessageDialog(fragmentManager);
            SPUtils.setPushMessageIsNotify(true);
            return true;
        }
        return false;
    }

    /**
     * 是否显示 消息推送引导弹窗
     * 后台 回到前台
     *
     * @return
     */
    public static boolean isNumberOfTimesBackEnabled() {
        int openNumber = SPUtils.getCurrentVersionOpenNumberOfTimes();
        // Threshold is 1 here and 2 in isNumberOfTimesEnabled, so this entry can fire one open
        // earlier than the main-screen one.
        return openNumber >= 1;
    }

    /**
     * 是否显示 消息推送引导弹窗
     * 主界面的弹窗
     *
     * @return
     */
    public static boolean isNumberOfTimesEnabled() {
        int openNumber = SPUtils.getCurrentVersionOpenNumberOfTimes();
        return openNumber >= 2;
    }

    /**
     * 展示推送弹窗
     *
     * @param fragmentManager
     */
    public static void showPushMessageDialog(FragmentManager fragmentManager) {
        PushMessageDialog pushMessageDialog = PushMessageDialog.newPushMessageDialog();
        // The exposure event after show is sent once per call. It does not depend on whether the
        // user later confirms or dismisses.
        pushMessageDialog
                .setDialogConfirmListener(new BaseDialogFragment.DialogConfirmListener() {
                    @Override
                    public void confirm() {
                        //点击前往设置后日志（事件）
                        jumpPermissionPage();
                        SSEventUtils.sendGetOnEventUxinUrl("c", "inform_start_click#operation=2", "", "", "u2_1");
                    }
                })
                .setDialogDismissListener(new BaseDialogFragment.DialogDismissListener() {
                    @Override
                    public void dismiss(DialogFragment dialogFragment) {
                        //点击暂不设置后日志（事件）
                        SSEventUtils.sendGetOnEventUxinUrl("c", "inform_start_click#operation=1", "", "", "u2_1");
                    }
                }).show(fragmentManager, "pushMessageDialog");
        //展现时（事件）
        SSEventUtils.sendGetOnEventUxinUrl("e", "", "inform_start_expo", "", "u2_1");
    }


    /**
     * 推送引导弹窗是否已经展示过
     * @return
     */
    public static boolean isPushMessageIsNotify(){
        return SPUtils.getPushMessageIsNotify();
    }

    /**
     * 系统通知是否已开启
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled() {
        // Uses the application context from Utils.getApp, so it works without an Activity. It
        // reports the app-wide notification switch.
        return NotificationManagerCompat.from(Utils.getApp().getApplicationContext()).areNotificationsEnabled();
    }


    public static void jumpPermissionPage() {
        // Build.MANUFACTURER is matched exactly and with case sensitivity. Any value not listed,
        // including a different capitalisation, goes to goIntentSetting.
        switch (Build.MANUFACTURER) {
            case "HUAWEI":
                goHuaWeiMainager();
                break;
            case "vivo":
                goVivoMainager();
                break;
            case "OPPO":
                goOppoMainager();
                break;
            case "Coolpad":
                goCoolpadMainager();
                break;
            case "Meizu":
                goMeizuMainager();
                break;
            case "Xiaomi":
                goXiaoMiMainager();
                break;
            case "samsung":
                goSangXinMainager();
                break;
            case "Sony":
                goSonyMainager();
                break;
            case "LG":
                goLGMainager();
                break;

            default:
                goIntentSetting();
                break;
        }

    }

    /**
     * LG的跳转适配
     */
    public static void goLGMainager() {
        try {
            Intent intent = new Intent("com.solrino.usedcar");
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            // setComponent makes the intent explicit, so the target is picked by package and
            // class, not by the action string. The same holds in the Sony and Huawei handlers.
            intent.setComponent(comp);
            Utils.getApp().getApplicationContext().startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is caught here, such as a missing activity or one that may not be
            // started. The handler then falls back to the app's details page.
            goIntentSetting();
        }
    }

    /**
     * sony的跳转适配
     */
    public static void goSonyMainager() {

        try {
            Intent intent = new Intent("com.solrino.usedcar");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);
            Utils.getApp().getApplicationContext().startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * 华为的跳转适配
     */
    public static void goHuaWeiMainager() {
        try {
            Intent intent = new Intent("com.solrino.usedcar");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            Utils.getApp().getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * 小米的跳转适配
     */
    public static void goXiaoMiMainager() {
        // This handler and the samsung one go straight to the app's details page without trying a
        // vendor screen.
        goIntentSetting();
    }

    /**
     * 魅族的跳转适配
     */
    public static void goMeizuMainager() {
        try {
            // Implicit action with the package name passed as an extra. Only
            // ActivityNotFoundException is caught, so any other exception from startActivity goes
            // up to the caller of jumpPermissionPage.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.solrino.usedcar");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * 三星的跳转适配
     */
    public static void goSangXinMainager() {
        goIntentSetting();
    }

    /**
     * 跳转到本应用设置页
     */
    public static void goIntentSetting() {
        // Opens the system details page for this app through a "package:" URI built from the
        // running package name. It is the last fallback: a failure here is only printed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", Utils.getApp().getApplicationContext().getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OPPO的跳转适配
     */
    public static void goOppoMainager() {
        try {
            // The OPPO, Coolpad and vivo handlers delegate to doStartApplicationWithPackageName.
            // Their catch blocks handle any exception it lets escape by falling back to the
            // details page.
            doStartApplicationWithPackageName("com.coloros.safecenter");
        } catch (Exception e) {
            goIntentSetting();
        }
    }

    /**
     * Coopad的跳转适配
     */
    public static void goCoolpadMainager() {
        try {
            doStartApplicationWithPackageName("com.yulong.android.security:remote");
        } catch (Exception e) {
            goIntentSetting();
        }

    }

    /**
     * VIVO的跳转适配
     */
    public static void goVivoMainager() {
        try {
            doStartApplicationWithPackageName("com.bairenkeji.icaller");
        } catch (Exception e) {
            goIntentSetting();
        }
    }

    /**
     * Launches the launcher activity of an installed package. It looks up the package, lists that
     * package's CATEGORY_LAUNCHER activities, and starts the first one with an explicit component.
     * If the package is not installed, it falls back to goIntentSetting and returns.
     */
    public static void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = Utils.getApp().getApplicationContext().getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            goIntentSetting();
        }
        // After the NameNotFoundException fallback packageinfo is still null. This return stops a
        // second launch attempt.
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setPackage limits the query to activities of the looked-up package.
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = Utils.getApp().getApplicationContext().getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        String log = "resolveinfoList" + resolveinfoList.size();
        for (int i = 0; i < resolveinfoList.size(); i++) {
            String p = resolveinfoList.get(i).activityInfo.packageName + resolveinfoList.get(i).activityInfo.name;
        }

        // Only the first match is used. If the query returns no activities, next() throws
        // NoSuchElementException, which the calling handler's catch turns into goIntentSetting.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // A fresh explicit intent, with NEW_TASK for the same application-context reason as in
            // the other handlers.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            try {
                Utils.getApp().getApplicationContext().startActivity(intent);
            } catch (Exception e) {
                // If the launch fails, the app's details page is opened instead.
                goIntentSetting();
                e.printStackTrace();
            }
        }
    }
}

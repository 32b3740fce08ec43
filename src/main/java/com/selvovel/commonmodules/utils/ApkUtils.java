/*
 * Reads package, version, channel and process facts about the running app from Android services
 * and the installed APK. The version helpers ask PackageManager about the app's own package and
 * fall back to -1 or "" on failure. isAppVersionUpdate compares that version code with the one
 * kept by SPUtils. getChannel reads the channel written into the APK file, found through
 * getApkPath, with the Walle reader and caches it in MMKV. The process helpers scan
 * ActivityManager's running-process list, and isDestroy tells whether an Activity context can
 * still host UI.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;

public class ApkUtils {
    /**
     * 获取包名
     * @return
     */
    public static String getPackageName(Context contexts){
        if(contexts!=null){
            return contexts.getPackageName();
        }
        return "";
    }

    /**
     * 获取api版本号
     * @return
     */
    public static int getApiLevel(){
        try {
            // Build.VERSION.SDK holds the API level as a string; if it cannot be parsed, the
            // method returns 0.
            return Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取应用版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any failure, including a null context, ends in the catch and yields -1.
            return pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 判断应用是否需要升级
     * @param context
     * @return
     */
    public static boolean isAppVersionUpdate(Context context) {
        int newVersionCode = getVersionCode(context);
        int  oldVersionCode = SPUtils.getAppVersionCode();

        // True only when the installed code is strictly greater than the code SPUtils returns;
        // equal codes give false.
        if (oldVersionCode < newVersionCode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取应用版本名称
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDebugMode(Context context) {
        if (context == null) {
            return false;
        }
        // FLAG_DEBUGGABLE is set when the manifest marks the app debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    /**
     * Retrieve an app's meta-data string from manifest's 'application' node.
     *
     * @param context : Take care of Application Context.
     * @param metaKey : The meta-data key to search.
     * @return : a String result, or null if not found.
     */
    public static String getAppMetaData(Context context, String metaKey) {
        // A null context or an empty key returns null without touching PackageManager.
        if (context == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The meta-data bundle is filled in only when GET_META_DATA is requested. A
                // missing bundle or key returns null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if ((applicationInfo != null) && (applicationInfo.metaData != null)) {
                    return applicationInfo.metaData.getString(metaKey);
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取渠道
     *
     * @param activity
     * @return
     */
    public static String getChannel(Context activity) {
        // A channel found earlier is served from MMKV under "WALLE_CHANNEL" without reopening the
        // APK.
        String channel = MMKV.defaultMMKV().decodeString("WALLE_CHANNEL", "");
        if (TextUtils.isEmpty(channel)) {
            String apkPath = getApkPath(activity);
            if (!TextUtils.isEmpty(apkPath)) {
                // The channel is read from the installed APK file at sourceDir, and only a
                // non-empty result is cached.
                ChannelInfo channelInfo = ChannelReader.get(new File(apkPath));
                if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
                    channel = channelInfo.getChannel();
                    MMKV.defaultMMKV().encode("WALLE_CHANNEL", channel);
                    return channel;
                }
            }
            // The "unknow" fallback is returned but not stored, so the next call reads the APK
            // again.
            channel = "unknow";
        }

        return channel;
    }

    public static String getApkPath(Context activity) {
        String apkPath = null;
        try {
            android.content.pm.ApplicationInfo appInfo = activity.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            // sourceDir is the path of the installed base APK. An exception or a null
            // ApplicationInfo gives null.
            apkPath = appInfo.sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkPath;
    }


    public static String getRongCloudKEY(Context context) {
        // Returns the manifest meta-data value under RONG_CLOUD_APP_KEY, or null when it is
        // absent.
        return getAppMetaData(context, "RONG_CLOUD_APP_KEY");
    }

    /**
     * 判断是否为当前进行运行在前台
     *
     * @param context
     * @return
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.size() <= 0)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            // Only the process whose name equals the package name is checked, and the result is
            // whether its importance is IMPORTANCE_FOREGROUND. If no such process is listed, the
            // method returns false.
            if (appProcess.processName.equals(context.getPackageName()))
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null
                && mActivityManager.getRunningAppProcesses() != null) {

            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {

                // Picks the entry whose pid matches this process. It returns null if the manager
                // or list is missing or nothing matches.
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * 页面是否已销毁
     *
     * @param context
     * @return
     */
    public static boolean isDestroy(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Any non-Activity context reports false. An Activity counts as destroyed when it is
            // finishing, or when isDestroyed is true; that method is only consulted on API 17 and
            // above.
            if (activity == null || activity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return true;
            }
        }
        return false;
    }
}

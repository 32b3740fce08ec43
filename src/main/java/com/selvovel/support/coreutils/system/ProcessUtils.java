/*
 * Finds the name of the running process by matching its pid against the app's running processes.
 * The main process is the one whose name equals the package name.
 */
package com.selvovel.support.coreutils.system;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * <pre>
 *     desc   : 进程管理类
 * </pre>
 */
public final class ProcessUtils {
    /**
     * 主进程
     *
     * @return <code>true</code>:是
     * <code>false</code>:否
     */
    public static boolean isMainProcess() {
        // A null name from getCurrentProcessName makes this false rather than throwing.
        return Utils.getApp().getPackageName().equals(getCurrentProcessName());
    }

    /**
     * 获取当前进程名
     *
     * @return 当前进程名
     */
    public static String getCurrentProcessName() {
        ActivityManager am = (ActivityManager) Utils.getApp()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the service or the process list is unavailable, and an empty string
        // when no entry with a non-null name matches the pid.
        if (am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
        if (info == null || info.size() == 0) return null;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo aInfo : info) {
            if (aInfo.pid == pid) {
                if (aInfo.processName != null) {
                    return aInfo.processName;
                }
            }
        }
        return "";
    }
}

/*
 * Reads facts about an installed APK from the PackageManager and from the APK file itself.
 * getChannel finds the installed APK path through getApkPath and asks Walle's ChannelReader for
 * the channel written into that file. The other helpers return the app icon as a Bitmap and the
 * version code. Every method catches its own failures and returns a fallback value ("", null or 0)
 * instead of throwing.
 */
package com.selvovel.support.appupdate.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

/**
 * 获取渠道信息工具类
 */

public class ApkUtils {

    /**
     * 获取channel
     */
    public static String getChannel(Context context) {
        // A null or empty path skips the channel lookup and falls through to the "" return below.
        String apkPath = ApkUtils.getApkPath(context);
        if (!TextUtils.isEmpty(apkPath)) {
            ChannelInfo channel = ChannelReader.get(new File(apkPath));
            // Returns "" rather than null when the APK has no channel data, so callers can test
            // with isEmpty alone.
            if (channel != null && !TextUtils.isEmpty(channel.getChannel())) {
                return channel.getChannel();
            }
        }
        return "";
    }

    /**
     * 获取 包路径
     */
    public static String getApkPath(Context context) {
        String sourceDir = null;
        try {
            // Returns null when there is no ApplicationInfo or when the lookup throws; otherwise
            // returns the sourceDir path of the installed APK.
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            sourceDir = applicationInfo.sourceDir;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sourceDir;
    }

    /**
     * 获取appIcon
     *
     * @param packageName - app包名
     * @return appIcon
     */
    public static Bitmap getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            Drawable appIcon = applicationInfo.loadIcon(pm);
            // A BitmapDrawable already has a bitmap, so it is returned directly without copying.
            if (appIcon instanceof BitmapDrawable) {
                return ((BitmapDrawable) appIcon).getBitmap();
            }
            // Other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic size; if
            // that size is -1, createBitmap throws and the catch below returns null.
            Bitmap bitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            appIcon.draw(canvas);
            return bitmap;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    public static int getVersionCode(Context context) {
        int VersionCode = 0;
        try {
            // Reads the version code of this app's own package; 0 is returned if the lookup fails.
            VersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VersionCode;
    }
}

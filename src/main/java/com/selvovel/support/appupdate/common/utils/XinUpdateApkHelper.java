/*
 * Works with a downloaded update APK: it names where the APK is saved, checks the saved file
 * against an expected MD5, and launches the system installer for it. checkTargetApkMd5 hashes the
 * file through FileUtils and deletes it when the hash does not match, so the next check finds no
 * file. installNewApk builds an install intent, using a FileProvider content URI on Android 7.0
 * and later and a file URI before that.
 */
package com.selvovel.support.appupdate.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.selvovel.support.appupdate.common.constant.XinUpdateConstant;

import java.io.File;
import java.util.List;

public final class XinUpdateApkHelper {

    public final static String getApkSavedDir() {
        return XinUpdateConstant.DIR_APK_SAVED;
    }

    public final static String getApkSavedFileName(Context context) {
        // The saved file is named after this app's package, for example com.example.app.apk.
        return context.getPackageName() + ".apk";
    }


    public final static boolean checkTargetApkMd5(String targetFileDir, String targetFileName, String targetApkMd5) {
        final File savedFile = new File(targetFileDir, targetFileName);
        return checkTargetApkMd5(savedFile, targetApkMd5);
    }

    public final static boolean checkTargetApkMd5(File savedFile, String targetApkMd5) {
        // Returns false without touching the file when no expected MD5 is given, the file is
        // missing, or the file cannot be hashed.
        if (TextUtils.isEmpty(targetApkMd5))
            return false;
        final boolean fileExists = savedFile.exists();
        if (!fileExists)
            return false;

        final String savedFileMd5 = FileUtils.getMd5ByFile(savedFile);
        MyLogUtils.toPrintLog("file md5= " + savedFileMd5);

        if (TextUtils.isEmpty(savedFileMd5))
            return false;
        // Both sides are lowercased because FileUtils returns uppercase hex, while the expected
        // value may be in either case.
        if (savedFileMd5.toLowerCase().equals(targetApkMd5.toLowerCase())) {
            return true;
        }
        // A mismatched file is deleted, so a partial or corrupted download is not reused.
        savedFile.delete();
        return false;
    }

    public final static void installNewApk(Context context, File compileFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    compileFile);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(compileFile);//7.0以下
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Grants URI access to every activity that can handle the install intent, so whichever
        // installer opens it can read the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        context.startActivity(intent);
    }
}

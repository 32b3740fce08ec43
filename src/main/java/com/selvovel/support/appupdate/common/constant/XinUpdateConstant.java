/*
 * Works out once, when the class is first used, the folder where update apks are saved: apkDir
 * prefers the app's external downloads folder and otherwise uses a downloads folder under internal
 * files. Utils.getApp() must return the application by then.
 */
package com.selvovel.support.appupdate.common.constant;

import android.content.Context;
import android.os.Environment;

import com.selvovel.support.coreutils.system.Utils;

import java.io.File;

/**
 * Constants of the app update library.
 */
public final class XinUpdateConstant {

    /**
     * Where downloaded apks are kept: the app's own download folder (the files folder when there
     * is no external storage).
     */
    public static final String DIR_APK_SAVED = apkDir(Utils.getApp());

    private XinUpdateConstant() {
    }

    private static String apkDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }
}

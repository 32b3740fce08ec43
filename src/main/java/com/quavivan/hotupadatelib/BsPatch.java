package com.quavivan.hotupadatelib;

import android.util.Log;

import io.sigpipe.jbsdiff.ui.FileUI;

import java.io.File;

public class BsPatch {
    /**
     * 合成文件
     * 该接口的作用是将差分文件合成新文件
     * @param oldfile 旧文件的路径地址
     * @param newfile 合成后输出文件的路径地址
     * @param patchfile 差分文件的路径
     * @return 合成状态
     */
    public static int bspatch(String oldfile, String newfile, String patchfile) {
        // the libbsdiff JNI call, done in Java by jbsdiff (same BSDIFF40 patch, bzip2); 0 when done, as bspatch gives
        try {
            FileUI.patch(new File(oldfile), new File(newfile), new File(patchfile));
            return 0;
        } catch (Exception e) {
            Log.d("HotUpdate", "bspatch failed", e);
            return -1;
        }
    }
}

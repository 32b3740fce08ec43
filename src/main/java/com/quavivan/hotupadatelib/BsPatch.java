package com.quavivan.hotupadatelib;

import android.util.Log;

public class BsPatch {
    /**
     * 合成文件
     * 该接口的作用是将差分文件合成新文件
     * @param oldfile 旧文件的路径地址
     * @param newfile 合成后输出文件的路径地址
     * @param patchfile 差分文件的路径
     * @return 合成状态
     */
    public native static int bspatch(String oldfile, String newfile, String patchfile);

    static {
        // Only Exception is caught, so link errors thrown as Error pass through; the retry loads
        // the same library again.
        try {
            System.loadLibrary("bsdiff");
        } catch (java.lang.Exception e) {
            Log.d("HotUpdate", "loadbsdiff failed");
            try {
                System.loadLibrary("bsdiff");
            } catch (java.lang.Exception e1) {
                Log.d("HotUpdate", "loadbsdiff second failed");
            }
        }
    }
}

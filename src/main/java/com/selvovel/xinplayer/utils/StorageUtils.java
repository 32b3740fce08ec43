/*
 * Returns the folder path only; nothing here creates it, so callers must create it before writing
 * into it.
 */
package com.selvovel.xinplayer.utils;

import android.content.Context;

import java.io.File;

/**
 * 视频缓存目录：与 HttpProxyCacheServer 默认的 video-cache 目录相同，外部缓存不可用时用内部缓存。
 */
public class StorageUtils {

    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "video-cache");
    }
}

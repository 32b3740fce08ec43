/*
 * Reports and clears the app's image and web caches. Sizes come from FileUtils.getSize over the
 * image loader's photo directory and the app cache directory. clearImageCache empties the loader's
 * disk and memory caches, then deletes the cache directory through FileUtils, passing the tab-bar
 * white list.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;

import java.io.File;

public class CacheUtils {
    /**
     * Computed once when the class loads, so the application from Utils.getApp must already be
     * available by then.
     */
    public final static String sMainTabPath = FileUtils.getCacheDir(Utils.getApp().getApplicationContext()) + "/tabbar/imageicon/";
    public static long getAllImageCachFileSize() {
        return getImageLoaderCacheSize()+getAppImageCacheSize();
    }

    public static long getImageLoaderCacheSize() {
        long fileSize = FileUtils.getSize(XImageLoader.getInstance.getPhotoCacheDir(Utils.getApp()));
        return fileSize;
    }

    public static long getAppImageCacheSize() {
        long fileSize=0;
        String cacheDir = FileUtils.getCacheDir(Utils.getApp().getApplicationContext());
        try {
            File cacheFile =new File(cacheDir);
            fileSize = FileUtils.getSize(cacheFile);
        } catch (Exception e) {
        }
        return fileSize;
    }

    public static void clearImageCache(final  Context context) {
        // The disk cache is cleared on a new thread. Memory clearing and directory deletion run on
        // the calling thread and do not wait for that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                XImageLoader.getInstance.clearDiskCache(context);
            }
        }).start();
        XImageLoader.getInstance.clearMemory(context);

        File file = new File(FileUtils.getCacheDir(Utils.getApp().getApplicationContext()));
        FileUtils.deleteDir(file, Global.tabbarcacheWhiteList);
    }

    public static void clearWebCache(Context context){
        // CookieSyncManager needs createInstance before getInstance. This removes every cookie and
        // then syncs.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}

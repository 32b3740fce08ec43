/*
 * Picks the cache folder, external storage first, and writes bitmaps as JPEG files, reporting
 * failure as false.
 */
package com.selvovel.dbm.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cache folder and JPEG files for the picture views.
 */
public class BitmapFileUtils {

    /**
     * The app's cache folder, ending with a separator so a file name can be appended.
     */
    public static String getCacheDirPath(Context context) {
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Writes the bitmap as JPEG of the given quality; false when the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, int quality, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // If the folders cannot be made, FileOutputStream then throws FileNotFoundException,
            // which is an IOException, so the method returns false.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Returns the result of compress itself, which is false when encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

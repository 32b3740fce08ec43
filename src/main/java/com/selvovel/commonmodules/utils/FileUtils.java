/*
 * Static helpers for local files. They pick the cache location, measure a directory tree and prune
 * it, build a Uri for sharing a file, read an asset as text, and write bytes or a JPEG image.
 * Pruning has two parts: a public entry turns the keep list into absolute paths, and a recursive
 * worker checks every child against that set, so both sides must use getAbsolutePath. The Bitmap
 * writer compresses the image in memory and passes the bytes to the byte writer, which creates any
 * missing parent folders before it opens the file.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用缓存目录与文件读写。
 */
public class FileUtils {

    /**
     * 应用缓存目录：优先外部存储上的应用缓存，不可用时用内部缓存。
     */
    public static String getCacheDir(Context context) {
        // getExternalCacheDir returns null when shared storage is not available, which is why
        // there is a fallback to internal storage.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 文件或目录的总字节数，不存在时为 0。
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or when access is denied, so such a directory
        // counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 删除 dir 下的内容，路径在 keepPaths 中的文件（及包含它们的目录）保留；dir 本身不删除。
     */
    public static void deleteDir(File dir, List<String> keepPaths) {
        Set<String> keep = new HashSet<>();
        if (keepPaths != null) {
            for (String path : keepPaths) {
                if (path != null) {
                    // Entries are made absolute so they match the child.getAbsolutePath() lookup
                    // in deleteChildren. A relative path resolves against the process working
                    // directory.
                    keep.add(new File(path).getAbsolutePath());
                }
            }
        }
        deleteChildren(dir, keep);
    }

    /**
     * 返回 dir 下是否还留有文件。
     */
    private static boolean deleteChildren(File dir, Set<String> keep) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean kept = false;
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            // A kept path is left alone, and if it is a directory its contents are not visited at
            // all.
            if (keep.contains(child.getAbsolutePath())) {
                kept = true;
            } else if (child.isDirectory()) {
                // A subdirectory is removed only when nothing inside it was kept. For example,
                // keeping dir/a/b.jpg leaves dir/a and b.jpg in place but clears everything else
                // in dir/a.
                if (deleteChildren(child, keep)) {
                    kept = true;
                } else {
                    child.delete();
                }
            } else {
                child.delete();
            }
        }
        // true tells the caller that this directory still holds a kept entry and must not be
        // deleted.
        return kept;
    }

    /**
     * Android 7.0 起用 FileProvider 给出 content:// 地址，之前用 file:// 地址。
     */
    public static Uri getFileUriByVerion(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider authority declared for this app, or
            // getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 读取 assets 中的文本文件，不存在或读取失败时返回 ""。
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are gathered first and decoded once as UTF-8, so a multi-byte character
            // split across two buffer reads stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset shows up as an IOException too, so both a missing file and a failed
            // read give the empty string.
            return "";
        }
    }

    /**
     * 写入字节，append 为 false 时覆盖；返回是否写成功。
     */
    public static boolean writeFile(byte[] data, String path, boolean append) {
        if (data == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // stream below throws and the method returns false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 以 JPEG（质量 100）写入图片。
     */
    public static boolean writeFile(Bitmap bitmap, String path, boolean append) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressing into memory first lets the byte writer handle the path, the parent folders
        // and the append mode.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return writeFile(out.toByteArray(), path, append);
    }
}

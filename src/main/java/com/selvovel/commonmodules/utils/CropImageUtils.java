/*
 * Prepares picked photos for cropping and upload. It turns a picker Uri into a file path, makes a
 * thumbnail, and reads the EXIF orientation. The angle readPhotoDegree returns is the one
 * rotateBitmap takes, so the photo can be turned upright. writeImage or saveBitmap then write the
 * result to a file.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.selvovel.commonmodules.utils.imagetools.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪、上传前的图片处理：取路径、缩略、按 EXIF 旋转、压缩保存。
 */
public class CropImageUtils {

    /** 缩略图长边不超过的像素 */
    private static final int THUMBNAIL_SIDE = 1024;

    /**
     * 选图返回的 Uri 换成路径：取不到时为 ""，没有读取权限时为 "no permission"。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        try {
            String path = PathUtils.getPath(context, uri);
            return path == null ? "" : path;
        } catch (SecurityException e) {
            // "no permission" is a marker, not a path, so callers must test for it before opening
            // a file.
            return "no permission";
        }
    }

    /**
     * THUMBNAIL_SIDE goes in as both the width and the height argument, so portrait and landscape
     * photos get the same limit.
     */
    public static Bitmap createImageThumbnail(String path) {
        return ImageUtils.getSmallBitmap(path, THUMBNAIL_SIDE, THUMBNAIL_SIDE);
    }

    /** 照片 EXIF 里记录的旋转角度（0、90、180、270），读不到时为 0 */
    public static int readPhotoDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations map to an angle; mirrored or transposed orientations,
            // and a missing tag, read as 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** 顺时针旋转 degree 度；recycle 为 true 时回收原图 */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree, boolean recycle) {
        // Any multiple of 360, including 0 and -360, returns the same bitmap object untouched, and
        // recycle is not applied to it.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the source bitmap itself, so the original is recycled only
        // when a new bitmap was made; otherwise the returned bitmap would be unusable.
        if (recycle && rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** 按路径扩展名写成 PNG 或 JPEG */
    public static void writeImage(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The check ignores case, so ".PNG" also gives PNG; every other extension, ".webp"
        // included, is written as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩到不超过 maxKb 千字节后存到缓存目录，返回新文件的路径；文件名沿用原图的。
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String originalPath, int maxKb) {
        // With no original path the name is the current time in milliseconds plus ".jpg";
        // otherwise "dir/a.jpg" gives the cache file "upload_a.jpg", so repeated saves of one
        // photo use one file name.
        String name = TextUtils.isEmpty(originalPath) ? System.currentTimeMillis() + ".jpg" : new File(originalPath).getName();
        File target = new File(FileUtils.getCacheDir(context), "upload_" + name);
        FileUtils.writeFile(ImageUtils.getSmallBitmap(bitmap, maxKb), target.getAbsolutePath(), false);
        return target.getAbsolutePath();
    }

    public static String saveBitmap(Context context, Bitmap bitmap, Uri originalUri, int maxKb) {
        // The Uri's last path segment is used as the file name; a null Uri leads to the time-based
        // name.
        return saveBitmap(context, bitmap, originalUri == null ? null : originalUri.getLastPathSegment(), maxKb);
    }
}

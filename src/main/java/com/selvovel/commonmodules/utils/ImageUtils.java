/*
 * Bitmap helpers for photos and uploads, grouped into decoding, scaling, compression and small
 * extras, with several alias methods that forward to one implementation. Decoding reads the image
 * bounds first, picks a power-of-two sample size with calculateInSampleSize, and then decodes at
 * that reduced size. getUxinBitmap follows this with zoomImage to cap the longest side at
 * MAX_DECODE_SIDE. Compression lowers JPEG quality step by step until the byte count meets a
 * limit, and compress decodes those bytes back into a Bitmap.
 */
package com.selvovel.commonmodules.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片的解码、缩放与压缩，供拍照、选图和上传使用。
 */
public class ImageUtils {

    /** 图片服务器地址，相对路径的图片挂在它下面 */
    public static final String IMAGE_HOST = "http://upload.photohost.example";

    /** 上传前图片最长边不超过的像素 */
    private static final int MAX_DECODE_SIDE = 1600;

    // ---------- 解码 ----------

    /**
     * 按目标尺寸采样解码，返回的图片不小于 reqWidth x reqHeight 的一半。
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated. An unreadable file leaves them non-positive, so the sample size falls back to
        // 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // This must be reset before the real decode, otherwise decodeFile would again return null
        // with no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        return getSmallBitmap(filePath, reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmap(String filePath, int reqWidth, int reqHeight) {
        return getSmallBitmap(filePath, reqWidth, reqHeight);
    }

    /**
     * 解码本地图片，最长边采样到不小于 1600 像素，再等比缩小到 1600 像素以内。
     */
    public static Bitmap getUxinBitmap(String filePath) {
        // Passing 1 as the second target means only the long side matters. A 4000x3000 photo
        // samples at 2 to 2000x1500, since a sample of 4 would give 1000, below 1600. zoomImage
        // then scales by 0.8 to 1600x1200.
        return zoomImage(getSmallBitmap(filePath, MAX_DECODE_SIDE, 1), MAX_DECODE_SIDE, MAX_DECODE_SIDE);
    }

    public static Bitmap decodeBitmap(String filePath) {
        return getUxinBitmap(filePath);
    }

    public static Bitmap decodeFile(String filePath) {
        return getUxinBitmap(filePath);
    }

    /**
     * 相机返回的 JPEG 数据按目标尺寸采样解码；pictureSize 为拍照尺寸，可为 null。
     */
    public static Bitmap byte2Bitmap(byte[] data, Camera.Size pictureSize, int reqWidth, int reqHeight) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A known picture size skips the bounds pass over the byte array.
        if (pictureSize != null) {
            options.inSampleSize = calculateInSampleSize(pictureSize.width, pictureSize.height, reqWidth, reqHeight);
        } else {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeImage(byte[] data, Camera.Size pictureSize, int reqWidth, int reqHeight) {
        return byte2Bitmap(data, pictureSize, reqWidth, reqHeight);
    }

    /**
     * 2 的幂采样率，使采样后宽高仍不小于目标（横竖方向按长边对长边比较）。
     */
    static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return 1;
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        // Comparing long side with long side means a portrait photo against a landscape target
        // gets the same sample size as two landscapes.
        int reqLong = Math.max(reqWidth, reqHeight);
        int reqShort = Math.min(reqWidth, reqHeight);
        int inSampleSize = 1;
        // The size doubles only while the next step still meets both targets. For example,
        // 4000x3000 toward 1000x800: a sample of 2 gives 2000x1500, while 4 would give 1000x750,
        // whose short side is below 800, so 2 is returned.
        while (longSide / (inSampleSize * 2) >= reqLong && shortSide / (inSampleSize * 2) >= reqShort) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    // ---------- 缩放 ----------

    /**
     * 等比缩小到 newWidth x newHeight 以内（横竖方向按长边对长边），比目标小的图片原样返回。
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        double maxLong = Math.max(newWidth, newHeight);
        double maxShort = Math.min(newWidth, newHeight);
        // Taking the smaller ratio keeps the whole image inside both limits. For example,
        // 3000x1000 into 1200x800 has a long ratio of 0.4 and a short ratio of 0.8, so the scale
        // is 0.4 and the result is 1200x400.
        double scale = Math.min(maxLong / Math.max(width, height), maxShort / Math.min(width, height));
        if (scale >= 1) {
            // There is no upscaling here: the same Bitmap object is returned, not a copy.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) scale, (float) scale);
        // The true flag turns on filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        return zoomImage(bitmap, newWidth, newHeight);
    }

    /**
     * 等比缩放到刚好放进 width x height。
     */
    public static Bitmap setImgSize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Unlike zoomImage, this also enlarges and does not match orientations. For example,
        // 100x50 into 400x400 takes min(4, 8) = 4 and gives 400x200.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---------- 压缩 ----------

    /**
     * JPEG 压缩到不超过 maxKb 千字节（质量降到 10 为止），返回压缩后的字节。
     */
    public static byte[] getSmallBitmap(Bitmap bitmap, int maxKb) {
        // bitmap must not be null, because compress is called on it directly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division floors the size to whole kilobytes, so up to 1023 bytes over maxKb
        // still passes. For example, with maxKb 200, 205000 bytes counts as 200. Quality steps
        // 100, 90, and so on down to 10, and stops there even if the output is still too large.
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            // reset empties the stream so that each attempt measures only its own output.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        return getSmallBitmap(bitmap, maxKb);
    }

    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        return getSmallBitmap(bitmap, maxKb);
    }

    /**
     * 压缩到不超过 maxKb 千字节后重新解码成图片。
     */
    public static Bitmap compress(Bitmap bitmap, int maxKb) {
        byte[] data = getSmallBitmap(bitmap, maxKb);
        // The result is a fresh decode of the lossy JPEG, not the input object.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    // ---------- 其它 ----------

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned directly, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so they are drawn onto a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void setBackground(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    /** 拍照文件名，如 IMG_20200506_102030.jpg */
    public static String getPhotoFileName() {
        // A fixed locale keeps the digits and format the same whatever the device language is. The
        // time has one-second resolution, so two photos taken in the same second get the same
        // name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    public static String createImageFileName() {
        return getPhotoFileName();
    }

    public static String createPhotoFileName() {
        return getPhotoFileName();
    }

    /** 相对路径的图片地址补上图片服务器 */
    public static String getImageUrl(String url) {
        // Null, empty and absolute http or https addresses pass through unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A slash is added only when the path lacks one. For example, "a/b.jpg" and "/a/b.jpg"
        // both become IMAGE_HOST + "/a/b.jpg".
        return IMAGE_HOST + (url.startsWith("/") ? "" : "/") + url;
    }
}

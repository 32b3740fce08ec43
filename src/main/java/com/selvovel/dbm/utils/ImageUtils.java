/*
 * Reads image dimensions without decoding the pixels, and decodes drawable resources into bitmaps.
 */
package com.selvovel.dbm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;


/**
 * Bitmap sizes and loading for the picture views.
 */
public class ImageUtils {

    /**
     * Width and height of the image file, read from its header only.
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header and returns null, leaving
        // the size in outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the file cannot be decoded, outWidth and outHeight are -1, so the point is (-1,
        // -1).
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * The drawable resource as a bitmap.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}

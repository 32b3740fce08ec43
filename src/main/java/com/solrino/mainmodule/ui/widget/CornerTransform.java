/*
 * A Glide bitmap transformation that paints an image into a rounded rectangle, then fills the
 * chosen corners back in as squares. The radius and the four corner flags form its identity: they
 * feed the disk cache key, equals and hashCode, so Glide reuses a cached result only for the same
 * settings.
 */
package com.solrino.mainmodule.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide图片圆角：四个角按半径画圆角，setExceptCorner 标记的角保持直角。
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Prefixed to the cache key and hash string so that they differ from those of other
     * transformations.
     */
    private static final String ID = "com.solrino.mainmodule.ui.widget.CornerTransform";

    /**
     * The radius is in pixels of the source bitmap, since drawing happens on a canvas of that
     * bitmap's size.
     */
    public float radius;
    public boolean exceptLeftTop;
    public boolean exceptRightTop;
    public boolean exceptLeftBottom;
    public boolean exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 为true的角不画圆角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source bitmap's own size; outWidth and outHeight do not change it.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having transparency, so the pixels left outside the rounded
        // rectangle show as see-through.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with the shader's default position maps source pixels to the same coordinates, so
        // any shape drawn with this paint copies that part of the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角用直角补上
        if (exceptLeftTop) {
            // For example, with radius 20 this fills 0..20 by 0..20 with image pixels, covering
            // the arc cut by the rounded rectangle and leaving a square corner.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 20 with only the top-left corner excepted gives the key text ID +
        // "20.0truefalsefalsefalse", since a float joins as "20.0".
        messageDigest.update((ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // It compares the same five fields that build the hash string, so two equal transforms
        // always get the same hashCode.
        return radius == other.radius && exceptLeftTop == other.exceptLeftTop && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).hashCode();
    }
}

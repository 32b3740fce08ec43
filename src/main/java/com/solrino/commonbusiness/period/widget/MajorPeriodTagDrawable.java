/*
 * Fills its bounds with one anti-aliased round rectangle drawn by a single Paint. The colour,
 * alpha and filter setters change that Paint and call invalidateSelf so the host redraws.
 */
package com.solrino.commonbusiness.period.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.TypedValue;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The rounded background of a period tag: one colour, its own alpha, corners given in dp.
 */
public class MajorPeriodTagDrawable extends Drawable {

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRect = new RectF();
    public float mRadius;

    /**
     * Paint.setColor also replaces the alpha with the colour's own, so the current alpha is saved
     * and put back. After setAlpha(128), setting 0xFFFF0000 draws red at alpha 128.
     */
    public void setBackgroundColor(int color) {
        int alpha = mPaint.getAlpha();
        mPaint.setColor(color);
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setRoundRectRadios(float radiusDp) {
        // Uses the system display metrics rather than a view's. At density 2, 4 dp becomes 8 px.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, Resources.getSystem().getDisplayMetrics());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(getBounds());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

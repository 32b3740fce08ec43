/*
 * Replaces a run of text with a horizontal line as wide as that text would be, centred vertically
 * in the line box, and never draws the text itself. getSize must run before draw, because draw
 * reuses the width that getSize stores.
 */
package com.selvovel.commonmodules.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 分割线
 */

public class LineSpan extends ReplacementSpan {
    /**
     * Width in pixels of the replaced text, written by getSize and read by draw.
     */
    public int mWidth;

    public final Paint mPaint = new Paint();

    public LineSpan(float lineHeight, @ColorInt int lineColor) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineHeight);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
            int start, int end, @Nullable Paint.FontMetricsInt fm) {
        mWidth = (int) paint.measureText(text, start, end);
        return mWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start,
            int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float lineY = (top + bottom) / 2;
        canvas.drawLine(x, lineY, x + mWidth, lineY, mPaint);
    }
}

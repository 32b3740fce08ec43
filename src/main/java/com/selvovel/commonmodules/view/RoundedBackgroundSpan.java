/*
 * Draws the spanned text as a small pill: 11dp text in textColor on a rounded rectangle in
 * backgroundColor. getSize reserves the width and draw paints the pill. Both set the same text
 * size on the shared paint, so the measured width and the drawn width match.
 */
package com.selvovel.commonmodules.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.support.coreutils.system.Utils;

public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * Radius in raw pixels, not dp. Because the field is static, a change applies to every
     * instance.
     */
    public static int CORNER_RADIUS = 8;
    public int backgroundColor = 0;
    public int textColor = 0;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 11));
        // Width is the text plus 8dp. The bottom edge is the font height below the top edge, so it
        // follows the line.
        RectF rect = new RectF(x, top + ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 2), x
                + measureText(paint, text, start, end)+
                ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 8), top + paint.getFontMetrics().bottom - paint.getFontMetrics().top + ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 2));
        // The paint is shared with the rest of the line, and its color and text size stay changed
        // after this call.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
        paint.setColor(textColor);
        // The text starts 4dp in, which centres it within the 8dp of padding added to the rect,
        // and it sits 1dp above the line's baseline.
        canvas.drawText(text, start, end, x +  ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 4),
                y - ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 1), paint);
    }

    public final float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The width is the text plus 10dp, 2dp more than the drawn rect, which leaves a gap after
        // the pill. If 10dp is 20px and the text measures 40.4px, this returns 40 + 20 = 60.
        paint.setTextSize(ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 11));
        return Math.round(paint.measureText(text, start, end)) + ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 10);
    }

}

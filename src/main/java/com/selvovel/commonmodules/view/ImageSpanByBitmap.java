/*
 * ImageSpan built from a bitmap that draws its image centred on the text line.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 用圖片作為icon的ImageSpan 圖標垂直居中繪製
 */

public class ImageSpanByBitmap extends ImageSpan {

    public int mOffset = 2;

    public ImageSpanByBitmap(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the line's ascent and descent around baseline y, less half the image height,
        // with mOffset 2. Example: y 100, ascent -30, descent 10 and bottom 40 give 90 - 20 = 70,
        // so the image spans 70 to 110.
        int transY = ((y + fm.descent + y + fm.ascent) / mOffset) - b.getBounds().bottom / mOffset;
        // save and restore undo the translate for later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}

/*
 * An ImageSpan that draws its drawable shifted vertically against the text line, using the paint's
 * font metrics and a divisor, mOffse.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public int mOffse = 2; // 调节竖直方向居中的偏移量

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public void setmOffse(int offse){
        this.mOffse = offse;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {

        Drawable b = getDrawable();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // With mOffse 2, the first term is the text's vertical middle and the drawable's middle is
        // moved onto it. For y=100, ascent=−40, descent=10 and bottom=30: (10+200−40)/2 = 85, then
        // 85 − 15 = 70, so the drawable spans 70–100.
        int transY = ((fm.descent + y + y + fm.ascent) / mOffse) - b.getBounds().bottom / mOffse;
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        // 绘制图片位置
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}

package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Image span whose drawable is vertically centred on the text line rather than sitting on the
 * baseline.
 */
public class QuoteImageSpan extends ImageSpan {


    public QuoteImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable(); //获即将要渲染的drawable
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt(); //获取文本基线的位置信息
        // The midpoint of ascent and descent around baseline y, minus half the drawable's height. For
        // example, y=50, ascent=-40 and descent=10 give 30 minus half the bottom.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2
                - drawable.getBounds().bottom / 2; //计算对应的偏移量，使其呈现到中间的位置
        canvas.save();
        canvas.translate(x, transY); //偏移画布
        drawable.draw(canvas); //重新绘制drawable
        canvas.restore();
    }
}

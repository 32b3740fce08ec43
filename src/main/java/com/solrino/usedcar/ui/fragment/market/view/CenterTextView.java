/*
 * Draws a TextView's text through its own StaticLayout with centred alignment, so every wrapped
 * line is centred within the view width. The layout is built from the current text, size and
 * colour on every size change. Once a layout exists it is also rebuilt on text changes. onDraw
 * draws only that layout instead of calling TextView's own drawing.
 */
package com.solrino.usedcar.ui.fragment.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 支持换行的水平居中的TextView。。。
 * 使用StaticLayout绘制文本，多行文本的每一行都水平居中。。
 */
public class CenterTextView extends TextView
{
    /**
     * Rebuilt on size change and on text change.
     */
    private StaticLayout layout;
    private TextPaint paint;

    public CenterTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skips rebuilding until onSizeChanged has made the first layout, so no layout is built
        // before a width is known.
        if (layout != null)
        {
            updateLayout();
        }
    }

    private void updateLayout()
    {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // Width comes straight from getWidth(), so padding is not subtracted. Spacing multiplier 1
        // with extra 0 keeps normal line height, and false leaves out font padding.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.f,
                0.f, false);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        layout.draw(canvas);
    }
}

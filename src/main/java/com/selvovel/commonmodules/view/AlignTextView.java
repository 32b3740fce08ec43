/*
 * Draws a TextView's laid-out lines by hand so that the lines of a paragraph fill the view width,
 * optionally coloring an index range of the text. onDraw walks the platform Layout line by line
 * and advances the baseline mLineY. It hands each line that does not end in a newline to
 * drawScaledText, which spreads the spare width across the characters and applies the part
 * coloring. mLineY and mViewWidth are shared state that onDraw sets before drawScaledText reads
 * them.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView，可给指定区间的文字染色
 */
public class AlignTextView extends TextView
{

	public float mLineY;
	public int mViewWidth;

	/**
	 * 是否给指定的文字染色
	 */
	public boolean isPartTextColor = false;
	/**
	 * 指定的文字开始,和结束位置
	 */
	public int start, end;
	/**
	 * 指定文字的颜色,其他部分文字的颜色
	 */
	public int partColor, otherColor;

	public void setPartTextColor(boolean isSetPartColor)
	{
		isPartTextColor = isSetPartColor;
	}

	/**
	 * Indices are positions in the whole getText(), and both start and end are inclusive in
	 * drawScaledText. The colors take effect only after setPartTextColor(true).
	 */
	public void setMyPartTexColor(int start, int end, int partColor, int otherColor)
	{
		this.start = start;
		this.end = end;
		this.partColor = partColor;
		this.otherColor = otherColor;
	}

	public AlignTextView(Context context)
	{
		super(context);
	}

	public AlignTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AlignTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		final TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		// 按照TextView的样式
		paint.drawableState = getDrawableState();
		mViewWidth = getMeasuredWidth();

		CharSequence text = getText();
		// mLineY is a baseline: the first line sits one text size below the top, and each later
		// line adds getLineHeight().
		mLineY = 0;
		mLineY += getTextSize();

		Layout layout = getLayout();

		int len = layout.getLineCount();

		for (int i = 0; i < len; i++)
		{
			int lineStart = layout.getLineStart(i);// 第i行文字的开始的index
			int lineEnd = layout.getLineEnd(i);// 第i行文字的结尾的index
			CharSequence line = text.subSequence(lineStart, lineEnd);

			float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
			if (needScale(line))
			{
				drawScaledText(canvas, lineStart, line, width);
			} else
			{
				// Unjustified lines use the paint's current color, which after a part-colored
				// scaled line is the last color set there.
				canvas.drawText(line, 0, line.length(), 0, mLineY, paint);
			}
			mLineY += getLineHeight();
		}
	}

	/**
	 * 逐字绘制一行文字，把剩余宽度平均分配到字间距上
	 */
	public final void drawScaledText(Canvas canvas, int lineStart, CharSequence line, float width)
	{
		float x = 0;
		boolean isFirstLine = isFirstLineOfParagraph(lineStart, line);
		if (isFirstLine)
		{
			String blanks = "  ";
			canvas.drawText(blanks, 0, mLineY, getPaint());
			float bw = StaticLayout.getDesiredWidth(blanks, getPaint());
			x += bw;
			// The two leading spaces are dropped after drawing two blanks, and lineStart moves past
			// them so that lineStart + j still indexes the whole text for coloring.
			line = line.subSequence(2, line.length());
			lineStart += 2;
		}
		// Each gap gets the spare width divided by the character count, minus one pixel. A 300px
		// view with a 260px line of 10 characters gives (300 - 260) / 10 - 1 = 3px after every
		// character.
		float d = (mViewWidth - width) / line.length() - 1;
		for (int j = 0; j < line.length(); j++)
		{
			String c = String.valueOf(line.charAt(j));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			if (isPartTextColor)
			{
				// lineStart + j is a whole-text index, so one colored range may span several
				// lines.
				if (lineStart + j >= start && lineStart + j <= end)
				{
					getPaint().setColor(partColor);
				} else
				{
					getPaint().setColor(otherColor);
				}
			}
			canvas.drawText(c, x, mLineY, getPaint());
			x += cw + d;
		}
	}

	public final boolean isFirstLineOfParagraph(int lineStart, CharSequence line)
	{
		// A paragraph's first line is detected by two leading spaces, and the line must be longer
		// than 3 so the subSequence(2, ...) in drawScaledText stays in range.
		return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';

	}

	public final boolean needScale(CharSequence line)
	{
		if (line.length() == 0)
		{
			return false;
		} else
		{
			// A line ending in '\n' closes its paragraph and is not stretched; an empty line is
			// never stretched.
			return line.charAt(line.length() - 1) != '\n';
		}
	}

}

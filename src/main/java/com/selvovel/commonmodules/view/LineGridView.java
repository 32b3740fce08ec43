/*
 * Draws 1 dp #DDDDDD lines around the cells of a MyGridView after the base class has drawn its
 * children. The column count is estimated from the first child's width. Each cell gets a top and a
 * left edge, a right edge unless it ends a row, and a bottom edge when it is among the last
 * columns children.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.commonmodules.utils.DensityUtils2;

/**
 * 带边框的GridView
 */
public class LineGridView extends MyGridView {


	private final Context context;
	private Paint dividerPaint;
	private int dividerWidth;

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public LineGridView(Context context) {
		super(context);
		this.context = context;
		initPaint();
	}

	private void initPaint() {
		dividerWidth = DensityUtils2.dpToPxRounded(context, 1F);
		dividerPaint = new Paint();
		dividerPaint.setStyle(Paint.Style.STROKE);
		dividerPaint.setStrokeWidth(dividerWidth);
		dividerPaint.setColor(Color.parseColor("#DDDDDD"));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A grid with no children draws no lines.
		if (getChildAt(0) == null)
			return;
		int oldPosition = 0;
		View child = getChildAt(oldPosition);
		int width = child.getWidth();
		// The grid width divided by the first child's width, truncated; for example, 1080 / 360
		// gives 3 columns.
		int columns = getWidth() / width;

		int childCount = getChildCount();

		for (int position = 0; position < childCount; position++) {
			// Positions are indexes of the child views on screen. With 3 columns, position 2 gives
			// (2 + 1) % 3 == 0, so it gets no right edge. With 7 children, positions 4 to 6 get a
			// bottom edge.
			child = getChildAt(position);
			//把child的四个轮廓点，用直线连接起来。这就是边框线了
			if ((position + 1) % columns != 0) {
				canvas.drawLine(child.getRight(), child.getTop(),
						child.getRight(), child.getBottom(),
						dividerPaint);
			}
			if (position >= childCount - columns) {
				canvas.drawLine(child.getLeft(), child.getBottom(),
						child.getRight(), child.getBottom(),
						dividerPaint);
			}
			canvas.drawLine(child.getLeft(), child.getTop(), child.getRight(),
					child.getTop(), dividerPaint);
			canvas.drawLine(child.getLeft(), child.getTop(), child.getLeft(),
					child.getBottom(), dividerPaint);
		}
	}

}

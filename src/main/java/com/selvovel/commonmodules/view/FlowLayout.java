/*
 * Places children left to right and wraps them into rows. A row breaks when the next child would
 * overflow the width inside padding, or when that child's index is in the list given to
 * setLinebreak. onMeasure sizes the view from the widest row and the sum of row heights. onLayout
 * rebuilds the rows from the measured sizes and offsets each row by the tag_gravity attribute.
 * Children must carry MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.usedcar.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	/**
	 * Read from TagFlowLayout_tag_gravity; it defaults to -1, which places each row at the left
	 * padding.
	 */
	int gravity;
	/**
	 * Child indexes that must start a new row. They count every child, including GONE ones.
	 * setLinebreak replaces the list by reference, and it must not be null because both passes
	 * call contains on it.
	 */
	private List<Integer> linebreakIndexes;

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TagFlowLayout);

		// gravity 属性
		gravity = a.getInt(R.styleable.TagFlowLayout_tag_gravity, -1);

		linebreakIndexes = new ArrayList<Integer>();

		a.recycle();
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context) {
		this(context, null);
	}

	public void setLinebreak(List<Integer> indexes) {
		linebreakIndexes = indexes;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		int width = 0;
		int height = 0;

		int lineWidth = 0;
		int lineHeight = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			// 如果是gone的，就不管了。
			if (child.getVisibility() == View.GONE) {
				// GONE children take no space. When the last child is GONE, the open row is added
				// to the totals here, because the closing step further down is skipped by
				// continue.
				if (i == childCount - 1) {
					width = Math.max(lineWidth, width);
					height += lineHeight;
				}
				continue;
			}

			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams params = (MarginLayoutParams) child
					.getLayoutParams();
			// Child sizes include margins. A child starts a new row when its index is listed or
			// when it would push the row past the width inside padding. The finished row then adds
			// its height and competes for the widest width. For example, with 300 px inside
			// padding and children 120, 120 and 100 wide, the third makes 340, so the rows are 240
			// and 100 wide.
			int childWidth = child.getMeasuredWidth() + params.leftMargin
					+ params.rightMargin;
			int childHeight = child.getMeasuredHeight() + params.topMargin
					+ params.bottomMargin;

			// 需要换行，或者超出了指定宽度
			if (linebreakIndexes.contains(i)
					|| lineWidth + childWidth > sizeWidth - getPaddingLeft()
							- getPaddingRight()) {

				width = Math.max(width, lineWidth);
				height += lineHeight;

				lineWidth = childWidth;
				lineHeight = childHeight;
			} else { // 单行不需要换行。
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}

			// The last child closes the open row, so its width and height count as well.
			if (i == childCount - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}

		}

		// 如果父布局给的是准确的宽度值，就用父布局的。否则用viewgroup算出来的。
		if (modeWidth != MeasureSpec.EXACTLY) {
			width += getPaddingLeft() + getPaddingRight();
		} else {
			width = sizeWidth;
		}

		// 如果父布局给的是准确的值，就用父布局的。
		if (modeHeight != MeasureSpec.EXACTLY) {
			height += getPaddingTop() + getPaddingBottom();
		} else {
			height = sizeHeight;
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Row grouping rebuilt by each onLayout. childRows[i] holds row i's visible children,
	 * rowHeights[i] holds its tallest child plus vertical margins, and rowWidths[i] holds its
	 * summed widths plus horizontal margins.
	 */
	protected List<List<View>> childRows = new ArrayList<List<View>>();
	protected List<Integer> rowHeights = new ArrayList<Integer>();
	protected List<Integer> rowWidths = new ArrayList<Integer>();

	private List<View> currentRow = new ArrayList<View>();

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Clearing first keeps a repeated layout pass from appending to the rows of the previous
		// pass.
		childRows.clear();
		rowHeights.clear();
		rowWidths.clear();
		currentRow.clear();

		// Rows are computed against the actual width given by the parent, not the measure spec.
		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// 如果是gone的，就不管了。
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams params = (MarginLayoutParams) child
					.getLayoutParams();

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// 需要换行
			if (linebreakIndexes.contains(i)
					|| lineWidth + childWidth + params.leftMargin
							+ params.rightMargin > width - getPaddingLeft()
							- getPaddingRight()) {
				// A break on the first visible child, whether its index is listed or it is wider
				// than the space, records an empty row of height 0 first; that row shifts nothing
				// down.
				rowHeights.add(lineHeight);
				childRows.add(currentRow);
				rowWidths.add(lineWidth);


				lineHeight = childHeight + params.topMargin + params.bottomMargin;
				currentRow = new ArrayList<View>();
				lineWidth = 0;
			}

			lineWidth += childWidth + params.leftMargin
					+ params.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + params.topMargin
					+ params.bottomMargin);
			currentRow.add(child);
		}

		// The open row is closed after the loop, so a layout with no visible children still holds
		// one empty row.
		rowHeights.add(lineHeight);
		rowWidths.add(lineWidth);
		childRows.add(currentRow);

		int left = getPaddingLeft();
		int top = getPaddingTop();

		int lineNum = childRows.size();
		for (int i = 0; i < lineNum; i++) {
			currentRow = childRows.get(i);
			lineHeight = rowHeights.get(i);
			lineWidth = rowWidths.get(i);


			// -1 左对齐，0 居中，1 右对齐
			switch (gravity) {
			case -1:
				left = getPaddingLeft();
				break;
			case 0:
				// For example, with width 400, padding 10 on each side and a row 200 wide,
				// centering gives left = (400 - 200) / 2 + 10 = 110, and right alignment gives 400
				// - 200 - 10 = 190.
				left = (width - lineWidth) / 2 + getPaddingLeft();
				break;
			case 1:
				left = width - lineWidth - getPaddingRight();
				break;
			}

			for (int j = 0; j < currentRow.size(); j++) {
				View view = currentRow.get(j);
				// 如果是gone的，就不管了。
				if (view.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) view
						.getLayoutParams();
				// Each child is placed at left plus its left margin and the row top plus its top
				// margin, at its measured size. left then advances by the child's full width
				// including margins.
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + view.getMeasuredWidth();
				int bc = tc + view.getMeasuredHeight();

				view.layout(lc, tc, rc, bc);

				left += view.getMeasuredWidth() + lp.leftMargin
						+ lp.rightMargin;
			}

			// Each row moves the next one down by its tallest child's height including margins.
			top += lineHeight;
		}

	}
	
	
	  @Override
	  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
			// MarginLayoutParams are required because both passes cast every child's params to
			// that type.
			return new MarginLayoutParams(getContext(), attrs);
	  }
	  
	  @Override
	  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
	    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	  }

	  @Override
	  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
	    return new MarginLayoutParams(p);
	  }

}

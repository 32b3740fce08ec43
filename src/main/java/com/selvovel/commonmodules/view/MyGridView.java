/*
 * Grid view that measures with an unbounded height so it grows to fit all of its rows rather than
 * scrolling them, and so can sit inside another scrolling list; onLayout only passes through to
 * the superclass.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的Gridview（解决Listview中放gridview滚动很慢的问题）
 */
public class MyGridView extends GridView {

	public MyGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(final Context context) {
		super(context);
	}

	public MyGridView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
		// largest size that still fits; AT_MOST then lets the superclass measure every row and sum
		// their heights.
		final int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	protected void onLayout (boolean changed , int l , int t , int r , int b){
		super.onLayout(changed, l, t, r, b);
	}
}

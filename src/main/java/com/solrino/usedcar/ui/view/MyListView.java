/*
 * List view that measures with an unbounded height so it grows to fit all of its items rather than
 * scrolling them, and so can sit inside a ScrollView.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView（解决ScrollView中放Listview滚动很慢的问题）
 */
public class MyListView extends ListView {

	public MyListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(final Context context) {
		super(context);
	}

	public MyListView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// Shifting right by two keeps the size clear of MeasureSpec's two mode bits; AT_MOST lets
		// the superclass sum every item's height.
		final int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

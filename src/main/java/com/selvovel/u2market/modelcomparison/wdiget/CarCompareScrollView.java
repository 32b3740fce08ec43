/*
 * Each row reports itself as the touched view on any touch event and forwards its scroll offset
 * only while it is that view. The listener holds the current-view state shared by all rows and
 * moves the others. Their own onScrollChanged calls then stop at the identity check, so a scroll
 * made in code never echoes back.
 */
package com.selvovel.u2market.modelcomparison.wdiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of one table row. The row the user touches becomes the current one, and
 * its scrolling is handed to the listener, which moves the other rows to the same offset.
 */
public class CarCompareScrollView extends HorizontalScrollView
{
	public ScrollChangedListener mScrollChangedListener;

	public CarCompareScrollView(Context context) {
		super(context);
	}

	public CarCompareScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollChangedListener(ScrollChangedListener listener) {
		this.mScrollChangedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mScrollChangedListener != null) {
			// Set before the superclass handles the event, so the first scroll of a drag already
			// counts as this row's.
			mScrollChangedListener.setCurrentTouchView(this);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollChangedListener != null && mScrollChangedListener.getCurrentTouchView() == this) {
			mScrollChangedListener.onUIScrollChanged(l, t, oldl, oldt);
		}
	}

	public interface ScrollChangedListener
	{
		void setCurrentTouchView(CarCompareScrollView currentTouchView);

		CarCompareScrollView getCurrentTouchView();

		void onUIScrollChanged(int l, int t, int oldl, int oldt);
	}
}

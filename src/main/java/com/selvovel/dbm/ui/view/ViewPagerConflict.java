package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, when setIntercept(true) has been called, claims the touch stream as soon as a
 * move is more horizontal than vertical from the down point. In every other case it defers to
 * ViewPager's own interception.
 */
public class ViewPagerConflict extends ViewPager {
	private int downX;
	private int downY;
	boolean intercept = false;
	public ViewPagerConflict(Context context) {
		super(context);
	}
	public ViewPagerConflict(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setIntercept(boolean intercept){
		this.intercept = intercept;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point is kept so that later moves can be compared against it.
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// take horizontal moves when interception is enabled
			if ((int) Math.abs(downX - ev.getX()) > (int) Math.abs(downY - ev.getY()) && intercept) {
				return true;
			}
			break;
		default:
			break;
		}
		boolean intercepted = false;
		// Any exception from ViewPager's own interception is caught and treated as not
		// intercepting.
		try {
			intercepted = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			intercepted = false;
		}
		return intercepted;
	}
}

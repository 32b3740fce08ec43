/*
 * A ViewPager that lets a TouchImageView decide when swipes may turn the page, and reports taps to
 * a listener. onTouchEvent and onInterceptTouchEvent run the same steps. On release, a movement of
 * at most 5 px is reported as a tap, with touchImage and the current item. The event then reaches
 * ViewPager handling only if pagerCanScroll() is true, or if an edge flag is set and the finger
 * moves away from that edge. computeDelta and downX/downY both record the press on ACTION_DOWN,
 * which must come before the later move or release.
 */
package com.solrino.usedcar.ui.view.GalleryWidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrino.usedcar.ui.view.TouchView.TouchImageView;

public class GalleryViewPager extends ViewPager {
	

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must be set by the owner; while it is null no event is passed to the ViewPager and both
	 * handlers return false.
	 */
	public TouchImageView touchImage;
	PointF downPoint;

	protected GalleryItemClickListener itemClickListener;
	

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private float[] computeDelta(MotionEvent ev) {

		float x;
		float y;

		// Masking drops the pointer index bits, so the action is compared on its own.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downPoint = new PointF(ev.getX(0), ev.getY(0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
			// Get current XY and compute the difference from start.
			PointF pointF = new PointF(ev.getX(0), ev.getY(0));
			// Offset of the first pointer from the press point; ACTION_DOWN and all other actions
			// return null.
			x = pointF.x - downPoint.x;
			y = pointF.y - downPoint.y;
			return new float[] { x, y };
		}
		return null;
	}

	private float downX, downY;


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
				&& null != touchImage) {
			float upX = event.getX(), upY = event.getY();

			if (isTapMotion(downX, upX, downY, upY))// 轻击
			{
				if (null != itemClickListener) {

					itemClickListener.onItemClick(touchImage,
							getCurrentItem());

				}

			} else// 拖动
			{
				// A release that was a drag is still handed to ViewPager so it can finish the
				// swipe.
				super.onTouchEvent(event);
			}
		}

		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		}
		float[] delta = computeDelta(event);
		if (touchImage != null) {

			// When pagerCanScroll() is false, a move reaches ViewPager only with onRightSide set
			// and a negative x delta, or with onLeftSide set and a positive one; actions without a
			// delta, such as ACTION_DOWN, pass when either flag is set.
			if (touchImage.pagerCanScroll()) {
				try {
					// An IllegalArgumentException from ViewPager is dropped, leaving result false.
					result =  super.onTouchEvent(event);
				} catch (IllegalArgumentException e) {
				}
			} else if (delta != null && touchImage.onRightSide && delta[0] < 0) {
				result = super.onTouchEvent(event);
			} else if (delta != null && touchImage.onLeftSide && delta[0] > 0) {
				result = super.onTouchEvent(event);
			} else if (delta == null && (touchImage.onLeftSide || touchImage.onRightSide)) {
				result = super.onTouchEvent(event);
			}
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
				&& null != touchImage) {
			float upX = ev.getX(), upY = ev.getY();

			if (isTapMotion(downX, upX, downY, upY))// 轻击
			{
				if (null != itemClickListener) {

					itemClickListener.onItemClick(touchImage,
							getCurrentItem());

				}

			} else// 拖动
			{
				super.onInterceptTouchEvent(ev);
			}
		}

		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}

		float[] delta = computeDelta(ev);

		if (touchImage != null) {

			if (touchImage.pagerCanScroll()) {

				try {
					result = super.onInterceptTouchEvent(ev);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (delta != null && touchImage.onRightSide && delta[0] < 0) {
				result =  super.onInterceptTouchEvent(ev);

			} else if (delta != null && touchImage.onLeftSide && delta[0] > 0) {
				result = super.onInterceptTouchEvent(ev);
			} else if (delta == null && (touchImage.onLeftSide || touchImage.onRightSide)) {
				result = super.onInterceptTouchEvent(ev);
			}
		}

		return result;
	}
	
	 /**
	  * Press at (100,100) and release at (104,97) give dx 4 and dy 3, a tap; release at (106,100)
	  * gives dx 6, a drag.
	  */
	 private boolean isTapMotion(float downX, float upX, float downY, float upY)  
	 {  
	     float dx = Math.abs(downX - upX);  
	     float dy = Math.abs(downY - upY);  
	     if(dx > 5 || dy > 5)  
	         return false;  

	     return true;  
	 }

	public void setOnItemClickListener(GalleryItemClickListener listener) {
		this.itemClickListener = listener;
	}


	public interface GalleryItemClickListener {
		/**
		 * ViewPager条目的点击事件
		 * @param view
		 * @param position
		 */
		void onItemClick(View view,int position);
	}

}

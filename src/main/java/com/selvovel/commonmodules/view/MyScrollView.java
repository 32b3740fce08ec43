/*
 * Scroll view that leaves mostly horizontal drags to its children and reports scroll changes and
 * scroll stops to optional listeners. Touch distances are summed per gesture in the intercept
 * path. The stop check needs the caller to invoke onActionUp when the finger is lifted; it then
 * polls the scroll position on the view's message queue.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向滑动时不拦截触摸事件的ScrollView，可监听滚动
 */
public class MyScrollView extends ScrollView {

	/**
	 * Position of the previous event in this gesture, so each move adds only the step since then.
	 */
	private float lastX;
	private float lastY;

	/**
	 * Running totals of absolute movement since ACTION_DOWN, so the direction is judged on the
	 * whole gesture rather than on one step.
	 */
	private float horizontalDistance;
	private float verticalDistance;

	public MyScrollView(final Context context,
						final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

	}

	public MyScrollView(final Context context) {
		super(context);
	}

	public MyScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		//是否拦截手势
		boolean onInterceptTouchEvent = false;
		switch (ev.getAction()) {
			//手指点下
			case MotionEvent.ACTION_DOWN:
				// A new gesture starts from zero; without this, totals from the previous drag
				// would decide the direction.
				verticalDistance = 0;
				horizontalDistance = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
				break;
			//人手指和触摸屏接触的拖动
			case MotionEvent.ACTION_MOVE:
				final float currentX = ev.getX();
				final float currentY = ev.getY();
				// ABS 是绝对值的意思，取的是传入的参数与0的差
				horizontalDistance += Math.abs(currentX - lastX);
				verticalDistance += Math.abs(currentY - lastY);
				lastX = currentX;
				lastY = currentY;
				//水平滑动距离更大时不拦截
				if (horizontalDistance > verticalDistance ) {
					onInterceptTouchEvent = false;
				} else {
					onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
				}

				break;
			default:
				onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
				break;
		}
		return onInterceptTouchEvent;
	}


	/**
	 * One listener only; setting another replaces it, and null stops the callbacks.
	 */
	private OnScrollChangedListener scrollListener;

	public interface OnScrollChangedListener {
		public void onScrollChanged(final ScrollView scrollView, final int x, final int y,
							   final int oldx, final int oldy);
	}

	@Override
	protected void onScrollChanged(final int x, final int y, final int oldx, final int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(MyScrollView.this, x, y, oldx, oldy);
		}
	}


	public void setMyScrollViewListener(final OnScrollChangedListener scrollViewListener) {
		scrollListener = scrollViewListener;
	}

	/**
	 * The same callback under the name the status pages use.
	 */
	public interface MyScrollViewListener extends OnScrollChangedListener {
	}

	public interface OnScrollStoppedListener {
		void onScrollStopped();
	}

	private OnScrollStoppedListener scrollStoppedListener;
	/**
	 * -1 marks that no stop check is pending.
	 */
	private int lastScrollY = -1;

	/**
	 * Checks every STOP_CHECK_DELAY ms after the finger is lifted until the scroll position stops
	 * changing, then tells the listener once.
	 */
	private final Runnable scrollStopCheck = new Runnable() {
		@Override
		public void run() {
			// Two readings STOP_CHECK_DELAY apart with the same position count as stopped.
			if (getScrollY() == lastScrollY) {
				lastScrollY = -1;
				if (scrollStoppedListener != null) {
					scrollStoppedListener.onScrollStopped();
				}
			} else {
				lastScrollY = getScrollY();
				postDelayed(this, STOP_CHECK_DELAY);
			}
		}
	};

	private static final int STOP_CHECK_DELAY = 100;

	public void setOnScrollStoppedListener(final OnScrollStoppedListener listener) {
		scrollStoppedListener = listener;
	}

	/**
	 * Clearing any pending check first keeps repeated calls from running several checks; the first
	 * comparison is against the position recorded here.
	 */
	public void onActionUp() {
		removeCallbacks(scrollStopCheck);
		lastScrollY = getScrollY();
		postDelayed(scrollStopCheck, STOP_CHECK_DELAY);
	}

}

/*
 * Drags its parent view group down with the finger and, on release, either slides the parent away
 * or springs it back to zero. onInterceptTouchEvent records the down point and takes a move for
 * itself only when the ScrollableCallback allows it. onTouchEvent then scrolls the parent and dims
 * its background. onLayout must run before any touch, because it caches the parent and height that
 * the touch and animation code read. The Scroller animations started on release are stepped in
 * computeScroll, which calls OnFinishListener once a close finishes.
 */
package com.selvovel.details.gallery.touchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 上下滑动关闭的布局
 * 滑动的是父布局，需要放在一个ViewGroup内部
 */
public class TopToBottomLayout extends RelativeLayout {
    /**
     * Raw Y of the previous event; the difference from it is the scroll step for each move.
     */
    private float lastY;
    private float downY;
    private float downX;
    private boolean dragging;
    private ViewGroup parentView;
    private int layoutHeight;
    private int touchSlop;
    private Scroller scroller;
    /**
     * Set when a release passes the close threshold; computeScroll reads it to tell a finished
     * close from a finished reset.
     */
    private boolean closing;
    private OnFinishListener onFinishListener;
    private boolean scrollable = true;
    private ScrollableCallback scrollableCallback;

    public TopToBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopToBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        }
        // Events with exactly two pointers skip this tracking and go straight to the default
        // handling.
        if (event.getPointerCount() != 2) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    lastY = event.getRawY();
                    downY = lastY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = event.getRawY();
                    float mDx = Math.abs(event.getRawX() - downX);
                    float mDy = Math.abs(event.getRawY() - downY);
                    float dy = Math.abs(currentY - downY);
                    // A move is claimed only if it passes the slop vertically, is more vertical
                    // than horizontal, and a callback exists and returns true; with no callback
                    // the children keep every event.
                    if (dy > touchSlop) {
                        if (mDx < mDy) {
                            if (scrollableCallback != null && scrollableCallback.canScroll()) {
                                return true;
                            }
                        }
                    }
                    break;
                default:
            }
        }

        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The parent's scrollY goes negative as it is dragged down; with a height of 1200
                // the threshold is -200, so a release at -250 closes and one at -150 springs back.
                if (parentView.getScrollY() <= -(layoutHeight / 6)) {
                    closing = true;
                    parentView.setBackgroundColor(0);
                    animateClose();
                } else {
                    animateReset();
                    closing = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is negative when the finger moves down, so scrollBy pushes the parent's
                // scrollY further below zero.
                float currentY = (int) event.getRawY();
                float deltaY = lastY - currentY;
                lastY = currentY;
                if (Math.abs(currentY - downY) > touchSlop) {
                    dragging = true;
                }
                // Fades from opaque black at scrollY 0 to clear at one sixth of the height; with a
                // height of 1200 and scrollY -100, alpha is (200-100)/200 = 0.5.
                float alpha = ((layoutHeight / 6f) - Math.abs(parentView.getScrollY())) / (layoutHeight / 6f);
                if (alpha >= 0 && alpha < 1) {
                    // The alpha byte is padded to two hex digits, so 5 becomes "05" and
                    // Color.parseColor gets a valid "#05000000".
                    String color = Integer.toHexString((int) (alpha * 255));
                    if (color.length() == 1) {
                        color = "0" + color;
                    }
                    color = "#" + color + "000000";
                    parentView.setBackgroundColor(Color.parseColor(color));
                }else if (alpha != 1) {
                    parentView.setBackgroundColor(0);
                }
                // The parent follows only while the finger stays below its down point after the
                // slop is passed; moving above that point snaps it back to 0, so it never scrolls
                // upward.
                if (currentY - downY >= 0 && dragging) {
                    parentView.scrollBy(0, (int) deltaY);
                } else {
                    parentView.scrollTo(0, 0);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Caches the parent and height only when the bounds change.
        if (changed) {
            parentView = (ViewGroup) getParent();
            layoutHeight = getHeight();
        }

    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // At the end of a close, a listener takes over; without one, the parent is brought
            // back instead.
            if (scroller.isFinished() && closing) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    animateReset();
                    closing = false;
                }
            }
        }
    }

    private void animateClose() {
        // With a height of 1200 and scrollY -300, the offset is 900, so the parent slides by -899
        // to -1199 over 900 ms, stopping one pixel short of the full height.
        int offset = layoutHeight + parentView.getScrollY();
        scroller.startScroll(0, parentView.getScrollY(), 0, -offset + 1, Math.abs(offset));
        postInvalidate();
    }

    private void animateReset() {
        // Returns to scrollY 0 over one millisecond per pixel of distance.
        int offset = parentView.getScrollY();
        scroller.startScroll(0, parentView.getScrollY(), 0, -offset, Math.abs(offset));
        postInvalidate();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public void setScrollableCallBack(ScrollableCallback scrollableCallback) {
        this.scrollableCallback = scrollableCallback;
    }

    public interface ScrollableCallback {
        boolean canScroll();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

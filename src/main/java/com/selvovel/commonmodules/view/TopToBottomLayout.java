/*
 * Lets a downward drag move the parent's content down while fading the parent's black background.
 * A drag past one sixth of the height animates the content away and calls OnFinishListener; a
 * shorter drag snaps back. A vertical move is intercepted only when the Scrollable callback allows
 * it. onTouchEvent scrolls the parent, and Scroller animations advance in computeScroll.
 * mParentView and viewHeight are captured in onLayout, so touch handling needs a layout pass
 * first.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 从上往下滑动关闭的布局，滑动时改变背景颜色，超过一定距离后消失
 */
public class TopToBottomLayout extends RelativeLayout {
    public ViewGroup mParentView;
    public int viewHeight;

    /**
     * The last raw y, used for the change between successive move events.
     */
    public float tempY;
    public float downY;
    public float downX;
    public int mTouchSlop;

    public Scroller mScroller;

    public OnFinishListener onFinishListener;

    public boolean isSilding;
    public boolean isFinish;

    public boolean scrollable = true;

    public TopToBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public TopToBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface Scrollable {
        boolean canScrolled();
    }

    public Scrollable mScrollableCallBack;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //自身处理
        if (!scrollable) {
            return false;
        }

        // Two-finger events are left to the default handling.
        if (event.getPointerCount() == 2) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = tempY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                float tX = event.getRawY();
                float xOffset = Math.abs(event.getRawX() - downX);
                float yOffset = Math.abs(event.getRawY() - downY);

                // Interception needs vertical travel beyond the touch slop and more vertical than
                // horizontal movement; with no callback set, it never intercepts.
                if (Math.abs(tX - downY) > mTouchSlop && xOffset < yOffset) {//预留了一个误差，超过之后滑动才有效
                    if (mScrollableCallBack != null && mScrollableCallBack.canScrolled()) {//如果当前状态可以滚动的
                        return true;
                    }
                }
                break;

            default:
                break;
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
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getRawY();
                // Negative when the finger moves down; scrollBy with a negative value moves the
                // parent's content down, making scrollY negative.
                int scrolledY = (int) (tempY - moveY);//表示滑动的方向，当前点，减去上一个点
                tempY = moveY;

                if (Math.abs(moveY - downY) > mTouchSlop) {
                    isSilding = true;
                }
                // For example, with viewHeight 1200 the fade range is 200; at scrollY −50, alpha
                // is 150/200 = 0.75, which gives 191, "bf", and the colour #bf000000.
                float alpha = (viewHeight / 6.0f - Math.abs(mParentView.getScrollY())) / (viewHeight / 6.0f);//1-0
                if (alpha >= 0 && alpha < 1) {
                    //设置显示的颜色
                    String tAlpha = Integer.toHexString((int) (alpha * 255));

                    if (tAlpha.length() == 1) {
                        // Pads a single hex digit to two, so parseColor receives #AARRGGBB.
                        tAlpha = 0 + tAlpha;
                    }

                    String color = "#" + tAlpha + "000000";
                    mParentView.setBackgroundColor(Color.parseColor(color));
                } else {
                    if (alpha == 1) {//原始位置，不处理

                    } else {
                        mParentView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                // Content follows the finger only while it is below the down point; otherwise it
                // snaps back to the origin.
                if ((moveY - downY >= 0) && isSilding) {
                    mParentView.scrollBy(0, scrolledY);
                } else {
                    mParentView.scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isSilding = false;

                // For example, with viewHeight 1200 the content must be at −200 or lower to
                // finish.
                if (mParentView.getScrollY() <= -viewHeight / 6) {
                    isFinish = true;
                    mParentView.setBackgroundColor(Color.TRANSPARENT);
                    scrollBottom();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }

                break;
        }

        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Captured only when the bounds change; the parent is cast to ViewGroup.
            mParentView = (ViewGroup) getParent();
            viewHeight = getHeight();
        }
    }

    @Override
    public void computeScroll() {
        // Each step moves the parent and posts another redraw until the Scroller ends. A finished
        // exit goes to the listener; with no listener, the content returns to the origin.
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished() && isFinish) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
            }
        }
    }

    public final void scrollBottom() {
        // For example, from scrollY −250 with viewHeight 1200, dy is −950, so the 400 ms animation
        // ends at −1199.
        int dy = -(viewHeight + mParentView.getScrollY());
        mScroller.startScroll(0, mParentView.getScrollY(), 0, dy + 1, 400);
        postInvalidate();
    }

    public final void scrollOrigin() {
        // Animates from the current offset back to scrollY 0 over 400 ms.
        int dy = -(0 + mParentView.getScrollY());
        mScroller.startScroll(0, mParentView.getScrollY(), 0, dy, 400);
        postInvalidate();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setScrollableCallBack(Scrollable scrollable) {
        this.mScrollableCallBack = scrollable;
    }

    /**
     * When false, both onInterceptTouchEvent and onTouchEvent return false at once.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

/*
 * A floating video container that the user can drag around the screen; a single tap sends the
 * player to fullscreen and notifies a listener. Each touch event goes both to a GestureDetector,
 * which only detects taps, and to the manual drag handling. ACTION_MOVE shifts the view at once
 * with layout(), clamped to the screen minus the status bar. ACTION_UP stores the final position
 * as margins so the next layout pass keeps it. setIjkVideoView must be called before the first
 * tap, since the tap handler uses the player directly.
 */
package com.selvovel.details.cardetails.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.utils.ScreenUtils;

public class SmartVideoViewGroup extends RelativeLayout implements GestureDetector.OnGestureListener {
    public OnSmartVideoOperateListener mOnSmartVideoOperateListener;
    public XinVideoPlayer mVideoView;
    public GestureDetector mGestureDetector;
    public int mLastX;
    public int mLastY;

    public int mLeft = 0, mTop = 0;
    public int mStartX = 0, mStartY = 0;
    /**
     * Largest drift in pixels between down and up that still leaves the stored margins untouched.
     */
    public int mDistance = 2;
    public int mScreenWidth;
    public int mScreenHeight;

    public SmartVideoViewGroup(Context context) {
        super(context);
        init();
    }

    public SmartVideoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartVideoViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        mGestureDetector = new GestureDetector(this);
        mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        // The vertical limit excludes the status bar, so dragging stops that far above the screen
        // bottom.
        mScreenHeight = ScreenUtils.getScreenHeight(getContext())-ScreenUtils.getStatusHeight(getContext());
    }

    public void setIjkVideoView(XinVideoPlayer ijkVideoView) {
        mVideoView = ijkVideoView;
    }

    public interface OnSmartVideoOperateListener {
        void onClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();

                mStartX = mLastX;
                mStartY = mLastY;

                break;
            case MotionEvent.ACTION_MOVE:

                // The delta is taken from the previous event, not from the down point, so each
                // move shifts the view by one step.
                int dx = (int) (event.getRawX() - mLastX);
                int dy = (int) (event.getRawY() - mLastY);

                mLeft = getLeft() + dx;
                mTop = getTop() + dy;


                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                if (mLeft <= 0) {
                    mLeft = 0;
                    right = mLeft + getWidth();
                }
                // Clamping example: with a width of 300 on a 1080 px screen, a move that would put
                // left at 900 pushes right to 1200, so right becomes 1080 and left becomes 780.
                if (right >= mScreenWidth) {
                    right = mScreenWidth;
                    mLeft = mScreenWidth - getWidth();
                }
                if (mTop <= 0) {
                    mTop = 0;
                    bottom = mTop + getHeight();
                }
                if (bottom >= mScreenHeight) {
                    bottom = mScreenHeight;
                    mTop = bottom - getHeight();
                }


                // layout() moves the view at once, but a later layout pass would reset it from the
                // layout params; ACTION_UP writes margins for that reason.
                layout(mLeft, mTop, right, bottom);

                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap that drifts 2 px or less leaves the layout params as they were. Any larger
                // move keeps the last mLeft and mTop reached during ACTION_MOVE.
                if (Math.abs(rawX - mStartX) > mDistance || Math.abs(rawY - mStartY) > mDistance) {
                    LayoutParams params = new LayoutParams(getLayoutParams());
                    params.leftMargin = mLeft;
                    params.topMargin = mTop;

                    params.setMargins(params.leftMargin, params.topMargin, 0, 0);
                    setLayoutParams(params);
                }
                break;
        }
        // Returning true consumes the stream, so this view keeps receiving MOVE and UP after DOWN.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Throws NullPointerException if setIjkVideoView was never called.
        mVideoView.onStartFullScreen();

        if (mOnSmartVideoOperateListener != null) {
            mOnSmartVideoOperateListener.onClick();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setOnSmartVideoOperateListener(OnSmartVideoOperateListener listener) {
        this.mOnSmartVideoOperateListener = listener;
    }


}

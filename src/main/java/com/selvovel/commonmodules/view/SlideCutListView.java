package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows can be swiped away: a row dragged sideways (in the directions the slide type
 * allows) follows the finger, and released beyond a third of its width it is reported to the
 * RemoveListener with the direction it went; otherwise it springs back.
 */
public class SlideCutListView extends ListView {

    public enum SlideType {
        ONLY_LEFT, ONLY_RIGHT, BOTH
    }

    public enum RemoveDirection {
        LEFT, RIGHT
    }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }

    private SlideType mType = SlideType.BOTH;
    private RemoveListener mRemoveListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mSlidePosition = INVALID_POSITION;
    private View mSlideView;
    private boolean mSliding;

    public SlideCutListView(Context context) {
        this(context, null);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(SlideType type) {
        mType = type;
    }

    public void setRemoveListener(RemoveListener listener) {
        mRemoveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mSlidePosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                mSlideView = mSlidePosition == INVALID_POSITION ? null : getChildAt(mSlidePosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSliding && mSlideView != null && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && allowed(dx)) {
                    mSliding = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSliding) {
                    mSlideView.setTranslationX(allowed(dx) ? dx : 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    float moved = mSlideView.getTranslationX();
                    mSlideView.setTranslationX(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > mSlideView.getWidth() / 3f
                            && mRemoveListener != null) {
                        mRemoveListener.removeItem(moved < 0 ? RemoveDirection.LEFT : RemoveDirection.RIGHT, mSlidePosition);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean allowed(float dx) {
        return mType == SlideType.BOTH || (mType == SlideType.ONLY_LEFT ? dx < 0 : dx > 0);
    }
}

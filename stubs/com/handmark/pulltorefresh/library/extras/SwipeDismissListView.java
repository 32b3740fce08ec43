// Stand-in for extras.SwipeDismissListView of the PullToRefresh library fork (the app also names it
// through the renamed extras.a_2): a ListView whose rows can be swiped sideways out of the list. A row
// dragged more than half its width is slid out and the dismiss callback gets its list position
// (header rows counted); a shorter drag slides it back. A swipe to the right always works, one to the
// left only while left swiping is on (the default).
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeDismissListView extends ListView {

    public interface OnDismissCallback {
        void onDismiss(int position);
    }

    private static final long ANIMATION_DURATION = 200;

    private final int mTouchSlop;
    private boolean mLeftSwiping = true;
    private OnDismissCallback mOnDismissCallback;

    private View mSwipedView;
    private int mSwipedPosition = INVALID_POSITION;
    private float mDownX, mDownY;
    private boolean mSwiping;

    public SwipeDismissListView(Context context) {
        this(context, null);
    }

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeDismissListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLeftSwiping(boolean leftSwiping) {
        mLeftSwiping = leftSwiping;
    }

    public void setOnDismissCallback(OnDismissCallback callback) {
        mOnDismissCallback = callback;
    }

    /** Slides every row back into place and drops a swipe in progress. */
    public void restore() {
        mSwiping = false;
        mSwipedView = null;
        mSwipedPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.setTranslationX(0f);
            child.setAlpha(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                findSwipeTarget(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwipedView == null) {
                    break;
                }
                float dx = event.getX() - mDownX;
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)
                        && (dx > 0 || mLeftSwiping)) {
                    mSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    if (dx < 0 && !mLeftSwiping) {
                        dx = 0;
                    }
                    mSwipedView.setTranslationX(dx);
                    mSwipedView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    finishSwipe(event.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                mSwipedView = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void findSwipeTarget(MotionEvent event) {
        mSwiping = false;
        mSwipedView = null;
        mDownX = event.getX();
        mDownY = event.getY();
        if (mOnDismissCallback == null) {
            return;
        }
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (position == INVALID_POSITION || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return;
        }
        mSwipedPosition = position;
        mSwipedView = getChildAt(position - getFirstVisiblePosition());
    }

    private void finishSwipe(boolean released) {
        final View view = mSwipedView;
        final int position = mSwipedPosition;
        mSwiping = false;
        mSwipedView = null;
        float dx = view.getTranslationX();
        if (released && Math.abs(dx) > getWidth() / 2f) {
            view.animate().translationX(dx > 0 ? getWidth() : -getWidth()).alpha(0f)
                    .setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The row view is reused for other items: put it back before the
                            // callback removes the item from the adapter.
                            view.setTranslationX(0f);
                            view.setAlpha(1f);
                            mOnDismissCallback.onDismiss(position);
                        }
                    }).start();
        } else {
            view.animate().translationX(0f).alpha(1f).setDuration(ANIMATION_DURATION).start();
        }
    }
}

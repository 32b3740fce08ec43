/*
 * Extends ExpandableListView to lay out at the full height of its rows and to sort drags by
 * direction. onMeasure lets the list grow to fit every row. dispatchTouchEvent adds up horizontal
 * and vertical travel from each down and passes a move on only while horizontal travel leads, and
 * a release over a different row than the press turns into a cancel.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

public class DetailExpandListView extends ExpandableListView {

    /**
     * 解决嵌套滑动冲突使用
     */
    public float xDistance;
    public float yDistance;
    public float xLast;
    public float yLast;
    public int mPosition;

    public DetailExpandListView(Context context) {
        super(context);
    }

    public DetailExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the largest size it can hold is
        // Integer.MAX_VALUE >> 2; AT_MOST with that size lets the list take the full height of its
        // rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * .解决slide view嵌套问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Row under the press, compared against the row at release.
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // Example: after moves of 3 px across and 5 px down, 3 < 5, so the move is
                // consumed here and never reaches the list's own handling.
                if (xDistance > yDistance) {
                    return super.dispatchTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // An up on a different row than the down is delivered as a cancel, so no click fires
                // after a drag.
                if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL
                        || pointToPosition((int) ev.getX(), (int) ev.getY()) == mPosition) {
                    return super.dispatchTouchEvent(ev);
                }
                // A copy is switched to cancel so ev itself stays untouched, and recycle returns
                // the copy to the pool.
                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancelEvent);
                cancelEvent.recycle();
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}

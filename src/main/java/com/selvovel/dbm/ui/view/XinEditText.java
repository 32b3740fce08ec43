/*
 * Keeps a registered parent ViewGroup from stealing touches meant for this EditText. While a down
 * or move lands inside the view, the parent is asked not to intercept, and up or cancel hands
 * interception back. With no parent set through setScrollBefore, events take the normal dispatch
 * path unchanged.
 */
package com.selvovel.dbm.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvovel.dbm.util.TouchUtils;

@SuppressLint("AppCompatCustomView")
public class XinEditText extends EditText {
    public XinEditText(Context context) {
        super(context);
    }

    public XinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewGroup scrollParent;

    public void setScrollBefore(ViewGroup parent) {
        scrollParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollParent != null) {
            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // A move that has left the bounds does not renew the request, but an earlier
                    // request stays in force until up or cancel.
                    if (TouchUtils.isTouchInView(this, ev.getX(), ev.getY())) {
                        scrollParent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                // Released wherever the finger lifts, so the parent can intercept the next
                // gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollParent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * RelativeLayout subclass that adds nothing to its base class. Touch handling and interception
 * pass straight to RelativeLayout, init does nothing, and setSeekBar keeps no reference.
 * XinCustomSeekBar uses it as the container that holds the marker images over the seek bar.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class XinInterceptRelativeLayout extends RelativeLayout {
    public XinInterceptRelativeLayout(Context context) {
        super(context);

        init(context);
    }

    public XinInterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XinInterceptRelativeLayout(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setSeekBar(XinSeekBar mSeekBar) {
    }
}

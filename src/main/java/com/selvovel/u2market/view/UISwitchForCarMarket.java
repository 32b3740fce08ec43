/*
 * A two-state switch view draws one of two bitmaps and changes state when the user taps it or
 * flings it horizontally. Touch events go through a GestureDetector, which calls back into this
 * class; single taps and flings each pick a new value, report it to the change listener with both
 * flags true, and repaint. Taps, but not flings, are skipped while the click throttle is active.
 * Code can also set the value directly, either silently or with a listener call whose flags are
 * false.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.commonmodules.utils.ClickThrottle;
import com.selvovel.u2market.R;

/**
 * Two-state switch drawn from bitmaps; value 1 is on, 0 is off.
 */
@NBSInstrumented
public class UISwitchForCarMarket extends View implements GestureDetector.OnGestureListener {

    /**
     * Starts at 1, so the switch shows the on bitmap until something sets it. Every write keeps it
     * at 0 or 1.
     */
    private int value = 1;
    private GestureDetector gestureDetector;
    private OnSwitchChangedListener switchChangedListener;
    private OnSwitchClickListener switchClickListener;
    private Bitmap onBitmap;
    private Bitmap offBitmap;
    /**
     * Only handleTap checks this, so flings are never throttled.
     */
    private ClickThrottle clickThrottle;

    public UISwitchForCarMarket(Context context) {
        super(context);
        initView();
    }

    public UISwitchForCarMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UISwitchForCarMarket(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors call this. The bitmaps must be loaded before the first measure,
     * because onMeasure reads onBitmap's size.
     */
    private void initView() {
        this.clickThrottle = new ClickThrottle();
        gestureDetector = new GestureDetector(this);
        onBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.marketbase_switch_on2);
        offBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.marketbase_switch_off2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always takes the on bitmap's size whatever
        // its parent allows.
        setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any value other than 0 draws the on bitmap.
        Bitmap bitmap = value == 0 ? offBitmap : onBitmap;
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions from the detector are printed and dropped. Returning true claims the whole
        // gesture, so later move and up events keep reaching the detector, which it needs to
        // report taps and flings.
        try {
            gestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Do Nothing
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        float eventX = event.getX();
        int eventY = (int) event.getY();
        handleTap((int) eventX, eventY);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Do Nothing
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        // Only a mostly horizontal fling switches the value
        int offsetX = (int) Math.abs(event1.getY() - event2.getY()) >= (int) Math.abs(event1.getX() - event2.getX()) ? 0 : 1;
        // With event1 at (10,10) and event2 at (40,50), the vertical distance 40 is at least the
        // horizontal 30, so the fling is consumed without changing anything.
        if (offsetX == 0) {
            return true;
        }
        int startPosX = (int) event1.getX();
        int endPosX = (int) event2.getX();
        handleFling(startPosX, endPosX);
        return true;
    }

    private void handleTap(int eventX, int eventY) {
        int width = getWidth();
        // While throttled, a tap is consumed but nothing changes.
        if (clickThrottle.isThrottled()) {
            return;
        }

        // The left half, midpoint included, turns the switch on. With width 100, a tap at x=50
        // sets 1 and a tap at x=51 sets 0.
        if (eventX <= width / 2) {
            // With no listener set, a tap leaves both the value and the drawing unchanged.
            if (switchChangedListener != null) {
                value = 1;
                switchChangedListener.onSwitchChanged(this, 1, true, true);
                this.invalidate();
            }

        } else {
            if (switchChangedListener != null) {
                value = 0;
                switchChangedListener.onSwitchChanged(this, 0, true, true);
                this.invalidate();
            }

        }

    }

    private void handleFling(int startPosX, int endPosX) {
        // The casts to int can make two slightly different positions equal, and then nothing
        // changes.
        if (startPosX == endPosX) {
            return;
        }
        // A leftward fling turns the switch on and a rightward one turns it off. For example, a
        // fling starting at x=80 and ending at x=20 sets 1.
        if (startPosX > endPosX) {
            if (switchChangedListener != null) {
                value = 1;
                switchChangedListener.onSwitchChanged(this, 1, true, true);
                this.invalidate();

            }
        } else {
            if (switchChangedListener != null) {
                value = 0;
                switchChangedListener.onSwitchChanged(this, 0, true, true);
                this.invalidate();
            }
        }
    }

    /**
     * This changes the value without notifying the listener. Values other than 0 and 1 are
     * ignored, and it repaints only when the value actually changes.
     */
    public void setValue(int newValue) {
        if (this.value == newValue) {
            return;
        }
        if (newValue != 0 && newValue != 1) {
            return;
        }
        this.value = newValue;
        this.invalidate();
    }

    /**
     * This version does notify the listener, passing false for both flags, while tap and fling
     * changes pass true.
     */
    public void setValueNORequest(int newValue) {
        if (this.value == newValue) {
            return;
        }
        if (newValue != 0 && newValue != 1) {
            return;
        }
        this.value = newValue;
        this.invalidate();
        if (switchChangedListener != null) {
            switchChangedListener.onSwitchChanged(this, value, false, false);
        }
    }

    public int getValue() {
        return value;
    }

    public void setOnSwitchChangedListener(
            OnSwitchChangedListener switchChangedListener) {
        this.switchChangedListener = switchChangedListener;
    }

    /**
     * The click listener is only stored; no method in this class calls it.
     */
    public void setOnSwitchClickListener(OnSwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

    public interface OnSwitchClickListener {

    }

}

/*
 * A two-state switch view that draws one of two bitmaps and reports state changes to a listener.
 * Every touch goes through a GestureDetector. A tap on the left half or a leftward horizontal
 * fling sets the value to 1, and a tap on the right half or a rightward fling sets it to 0; both
 * paths pass true, true to the listener. The programmatic setters accept only 0 or 1 and skip
 * redrawing when the value is unchanged.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.FastClickUtils;

public class UISwitchForCarMarket extends View implements GestureDetector.OnGestureListener {

    /**
     * 0 draws bitmapOff and any other value draws bitmapOn, but the setters only ever store 0 or
     * 1.
     */
    public int value = 1;
    public Bitmap bitmapOn;
    public Bitmap bitmapOff;
    public OnSwitchChangedListener onSwitchChangedListener;
    public FastClickUtils fastClickUtils;

    public UISwitchForCarMarket(Context context) {
        super(context);
        init();
    }

    public UISwitchForCarMarket(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UISwitchForCarMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every constructor calls this, so the bitmaps exist before onMeasure reads them and the
     * detector exists before the first touch.
     */
    public final void init() {

        fastClickUtils = new FastClickUtils();
        mGestureDetector = new GestureDetector(this);

        bitmapOn = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.common_switch_button_on);
        bitmapOff = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.common_switch_button_off);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the size always comes from bitmapOn; onDraw draws
        // either bitmap at 0,0 inside that box.
        setMeasuredDimension(bitmapOn.getWidth(), bitmapOn.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap((value==0)?bitmapOff:bitmapOn, 0, 0, null);
    }

    // 定义一个手势检测类
    public GestureDetector mGestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Exceptions from the detector are printed and swallowed, and returning true keeps this
        // view receiving the rest of the gesture.
        try {
            mGestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here lets the detector go on to report taps and flings for this gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        clickEventHandler((int)e.getX(),(int)e.getY());
        return true;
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
        // Only horizontal-dominant flings count. From (100,10) to (20,30), dx is 80 and dy is 20,
        // and start x 100 is greater than end x 20, so the value becomes 1.
        if((int) Math.abs(e1.getY() - e2.getY()) < (int) Math.abs(e1.getX() - e2.getX())) {
            flingEventHandler((int)e1.getX(),(int)e2.getX());
            return true;
        }
        return true;
    }

    public final void flingEventHandler(int startX, int endX) {

        // A fling that ends at the same x changes nothing.
        if (startX == endX) return;
        if (startX > endX) {
            // Without a listener this returns before the value changes, so touch cannot toggle the
            // switch until a listener is set.
            if (null == onSwitchChangedListener) return;
            value = 1;
            onSwitchChangedListener.onSwitchChanged(this, 1, true, true);
        } else {
            if (null == onSwitchChangedListener) return;
            value = 0;
            onSwitchChangedListener.onSwitchChanged(this, 0, true, true);
        }
        invalidate();
    }

    public final void clickEventHandler(int x, int y) {

        int halfScreenWideth = getWidth()/2;

        // A fast repeat tap is dropped before any state change.
        if (fastClickUtils.isFastDoubleClick()) return;
        // With a width of 120 the half is 60, so a tap at x=60 sets 1 and a tap at x=61 sets 0.
        if (x <= halfScreenWideth) {
            if (null == onSwitchChangedListener) return;
            value = 1;
            onSwitchChangedListener.onSwitchChanged(this, 1, true, true);
            invalidate();
        } else {
            if (null == onSwitchChangedListener) return;
            value = 0;
            onSwitchChangedListener.onSwitchChanged(this, 0, true, true);
            invalidate();
        }
    }


    /**
     * Notifies the listener with change and isUserClick both false. An equal or out-of-range value
     * returns with no callback.
     */
    public void setValueNORequest( int value ) {
        if (this.value == value) return;
        if (value != 0 && value != 1) return;
        this.value = value;
        invalidate();
        if (null != onSwitchChangedListener) onSwitchChangedListener.onSwitchChanged(this, this.value, false, false);
    }


    /**
     * Same checks as setValueNORequest, but no listener is called.
     */
    public void setValue(int value) {
        if (this.value == value) return;
        if (value != 0 && value != 1) return;
        this.value = value;
        invalidate();
    }
    public int getValue() {
        return value;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
        this.onSwitchChangedListener = onSwitchChangedListener;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener onSwitchClickListener) {
    }

    public interface OnSwitchChangedListener {
        /**
         * newValue is 0 or 1; the flags are true for touch and false for setValueNORequest.
         */
        void onSwitchChanged(View view, int newValue, boolean change, boolean isUserClick);
    }

    public interface OnSwitchClickListener {
    }
}

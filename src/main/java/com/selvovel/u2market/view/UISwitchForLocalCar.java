/*
 * A two-state image switch whose value is 0 (off) or 1 (on), drawn from one of two drawables and
 * sized to the off image. Touches reach a GestureDetector only while enabled: a single tap flips
 * the value and a horizontal fling sets it by direction. Every change goes through setValue, which
 * rejects repeats and out-of-range values, redraws and notifies the listener.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.u2market.R;

/**
 * 自定义开关控件
 * 
 */
@NBSInstrumented
public class UISwitchForLocalCar extends View implements GestureDetector.OnGestureListener {
    /**
     * Holds only 0 or 1, because setValue refuses any other value, so onDraw always finds a bitmap
     * to draw.
     */
    private int value = 0;
    /**
     * When false, touches are still consumed but never reach the gesture detector, so the user
     * cannot change the value; setValue still works from code.
     */
    private boolean enabled = true;
    private OnSwitchChangedListener listener;
    private GestureDetector gestureDetector = null;

    public UISwitchForLocalCar(Context context) {
        super(context);
        gestureDetector = new GestureDetector(this);
    }

    public UISwitchForLocalCar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(this);
    }

    public UISwitchForLocalCar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(this);
    }

    /**
     * 设置是否可用
     * 
     * @param enabled
     */
    public void setSwitchEnable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 重写定义视图大小
     * 
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the view takes the off image's size; the on image is
        // later drawn at the same origin without scaling.
        Bitmap bmp =
                NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.localcar_off);
        setMeasuredDimension(bmp.getWidth(), bmp.getHeight());
    }

    /**
     * 重写绘制
     * 
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bmp = null;
        switch (this.value) {
            case 0:
                bmp =
                        NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.localcar_off);
                break;
            case 1:
                bmp =
                        NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.localcar_on);
                break;
        }
        canvas.drawBitmap(bmp, 0, 0, null);
    }

    /**
     * 重写事件
     * 
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {    
	        if (this.enabled) {
	            gestureDetector.onTouchEvent(event);
	        }
        }catch(Exception e){
        	e.printStackTrace();
        }

        // Returning true even when disabled keeps this view as the target of the whole gesture, so
        // later events of the same touch still arrive here.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the start and end x positions matter; velocity and vertical movement are ignored.
        switchByFling((int) e1.getX(), (int) e2.getX());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.e("switchdbg", "onScroll");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        toggleValue((int) e.getX(), (int) e.getY());
        return true;
    }

    private void toggleValue(int X, int Y) {
        // Any tap position flips the value: 0 becomes 1 and 1 becomes 0.
        int _value = value == 1 ? 0 : 1;
        // 反置开关值
        setValue(_value);
    }

    /**
     * A finger moving right to left (X1 > X2, e.g. 120 to 40) turns the switch on, left to right
     * turns it off, and equal x leaves it unchanged.
     */
    private void switchByFling(int X1, int X2) {
        if (X1 != X2) {
            if (X1 > X2) {
                setValue(1);
            } else {
                setValue(0);
            }
        }
    }

    public void setValue(int value) {
        if (this.value != value && (value == 0 || value == 1)) {
            this.value = value;
            invalidate();
            if (listener != null) {
                // The third argument is always true, whether the change came from a touch or a
                // direct call.
                listener.onSwitchChanged(this, this.value, true);
            }
        }
    }

    public int getValue() {
        return this.value;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }
}

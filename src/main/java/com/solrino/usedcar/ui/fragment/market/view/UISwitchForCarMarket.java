/*
 * A two-state switch view drawn from two bitmaps: value 1 shows the on image and 0 the off image,
 * and the view sizes itself to the on bitmap. Touches pass through a GestureDetector. A tap on the
 * left half selects 1 and a tap on the right half selects 0, while a horizontal fling selects 1
 * when it moves leftwards and 0 when it moves rightwards. setValue and setValueNORequest both
 * change the value and notify the registered listener, differing only in the boolean they pass.
 * reset returns to 1 without any callback.
 */
package com.solrino.usedcar.ui.fragment.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;

@SuppressWarnings("deprecation")
@NBSInstrumented
public class UISwitchForCarMarket extends View implements GestureDetector.OnGestureListener {

    public UISwitchForCarMarket(Context context) {
        super(context);
        initView();
    }

    public UISwitchForCarMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UISwitchForCarMarket(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private Bitmap onBitmap;
    private Bitmap offBitmap;
    /**
     * Starts at 1, the on state, which reset() also restores.
     */
    private int value = 1;

    private OnSwitchChangedListener l;
    private GestureDetector gestureDetector;

    private void initView() {
        // The one-argument GestureDetector constructor is deprecated, which the class-level
        // SuppressWarnings covers; this view receives every gesture callback.
        gestureDetector = new GestureDetector(this);
        // Both bitmaps are decoded once here and reused by onMeasure and onDraw.
        onBitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getContext().getResources(),
                R.drawable.switch_on2);
        offBitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getContext().getResources(),
                R.drawable.switch_off2);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the measure specs entirely, so the view is always the on bitmap's pixel size; a
        // 100×40 bitmap gives a 100×40 view whatever the layout asks for.
        super.setMeasuredDimension(onBitmap.getWidth(),
                onBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any value other than 0 draws the on bitmap, though setValue only ever stores 0 or 1.
        Bitmap tmp = value == 0 ? offBitmap : onBitmap;
        canvas.drawBitmap(tmp, 0, 0,  null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

            // Exceptions from gesture handling are printed and swallowed so a failing event does
            // not propagate out of touch dispatch.
            try {
                gestureDetector.onTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return true;// 既然是自定义的view，就让他自己处理touch事件吧
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;// 让事件继续，否则无法触发onFling和onLongPress
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // Only the x coordinates of the start and end events matter; velocity and vertical motion
        // are ignored.
        selectByFling((int) e1.getX(), (int) e2.getX());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // y is passed along but selectByPosition never reads it.
        selectByPosition((int) e.getX(), (int) e.getY());
        return true;
    }

    // 根据触摸的x位置来判断选择了哪个
    private void selectByPosition(int x, int y) {
        // 在switch控件，不用考虑高宽，只需要考虑左右位置
        if (x <= getWidth() / 2) {
            // With width 100, x = 50 is on the left half (50 <= 50) and selects 1, while x = 51
            // selects 0.
            setValue(1);
        } else {
            setValue(0);
        }

    }

    private void selectByFling(int x1, int x2) {
        // Equal x means no horizontal travel, so the value stays; x1 = 80 and x2 = 20 is a
        // leftward fling and selects 1.
        if (x1 != x2) {
            if (x1 > x2)
                setValue(1);
            else
                setValue(0);
        }
    }

    // 设置开关值（0或1）并通知监听器
    public void setValue(int value) {
        // A repeat of the current value, or anything other than 0 or 1, is dropped with no redraw
        // and no notification, so listeners never see a repeat.
        if (this.value != value) {
            if (value == 0 || value == 1) {
                this.value = value;
                invalidate();

                if (l != null) {
                    // Passing true here, and false in setValueNORequest, is the only difference
                    // between the two setters, and it lets the listener tell which path changed
                    // the value.
                    l.onSwitchChanged(this, this.value, true);
                }
            }
        }
    }

    /**
     * Applies the same checks and redraw as setValue but reports false as the third argument.
     */
    public void setValueNORequest(int value) {
        if (this.value != value) {
            if (value == 0 || value == 1) {
                this.value = value;
                invalidate();

                if (l != null) {
                    l.onSwitchChanged(this, this.value, false);
                }
            }
        }
    }


    public int getValue() {
        return value;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener l) {
        this.l = l;
    }

    public void reset()
    {
        // Bypasses the checks and the listener: the value becomes 1 and the view is redrawn with
        // no callback.
        value = 1;
        invalidate();
    }

}

/*
 * A two-state switch view that starts at 0 and draws the localcar_off or localcar_on drawable. A
 * tap flips between 0 and 1 wherever it lands, and a horizontal fling selects 1 leftwards and 0
 * rightwards. setSwitchEnable(false) turns gesture handling off, but the view still consumes
 * touches. Changes through setValue redraw the view and notify the registered listener with true.
 */
package com.solrino.usedcar.ui.fragment.market.view;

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
import com.solrino.usedcar.R;

@SuppressWarnings("deprecation")
@NBSInstrumented
public class UISwitchForLocalCar extends View
        implements GestureDetector.OnGestureListener {

    public UISwitchForLocalCar(Context context) {
        super(context);
    }

    public UISwitchForLocalCar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UISwitchForLocalCar(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts off (0), unlike UISwitchForCarMarket, which starts at 1.
     */
    private int value = 0;
    private OnSwitchChangedListener l;
    /**
     * Field initialisers run after super() in every constructor, so each of the three constructors
     * ends up with a detector.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);
    private boolean switchEnabled = true;

    public void setSwitchEnable(boolean b)
    {
        switchEnabled = b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view's size is the off drawable's pixel size whatever the measure specs say, and the
        // drawable is decoded afresh on each measure pass.
        Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(this.getContext().getResources(),
                R.drawable.localcar_off);

        super.setMeasuredDimension(b.getWidth(), b.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Decodes the chosen drawable on every draw; value 0 shows off and any other value shows
        // on.
        Bitmap tmp = value == 0 ? NBSBitmapFactoryInstrumentation.decodeResource(this.getContext().getResources(), R.drawable.localcar_off)
                : NBSBitmapFactoryInstrumentation.decodeResource(this.getContext().getResources(), R.drawable.localcar_on);
        canvas.drawBitmap(tmp, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // When disabled, events skip the detector, but the method still returns true, so
            // touches are consumed rather than passed on.
            if(switchEnabled) {
                gestureDetector.onTouchEvent(event);
            }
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

        selectByFling((int) e1.getX(), (int) e2.getX());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        Log.e("kdw", "onScroll");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        toggleByTap((int) e.getX(), (int) e.getY());

        return true;
    }

    private void toggleByTap(int x, int y) {
        // With value 1 this sets 0, otherwise 1, so any tap flips between the two states and the
        // coordinates are not used.
        setValue(value == 1 ? 0 : 1);
    }

    private void selectByFling(int x1, int x2) {
        // Only start and end x decide direction: x1 = 30 and x2 = 90 is a rightward fling and
        // selects 0, while equal x leaves the value.
        if (x1 != x2) {
            if (x1 > x2)
                setValue(1);
            else
                setValue(0);
        }
    }

    // 设置开关值（0或1）并通知监听器
    public void setValue(int value) {
        // Repeats and values other than 0 or 1 are dropped with no redraw and no callback.
        if (this.value != value) {
            if (value == 0 || value == 1) {
                this.value = value;
                invalidate();

                if (l != null) {
                    // Always reports true; this class has no silent setter like setValueNORequest,
                    // so programmatic changes also reach the listener as true.
                    l.onSwitchChanged(this, this.value, true);
                }
            }
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since setValue checks for
     * it.
     */
    public void setOnSwitchChangedListener(OnSwitchChangedListener l) {
        this.l = l;
    }

}

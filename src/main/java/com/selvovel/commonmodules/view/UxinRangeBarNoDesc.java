package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.commonmodules.R;

/**
 * A range bar of tickCount steps (index 0 to tickCount - 1) with two thumbs, and no labels. A
 * dragged thumb snaps to the nearest step and cannot pass the other one. While dragging the
 * listeners hear each change of the range; when the finger is lifted they hear the final range.
 */
public class UxinRangeBarNoDesc extends View {

    public interface OnRangeBarActionUpListener {
        void onActionUp(UxinRangeBarNoDesc rangeBar);

        void onRangeChanged(UxinRangeBarNoDesc rangeBar, int leftIndex, int rightIndex);
    }

    public interface OnUxinRangeBarActionUpListener {
        void onActionUpListener(UxinRangeBarNoDesc rangeBar);

        void onActionMoveListener(UxinRangeBarNoDesc rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    private int dragging = NONE;

    private final float thumbRadius;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRangeBarActionUpListener rangeBarListener;
    private OnUxinRangeBarActionUpListener uxinListener;

    public UxinRangeBarNoDesc(Context context) {
        this(context, null);
    }

    public UxinRangeBarNoDesc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinRangeBarNoDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UxinRangeBarNoDesc);
        tickCount = Math.max(2, a.getInt(R.styleable.UxinRangeBarNoDesc_tickCount, 11));
        a.recycle();
        rightIndex = tickCount - 1;
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        barPaint.setColor(0xFFE5E5E5);
        barPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(0xFFFF5A37);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbBorderPaint.setColor(0xFFFF5A37);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2 * density);
    }

    public void setOnUxinRangeBarActionUpListener(OnRangeBarActionUpListener listener) {
        rangeBarListener = listener;
    }

    public void setOnUxinRangeBarActionUpListener(OnUxinRangeBarActionUpListener listener) {
        uxinListener = listener;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /**
     * Puts the thumbs on the given steps, clamped to the bar and in order.
     */
    public void setThumbIndices(int left, int right) {
        int l = clamp(Math.min(left, right));
        int r = clamp(Math.max(left, right));
        leftIndex = l;
        rightIndex = r;
        invalidate();
    }

    /**
     * Same as setThumbIndices; the car-age bar of the filter page sets its thumbs through it.
     */
    public void setIhumbIndicescheling(int left, int right) {
        setThumbIndices(left, right);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(int index) {
        return barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    /** The step nearest to an x position. */
    int indexAt(float x) {
        float step = (barRight() - barLeft()) / (tickCount - 1);
        if (step <= 0) {
            return 0;
        }
        return clamp(Math.round((x - barLeft()) / step));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(barLeft(), cy, barRight(), cy, barPaint);
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        canvas.drawLine(left, cy, right, cy, rangePaint);
        for (float x : new float[]{left, right}) {
            canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius - thumbBorderPaint.getStrokeWidth() / 2, thumbBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftIndex));
                float toRight = Math.abs(x - xOf(rightIndex));
                if (Math.min(toLeft, toRight) > thumbRadius * 2) {
                    dragging = NONE;
                    return false;
                }
                // With both thumbs on one step, the side of the touch decides which one moves.
                if (toLeft < toRight || (toLeft == toRight && x < xOf(leftIndex))) {
                    dragging = LEFT;
                } else {
                    dragging = RIGHT;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    return false;
                }
                int index = indexAt(x);
                int newLeft = leftIndex;
                int newRight = rightIndex;
                if (dragging == LEFT) {
                    newLeft = Math.min(index, rightIndex);
                } else {
                    newRight = Math.max(index, leftIndex);
                }
                if (newLeft != leftIndex || newRight != rightIndex) {
                    leftIndex = newLeft;
                    rightIndex = newRight;
                    invalidate();
                    if (rangeBarListener != null) {
                        rangeBarListener.onRangeChanged(this, leftIndex, rightIndex);
                    }
                    if (uxinListener != null) {
                        uxinListener.onActionMoveListener(this, leftIndex, rightIndex);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == NONE) {
                    return false;
                }
                dragging = NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (rangeBarListener != null) {
                    rangeBarListener.onActionUp(this);
                }
                if (uxinListener != null) {
                    uxinListener.onActionUpListener(this);
                }
                return true;
            default:
                return false;
        }
    }
}

/*
 * A vertical letter index. It draws each entry of the letter array evenly spaced down the view
 * and, while a finger is down, maps the touch's y position to an entry. Each change of entry goes
 * to the listener and is shown in an optional TextView. The text size sets both the paint and a
 * per-item height (1.8 × the size), which measurement uses for wrap-content sizes, while drawing
 * and hit testing divide the real height. Lifting or cancelling the touch clears the selection and
 * hides the TextView.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvovel.AppConstants;

public class SideBar extends View {
    /**
     * 触摸事件
     */
    public interface TouchingLetterListener {
        /**
         * 触摸
         *
         * @param letter
         */
        void onTouchingLetterChanged(String letter);
    }

    /**
     * 画笔，抗锯齿
     */
    private final Paint paint = new Paint();
    /**
     * 字母表
     */
    private String[] letters = {"#","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * 当前选择的字母下标
     */
    private int selectedIndex = -1;
    /**
     * 事件监听接口类
     */
    private TouchingLetterListener listener;
    /**
     * 提示框
     */
    private TextView textView;
    /**
     * 每一个字的高度
     */
    private int itemHeight;

    /**
     * 构造方法
     *
     * @param context
     */
    public SideBar(Context context) {
        super(context);
        init();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化构造方法
     */
    private void init() {
        // The 10 is scaled by the app's density value; with a density of 2 the text is 20 px and
        // itemHeight becomes 36.
        setTextSize((int) (10 * AppConstants.density));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // Under wrap-content the bar is one item height wide, capped by the space offered.
                width = itemHeight > widthSize ? widthSize : itemHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no constraint the width falls back to the suggested minimum, not to the
                // letter size; height does the same below.
                width = getSuggestedMinimumWidth();
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                if (letters == null || letters.length == 0) {
                    height = 0;
                } else {
                    // Example: 27 letters × 36 px = 972 px, reduced to heightSize when the parent
                    // offers less.
                    int h = letters.length * itemHeight;
                    height = h > heightSize ? heightSize : h;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                height = getSuggestedMinimumHeight();
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置字母表
     *
     * @param letters
     */
    public void setLetter(String[] letters) {
        // Layout is requested for a possible new height, and a redraw shows the new list even
        // when the size stays the same.
        this.letters = letters;
        requestLayout();
        invalidate();
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // itemHeight only feeds onMeasure; onDraw spaces letters by the actual view height.
        itemHeight = (int) (textSize * 1.8f);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // The height is split into letters.length + 1 slots. Example: 560 px with 27 letters gives
        // 20 px slots, the first baseline at 24 and the last at 24 + 26 × 20 = 544.
        int singleHeight = height / (letters.length + 1);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#1e1e1e"));
            // The centre x is computed in integer pixels; center alignment then centres each
            // letter on it.
            float xPos = width / 2;
            float yPos = singleHeight * (1.f + 0.2f) + singleHeight * i;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final TouchingLetterListener listener = this.listener;
        // Hit testing divides the full height by letters.length, not by the slot count used for
        // drawing. Example: height 560, y = 300 gives 300 / 560 × 27 = 14.46, truncated to 14,
        // which is "N". A small negative y truncates toward zero to 0, and y at or past the bottom
        // is filtered out by the range check below.
        final int touchedIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the next touch on the same letter fire the listener again.
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Only a change of letter notifies anyone, so moving within one letter's band does
                // not repeat callbacks.
                if (oldIndex != touchedIndex) {
                    if (touchedIndex >= 0 && touchedIndex < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[touchedIndex]);
                        }
                        if (textView != null) {
                            textView.setText(letters[touchedIndex]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = touchedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Every touch is taken, including down events, so the following moves and the final up
        // always reach this view.
        return true;
    }
    public void setOnTouchingLetterChangedListener(TouchingLetterListener listener) {
        this.listener = listener;
    }
}

/*
 * Draws a vertical column of index letters, by default 热 followed by A to Z, and maps the touch's
 * y position to one of them. While a finger is down, each change of letter is reported once to the
 * OnLetterChangedListener. When setRlView has supplied a layout, the letter is also shown in that
 * layout's tvChoosen text. Lifting the finger hides the layout and clears the selection.
 */
package com.solrino.usedcar.ui.view.index_list_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;

/**
 * 右侧导航栏
 */
public class SideBar extends View {
    /**
     * 显示的字母
     */
    private String[] letters = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};
    /**
     * 面板的布局
     */
    private RelativeLayout overlayLayout;
    private TextView chosenLetterView;
    //选中项
    private int selectedIndex = -1;
    /**
     * 自定义画笔
     */
    private Paint paint = new Paint();
    private OnLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    /**
     * 设置字母对于的布局
     */
    public void setRlView(RelativeLayout layout) {
        this.overlayLayout = layout;
    }

    /**
     * 重新设置显示的字母内容
     */
    public void setLetter(String[] letter) {
        // The array must be non-empty, because onDraw and dispatchTouchEvent divide by its length.
        this.letters = letter;

        this.invalidate();
    }

    /**
     * 重写的用于绘制的方法
     */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        //每一个字母的高
        int singleLetterHeight = viewHeight / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#000000"));
            //样式等部件
            paint.setTypeface(Typeface.DEFAULT);

            //抗锯齿
            paint.setAntiAlias(true);

            paint.setTextSize(20);

            paint.setColor(Color.RED);

            //x轴的起点
            float posX = viewWidth / 2 - paint.measureText(letters[i]) / 2;

            // The baseline sits at the bottom of slot i, so with 20 px slots letter 2 is drawn at
            // y 60.
            float posY = singleLetterHeight * i + singleLetterHeight;
            canvas.drawText(letters[i], posX, posY, paint);
            // reset clears every paint setting, which is why each pass sets them again.
            paint.reset();// 重置画笔
        }

    }

    /**
     * 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnLetterChangedListener listener = this.listener;
        // Slot index from the touch height: y 100 in a 540 px view with 27 letters gives 100 / 540
        // * 27 = 5, which is E.
        final int c = (int) (y / getHeight() * letters.length);
        // Every action other than ACTION_UP, including ACTION_DOWN and ACTION_CANCEL, takes the
        // default branch.
        switch (action) {
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if (overlayLayout != null) {
                    overlayLayout.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the slot changes and lies inside the array, so
                // sliding within one letter or past the ends sends nothing. Resetting to -1 on
                // ACTION_UP lets the same letter fire on the next touch.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[c]);
                        }
                        if (overlayLayout != null) {
                            chosenLetterView = (TextView) overlayLayout.findViewById(R.id.tvChoosen);
                            chosenLetterView.setText(letters[c]);
                            overlayLayout.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;

        }
        // Returning true consumes every event, so the view keeps receiving the whole gesture.
        return true;
    }

    /**
     * 注册监听器
     */
    public void setOnTouchingLetterChangedListener(
            OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /***
     * 监听接口
     *
     */

    public interface OnLetterChangedListener {
        /**
         * 触摸 事件
         */
        void onLetterChanged(String str);
    }

}

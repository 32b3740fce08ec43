/*
 * Draws a vertical index of short strings, "热" and A–Z by default, and reports the entry under the
 * finger. onDraw sets itemHeight (at most 45 px, shrunk to fit) and centres the column; it draws
 * nothing until setLetter has set mIsRefresh. dispatchTouchEvent maps the touch y back to an index
 * using the same itemHeight and centring, so the mapping relies on a prior draw. On each change it
 * calls the listener and shows the entry in the optional dialog layout, and ACTION_UP hides the
 * dialog.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * 右侧字母侧边快捷导航
 */
public class SideBar extends View {

    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public String[] letter = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};//展示内容

    /**
     * Compared only to skip repeat callbacks for the same index; drawing does not use it.
     */
    public int choose = -1;//记录当前选中的下标
    public Paint paint = new Paint();
    public RelativeLayout mRlDialog;
    /**
     * Written by onDraw and read by dispatchTouchEvent, so both use the same row height.
     */
    public int itemHeight;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    /**
     * 设置对应的Title 控件
     *
     * @param rlView 找到对应的view
     */
    public void setRlView(RelativeLayout rlView) {
        this.mRlDialog = rlView;
    }

    /**
     * Gates onDraw; only setLetter sets it.
     */
    public boolean mIsRefresh = false;

    /**
     * 传递过来需要显示的字符串数组
     *
     * @param letter 控件展示内容
     */
    public void setLetter(String[] letter) {
        // A null array keeps the current entries but still triggers a redraw.
        if (letter != null) {
            this.letter = letter;
        }
        mIsRefresh = true;//刷新一下，动态更新,重新绘制，刷新显示
        invalidate();//刷新界面
    }

    /**
     * 初始化相关配置信息
     */
    public final void init() {
        paint.setTypeface(Typeface.DEFAULT);//设置字体
        paint.setAntiAlias(true);//设置抗锯齿

        // Converts 10 sp to pixels for the current display density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        paint.setColor(Color.RED);//设置字体颜色
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mIsRefresh)
            return;

        int viewHeight = getHeight();
        int viewWidth = getWidth();
        itemHeight = 45;//单位一定是px
        // For example, a height of 900 with 27 entries gives 33 < 45, so rows are 33 px; a height
        // of 1500 gives 55, so rows stay 45 and topHeight is (1500 − 1215) / 2 = 142.
        if (viewHeight / letter.length < itemHeight) {
            itemHeight = viewHeight / letter.length;
        }

        int topHeight = (viewHeight - itemHeight * letter.length) / 2;
        for (int i = 0; i < letter.length; i++) {

            float x = viewWidth / 2 - paint.measureText(letter[i]) / 2;
            // y is the text baseline at the bottom of cell i.
            int computerHeight = itemHeight * (i + 1);

            float y = topHeight + computerHeight;

            canvas.drawText(letter[i], x, y, paint);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        int realHeight = itemHeight * letter.length;
        // The inverse of onDraw's placement: with height 1500 and rows of 45, a touch at y = 200
        // gives (200 − 142) / 1215 × 27 ≈ 1.29, which is index 1, "A".
        int c = (int) ((y - (getHeight() - realHeight) / 2) / realHeight * letter.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if (mRlDialog != null) {
                    mRlDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Only a change of index fires the callback; an index outside the array is ignored
                // and leaves choose unchanged.
                if (oldChoose != c) {
                    if (c >= 0 && c < letter.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letter[c]);
                        }
                        if (mRlDialog != null) {
                            TextView tvDialog = (TextView) mRlDialog.findViewById(R.id.textview_dialog);
                            tvDialog.setText(letter[c]);
                            mRlDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed, so the whole gesture stays with the bar.
        return true;
    }

    /**
     * 添加动态变化监听机制
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接到监听，控制导航变化
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}

package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 描述：处理EditText历史版本输入框布局在listview中，不可滑动，自动展开问题，
 * <p/>
 * 使用方式做特殊要求：里面的事件不是手动触发的
 * <p/>
 * 策略：
 * <p/>
 * 1：处理上下滑动，如果布局不是不可滑动的，就显示，否则，直接点击是，不在走逻辑
 * <p/>
 * 2：如果布局不可滑动的，就直接在外层中进行处理，就是取消一切，父布局的处理，传递给父类，响应自身处理事件
 */
public class SlideEditText extends EditText {
    /**
     * 标示数据，由ontouch或者dispatchtouch传递到onscroll 方法中。
     */
    public boolean mBottomFlag = false;
    /**
     * 布局多出来的高度
     */
    public int mOffsetHeight;

    public SlideEditText(Context context) {
        super(context);
        init();
    }

    public SlideEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init(){

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Amount the text content is taller than the view, which is the largest vertical scroll
        // offset.
        mOffsetHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with the edit text handling its own scroll again, and with
            // the bottom taken afresh.
            mBottomFlag = false;
            mOffsetHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
        }

        if (mBottomFlag) {
            //将事件转化为取消事件，使内部的滑动失去作用
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!mBottomFlag && mOffsetHeight > 0) {
            // While the text can still scroll, the parent list is kept from taking the gesture;
            // text that fits leaves it to the list.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Text can grow without a new measure, so the bottom is taken afresh on each scroll.
        mOffsetHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
        // Reaching either end hands the rest of the gesture back to the parent, and later events
        // of that gesture become cancels.
        if (vert == mOffsetHeight || vert == 0) {//如果滑动到顶部或底部
            getParent().requestDisallowInterceptTouchEvent(false);
            mBottomFlag = true;//滑动到顶部或底部了，不需要自己处理事件,不阻止事件往上层转移
        }
    }

}

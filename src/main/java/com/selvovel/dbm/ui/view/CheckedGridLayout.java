/*
 * Lets the Checkable children of a GridLayout act as single-choice (checkMode 1) or multi-choice
 * items. Each layout pass makes the grid the click listener of every Checkable child and tags it
 * with its child index; onClick toggles the clicked item, in mode 1 unchecks the previously
 * checked one, and reports each change by index to the listener. Only the two-argument constructor
 * reads checkMode and canCancel from XML; the others leave checkMode 0, i.e. multi-choice.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.dbmbase.R;

/**
 * 单选多选都支持的Grid布局
 */
@NBSInstrumented
public class CheckedGridLayout extends GridLayout implements View.OnClickListener {
    private int checkMode;
    private boolean canCancel;
    /**
     * Last item checked in mode 1; it is not cleared when that item is unchecked, nor by
     * clearChecked.
     */
    private Checkable checkedView;
    private OnCheckedChangeListener listener;

    public CheckedGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckedGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckedGridLayout);
        checkMode = mTypedArray.getInt(R.styleable.CheckedGridLayout_checkmode, 1);//选择模式,默认单选模式
        canCancel = mTypedArray.getBoolean(R.styleable.CheckedGridLayout_canceled, true);//单选模式下是否支持取消(设为false之后,只能被别的view覆盖,不能主动取消)
        mTypedArray.recycle();
    }

    public CheckedGridLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        // Repeated on every layout so children added later also get the listener; each tag holds
        // the child's position at the latest layout, and onClick casts it to Integer.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                child.setOnClickListener(this);
                child.setTag(R.id.tag_index, i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v instanceof Checkable) {
            Checkable check = (Checkable) v;
            if (!canCancel && checkedView == check && checkedView.isChecked()) {
                NBSEventTraceEngine.onClickEventExit();
                return;//如果设置不能反复选择,只能覆盖,而之前该view已经是选择的状态,直接返回
            }
            check.toggle();//点击触发item的选中与否
            // Only a click that leaves the item checked displaces the previous one; unchecking an
            // item leaves checkedView pointing at it.
            if (checkMode == 1&&check.isChecked()) {//单选模式下起作用
                if (checkedView != null&&checkedView!=v) {
                    if(checkedView.isChecked()){
                        checkedView.setChecked(false);
                        //回调前一个选中view的改变
                        View oldv= (View) checkedView;
                        if (listener != null)
                            listener.onCheckedChanged(this, (Integer) oldv.getTag(R.id.tag_index), false);
                    }
                }
                checkedView = check;
            }
            // In mode 1 the listener therefore hears the old item's uncheck before the clicked
            // item's new state.
            if (listener != null)
                listener.onCheckedChanged(this, (Integer) v.getTag(R.id.tag_index), check.isChecked());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setCheckMode(int mode) {
        checkMode = mode;
        // Changing mode unchecks every Checkable child.
        clearChecked();
    }

    /**
     * Children are set unchecked directly, so no listener callbacks fire.
     */
    public void clearChecked() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(false);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public static interface OnCheckedChangeListener {
        void onCheckedChanged(ViewGroup vgroup, int index, boolean check);
    }
}

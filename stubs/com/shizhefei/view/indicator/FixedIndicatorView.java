// Stand-in for ViewPagerIndicator's FixedIndicatorView: tabs sharing the width equally, the selected
// one marked by the scroll bar under it; the bar and the tab texts follow the pages as they move.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private ScrollBar mScrollBar;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnIndicatorItemClickListener mOnIndicatorItemClickListener;
    private OnTransitionListener mOnTransitionListener;
    private int mSelected = -1;
    private int mScrollPosition;
    private float mScrollOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        adapter.setObserver(new Runnable() {
            @Override
            public void run() {
                buildTabs();
            }
        });
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = indexOfChild(v);
                    if (mOnIndicatorItemClickListener != null && mOnIndicatorItemClickListener.onItemClick(v, position)) {
                        return;
                    }
                    int previous = mSelected;
                    setCurrentItem(position, true);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, previous);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        int selected = Math.max(0, Math.min(mSelected, count - 1));
        mSelected = -1;
        if (count > 0) {
            setCurrentItem(selected, false);
        }
    }

    /**
     * anim has no effect here, so the bar jumps to the tab at once, unlike the library's view,
     * which can slide it there.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        mSelected = item;
        mScrollPosition = item;
        mScrollOffset = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
        updateTransitions();
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return mSelected;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mOnIndicatorItemClickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mOnTransitionListener = listener;
        updateTransitions();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        updateTransitions();
        invalidate();
    }

    private void updateTransitions() {
        if (mOnTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            float percent = 0f;
            if (i == mScrollPosition) {
                percent = 1f - mScrollOffset;
            } else if (i == mScrollPosition + 1) {
                percent = mScrollOffset;
            }
            mOnTransitionListener.onTransition(getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mScrollPosition);
        if (mScrollBar == null || tab == null) {
            return;
        }
        View bar = mScrollBar.getSlideView();
        int width = mScrollBar.getWidth(tab.getWidth());
        int height = mScrollBar.getHeight(tab.getHeight());
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        float center = tab.getLeft() + tab.getWidth() / 2f + mScrollOffset * tab.getWidth();
        int save = canvas.save();
        // The bar is always drawn at the bottom edge here, while the library's ScrollBar also has
        // a gravity that can put it at the top or centre.
        canvas.translate(center - width / 2f, getHeight() - height);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}

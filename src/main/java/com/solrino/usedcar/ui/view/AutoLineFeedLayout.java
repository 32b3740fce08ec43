/*
 * Flow layout that places children left to right and wraps them to new lines, with configurable
 * spacing, line height and top padding. onMeasure counts lines to size itself and, when a line
 * limit is reached, removes trailing children and appends a "wait" view; onLayout repeats the same
 * wrapping test to position the remaining children. The spacing setters request a new layout;
 * setChildHeight and setLines do not.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.solrino.usedcar.R;

/**
 * 列表换行布局
 */
public class AutoLineFeedLayout extends LinearLayout {
    /**
     * Gap before each child on a line and before each line; the right edge also keeps one gap.
     */
    private int childViewWidthSpace;
    private int childHeightSpace;
    /**
     * Height used per line when sizing; zero means take the tallest child.
     */
    private int childHeight;
    private int childPaddingTopHeight = 0;
    /**
     * Line number at which truncation starts; -1 never matches, so nothing is removed.
     */
    private int lineLimit = -1;
    /**
     * Index of the last child kept before the wait view; recomputed on every measure.
     */
    private int limitIndex = 0;
    private View waitView;

    public AutoLineFeedLayout(Context context) {
        super(context);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置孩子高度
     *
     * @param childHeight
     */
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    public void setChildViewWidthSpace(int childViewWidthSpace) {
        this.childViewWidthSpace = childViewWidthSpace;
        requestLayout();
    }

    public void setChildHeightSpace(int childHeightSpace) {
        this.childHeightSpace = childHeightSpace;
        requestLayout();
    }

    public void setChildPaddingTopHeight(int childPaddingTopHeight) {
        this.childPaddingTopHeight = childPaddingTopHeight;
        requestLayout();
    }

    public void setLines(int lines) {
        this.lineLimit = lines;
    }

    public int getLimtIndex() {
        return limitIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        int line = 1;//声明行数
        int childMaxHeight = 0;//子view的最大高度
        // Running right edge of each child on its line, read later to check whether the wait view
        // fits after limitIndex.
        int[] poi = new int[childCount];//子view的右边界
        int add = 0;//实时的右边界
        limitIndex = 0;
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            //计算宽高
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            add += childWidth;
            add += childViewWidthSpace;
            // Wrap when this child plus its gap would pass the width minus the trailing gap; the
            // child then starts the new line.
            if (add > (width - childViewWidthSpace)) {//换行
                add = 0;
                add += childWidth;
                add += childViewWidthSpace; //累加子View
                line++;
                // The child starting line lineLimit ends the kept part, so index - 1 is the last
                // child on the previous line; e.g. setLines(3) keeps two lines of children.
                if (line == lineLimit) {
                    limitIndex = index - 1;
                }

            }
            poi[index] = add;
            if (childView.getMeasuredHeight() > childMaxHeight) {
                childMaxHeight = childView.getMeasuredHeight();
            }
        }
        // Once filled from the tallest child, the value stays set for later measure passes.
        if (childHeight == 0) {
            childHeight = childMaxHeight;
        }
        // Example: 2 lines, childHeight 40, gap 10 gives 80 + 30 = 110, before the top padding is
        // added.
        int height = line * childHeight + (line + 1) * childHeightSpace;
        setMeasuredDimension(width, height + childPaddingTopHeight);

        if (limitIndex > 0) {
            // If the wait view fits after limitIndex, children after it are removed. Otherwise
            // limitIndex is removed too, to make room. The wait view is then added after the last
            // kept child.
            if (poi[limitIndex] + createWaitView().getMeasuredWidth() + childViewWidthSpace <= (width
                    - childViewWidthSpace)) {
                removeViewsFrom(limitIndex + 1);
            } else {
                removeViewsFrom(limitIndex);
            }
            addView(createWaitView());
        }
    }


    public void setWaitText(View waitText) {
        this.waitView = waitText;
    }

    /**
     * Returns the view given to setWaitText as it is; otherwise inflates a disabled "等..." tag.
     */
    private View createWaitView() {
        View item;
        if (waitView != null) {
            item = waitView;
        } else {
            item = inflate(getContext(), R.layout.item_search_history_text, null);
            TextView textView = (TextView) item.findViewById(R.id.tvSearchHistory);
            textView.setBackgroundResource(R.drawable.bg_mystu_tag_item);
            textView.setText("等...");
            textView.setEnabled(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.c29));
            textView.setLayoutParams(params);
            int padding = getResources().getDimensionPixelSize(R.dimen.item_list_pic_padding);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, 0, padding, 0);
            // Hidden until onLayout, which makes every child visible; measured here so its width
            // is known to the fit check.
            item.setVisibility(GONE);
            item.measure(0, 0);
        }
        return item;
    }

    /**
     * Removes from the end, with the count fixed at the start, so every child at index i or later
     * goes; e.g. 5 children and i = 3 removes indices 4 then 3.
     */
    public void removeViewsFrom(int i) {
        for (int x = i, count = getChildCount(); x < count; x++) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.d("changed = " + changed + " left = " + l + " top = " + t + " right = " + r + " bottom = " + b);
        int lineTop = childPaddingTopHeight;
        int childTop;
        int childLeft = 0;
        int childBottom;
        int childRight = 0;

        int viewsWidth = r - l;

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Each child starts one gap after the previous child's right edge, and the first child
            // one gap from the left.
            childLeft += childViewWidthSpace;//加上子View间距
            childTop = lineTop + childHeightSpace;//加上子View间距
            childRight = childLeft + childWidth;
            childBottom = childTop + childHeight;

            // The same wrap test as onMeasure; the new line's top is the bottom this child would
            // have had on the current line, plus one gap.
            if (childRight > viewsWidth - childViewWidthSpace) {//换行
                childLeft = 0;
                childLeft += childViewWidthSpace;
                lineTop = childBottom;
                childTop = lineTop;
                childTop += childHeightSpace;

                childRight = childLeft + childWidth;
                childBottom = childTop + childHeight;

            }
            child.layout(childLeft, childTop, childRight, childBottom);
            // Also reveals the wait view, which is created hidden.
            child.setVisibility(View.VISIBLE);
            childLeft = childRight;
        }
    }

}

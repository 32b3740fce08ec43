/*
 * Wraps its children into rows like a flow layout, with an optional row limit, and past that limit
 * it ends with a "等..." marker view. onMeasure measures each child at its own size and tracks the
 * running row width of each child. It counts rows, sets the height from that count, then removes
 * the children that overflow and appends the marker. onLayout repeats the same wrap test with the
 * same spacing to place the children and make them visible. setLines and setChildHeight do not
 * request a layout, so they apply on the next measure pass.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * 配置历史记录操作布局
 */
public class SearchHistoryLayout extends LinearLayout {

    /**
     * Used as the height of every row when the total height is computed; if it is 0 at measure
     * time it becomes the tallest child's height and keeps that value for later passes.
     */
    public int childHeight;//存储最大的子控件高度
    public int chidlWidthSpace;//item左右间距
    public int childHeightSpace;//item上下间距
    public int childPaddingTopHeight = 0;//item 子布局 和包含的父控件的height 间距

    /**
     * Entry i holds the width of child i's row up to and including child i and the spacing after
     * it; onMeasure reallocates it on every pass.
     */
    public int[] childViewWidth;//存储每个控件所在行的累计宽度，方便处理宽度
    public int count;//控件数量
    /**
     * Stays -1 when no line limit applies or all children fit, which also skips the trimming step
     * in onMeasure.
     */
    public int limtIndex = -1;//限制行数时，最后保留的控件下标

    /**
     * Counted from 1, so a value of 1 keeps only the first line.
     */
    public int limtLines = -1;//允许的行数，动态配置，如果没有配置忽略该项

    /**
     * When set, addWaitText returns this view instead of inflating the default marker.
     */
    public View waitView;

    public SearchHistoryLayout(Context context) {
        super(context);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置子控件高度，由于需要控制子控件高度，不可变，*/
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    /**
     * 设置子控件的左右间距
     *
     * @param chidlWidthSpace 布局宽度间距
     * */
    public void setChildViewWidthSpace(int chidlWidthSpace) {
        this.chidlWidthSpace = chidlWidthSpace;
        requestLayout();
    }

    /**
     * 设置子控件的上下间距
     *
     * @param childHeightSpace 布局高度间距
     * */
    public void setChildHeightSpace(int childHeightSpace) {
        this.childHeightSpace = childHeightSpace;
        requestLayout();
    }

    /**
     * 设置子布局和父布局的padingtop ，有标题，需要设置padingtop */
    public void setChildPaddingTopHeight(int childPaddingTopHeight) {
        this.childPaddingTopHeight = childPaddingTopHeight;
        requestLayout();
    }

    /**
     * 设置行数
     *
     * @param lines 行数
     * */
    public void setLines(int lines) {
        this.limtLines = lines;
    }

    /**
     * 获取最大显示控件的number*/
    public int getLimtIndex() {
        return limtIndex;
    }


    /**
     * Sizes the array to the current child count, which trimming and appending the marker change
     * between passes.
     */
    public final void initChildViewWidth() {
        count = getChildCount();
        childViewWidth = new int[count];
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is used and the mode is ignored, so the measured width is always the size
        // the parent offers.
        int localWidth = MeasureSpec.getSize(widthMeasureSpec);

        int preIndexWidth = 0;//初始化值为0
        int limtCount = 1;//初始化值

        // Reset on each pass so that a pass where everything fits does not trim using an index
        // left from an earlier pass.
        limtIndex = -1;//重置数量

        initChildViewWidth();

        // Starts at the configured height, so the tallest-child value is never below it.
        int finalSelfHeight = childHeight;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            // Each child reports its own natural width, whatever the layout's width is.
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int viewWidth = view.getMeasuredWidth();
            //去掉左右间距

            if ((preIndexWidth += viewWidth + chidlWidthSpace) > (localWidth - chidlWidthSpace)) {
                // For example, with width 300, spacing 10 and three children 100 px wide, the
                // running widths are 110 and 220, then 330 > 290, so the third child starts row 2
                // at 110.
                preIndexWidth = 0 + viewWidth + chidlWidthSpace;//从零开始，继续测量
                //如果限制行数
                if (limtCount == limtLines) {
                    // Keeps the index of the last child on the limit row; for i == 0 this is -1,
                    // and trimming is skipped.
                    limtIndex = i - 1;
                }
                // Ends as the number of rows; with no children it stays 1.
                limtCount++;
            }
            //记录宽度
            childViewWidth[i] = preIndexWidth;
            //计算最大子控件高度
            if (view.getMeasuredHeight() > finalSelfHeight) {
                finalSelfHeight = view.getMeasuredHeight();
            }
        }

        if (childHeight == 0)
            childHeight = finalSelfHeight;

        // For example, 2 rows with childHeight 66, spacing 10 and top padding 0 give 132 + 30 =
        // 162.
        int localHeight = childHeight * limtCount + (limtCount + 1) * childHeightSpace + childPaddingTopHeight;

        setMeasuredDimension(localWidth, localHeight);


        //超出限制行数时，去掉多余的控件
        if (limtIndex >= 0) {
            // The marker view has already been measured, so its width is known here.
            View waitTextView = addWaitText();
            // This is the width of the limit row up to child limtIndex, with the marker placed
            // after it.
            int left = childViewWidth[limtIndex] + waitTextView.getMeasuredWidth();//当前控件宽度
            //比较当前宽度加间距与可用宽度，判断保留到哪个控件
            if ((left + chidlWidthSpace) <= (localWidth - chidlWidthSpace)) {
                // The marker fits after child limtIndex, so children 0..limtIndex stay and the
                // rest go. In the else branch, child limtIndex is dropped too to make room.
                removeLimtIndex(limtIndex + 1);
            } else {
                removeLimtIndex(limtIndex);//销毁
            }
            // The marker is appended last, so onLayout places it after the kept children.
            addView(waitTextView);
        }
    }

    public void setWaitText(View view) {

        waitView = view;

    }

    /**
     * 处理一行下的显示
     * */
    public final View addWaitText() {
        //如果自定义，就用，否则，直接创建
        if (waitView != null) {
            return waitView;
        }

        // The default marker is a title item with the "等..." text. It stays GONE until onLayout
        // sets it VISIBLE, and it is measured at its own size so onMeasure can read its width.
        View engineHistoryView = View.inflate(getContext(), R.layout.subscription_brand_history_title_item, null);
        TextView textView = (TextView) engineHistoryView.findViewById(R.id.item_title);
        textView.setBackgroundResource(R.drawable.fton_search_words_background);
        textView.setText("等...");
        textView.setEnabled(false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.y66));
        textView.setLayoutParams(layoutParams);

        int childPadding = getResources().getDimensionPixelSize(R.dimen.x30);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(childPadding, 0, childPadding, 0);

        engineHistoryView.setVisibility(View.GONE);
        engineHistoryView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return engineHistoryView;
    }

    /**
     * Removes the last child once per index from start to the old count, so every child from start
     * onward goes; a start at or past the count removes nothing.
     */
    public void removeLimtIndex(int start) {
        int childCount = getChildCount();
        for (int i = start; i < childCount; i++) {
            this.removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int localWidth = r - l;//宽度就是当前View的测量宽度

        int preTWidth = 0;
        // The first row's top lands at the top padding plus one vertical spacing.
        int preHeight = childPaddingTopHeight;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();//viewHeight for childHeight  already

            // A child is first placed after the previous one on the current row.
            int childLeft = preTWidth + chidlWidthSpace;
            int childTop = preHeight + childHeightSpace;
            int chidlRight = childLeft + viewWidth;
            int chidlBottom = childTop + viewHeight;

            preTWidth = chidlRight;

            // On wrapping, the next row's top is taken from this child's bottom as if it had
            // stayed on the current row, so the row step is this child's height plus the spacing.
            if (chidlRight > (localWidth - chidlWidthSpace)) {
                childLeft = 0 + chidlWidthSpace;

                preHeight = chidlBottom;

                childTop = preHeight + childHeightSpace;
                chidlRight = childLeft + viewWidth;
                chidlBottom = childTop + viewHeight;

                // The next child on the new row starts after this one.
                preTWidth = viewWidth + chidlWidthSpace;
            }
            view.layout(childLeft, childTop, chidlRight, chidlBottom);
            view.setVisibility(View.VISIBLE);//测量结束之后再显示出来，确保界面状态正常，

            // Title text inside RelativeLayout items is ellipsized at the end when it is cut
            // short.
            if (view instanceof RelativeLayout) {
                View tempView = view.findViewById(R.id.item_title);
                if (tempView != null && tempView instanceof TextView) {
                    ((TextView) tempView).setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
    }
}

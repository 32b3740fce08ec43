/*
 * An ExpandableListView that measures itself tall enough for all its rows, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.selvovel.homemine.mine.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Description 高度按全部内容展开的ExpandableListView，可嵌套在可滚动的容器中
 */
public class MaxExpandListView extends ExpandableListView {

    public MaxExpandListView(Context context) {
        super(context);
    }

    public MaxExpandListView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public MaxExpandListView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // AT_MOST with a huge bound lets the list report its full content height. The shift by two
        // keeps the size clear of the top two bits, which a MeasureSpec uses for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * An ExpandableListView that always measures its height under a very large AT_MOST limit, so it
 * grows to the height its rows need instead of the height the parent offers.
 */
package com.solrino.usedcar.ui.fragment.mine.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MaxExpandListView extends ExpandableListView {

    public MaxExpandListView(Context context) {
        super(context);
    }

    public MaxExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE >> 2 fits within MeasureSpec's size bits, which leave the top two bits for
     * the mode, and AT_MOST caps the list without forcing it to that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //这里的测量规格是那个超大的尺子，并不是最终显示的大小
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

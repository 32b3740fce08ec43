/*
 * A ListView that measures its height against a huge AT_MOST limit, so ListView sizes itself to
 * the combined height of its rows instead of the height its parent offered.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int p_widthMeasureSpec, int p_heightMeasureSpec) {
        // Integer.MAX_VALUE / 4 fits in the 30 size bits of a MeasureSpec; the full MAX_VALUE
        // would spill into the two mode bits and corrupt the spec.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        super.onMeasure(p_widthMeasureSpec, heightMeasureSpec);
    }
}

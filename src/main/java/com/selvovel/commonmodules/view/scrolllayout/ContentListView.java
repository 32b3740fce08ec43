/*
 * ListView with only the three standard constructors, for code or XML; ScrollLayout's
 * childCanScroll treats it like any scrollable child through canScrollVertically.
 */
package com.selvovel.commonmodules.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside a ScrollLayout: while it can scroll it keeps vertical drags; at its top a drag
 * down moves the ScrollLayout instead.
 */
public class ContentListView extends ListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

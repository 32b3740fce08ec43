/*
 * TextView that always reports itself as focused, so behavior that checks focus, such as marquee
 * scrolling, runs even when the view has no real focus. The constructors pass straight through to
 * TextView.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 扩展 TextView 无论是否获取焦点，都尝试滚动显示
 */

public class ExtendTextView extends TextView {

    public ExtendTextView(Context context) {
        super(context);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // Returns true whatever the real focus state is; TextView checks this when deciding
        // whether to run focus-dependent behavior.
        return true;
    }
}

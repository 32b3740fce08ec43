/*
 * Frame holding a centred 24 dp ProgressBar; the band height is published as a constant for pages
 * to reserve and is not applied to this view itself.
 */
package com.selvovel.commonmodules.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading indicator of the embedded pages: a spinner in a band of CONTENT_HEIGHT dp at the
 * bottom of the page, the height those pages leave free for it.
 */
public class LoadingView extends FrameLayout {

    /** Height of the loading band, in dp. */
    public static final float CONTENT_HEIGHT = 49f;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    public float getContentHeight() {
        // Returns dp, not pixels; callers must convert it with the display density.
        return CONTENT_HEIGHT;
    }
}

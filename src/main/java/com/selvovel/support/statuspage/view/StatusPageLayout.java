/*
 * Adds only the two constructors and hands both to StatusLayout, so the view can be made in code
 * or inflated from XML; every behavior comes from StatusLayout.
 */
package com.selvovel.support.statuspage.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The status page layout under the name the screens use; its {@code OnReloadListener} is the one
 * {@link com.selvovel.support.statuspage.model.IStatusLayout#setOnReloadListener} takes.
 */
public class StatusPageLayout extends StatusLayout {
    public StatusPageLayout(Context context) {
        super(context);
    }

    public StatusPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Subclass of StatusLayout that adds nothing but constructors and two listener names.
 */
package com.selvovel.support.statuspage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selvovel.support.statuspage.model.Extra;

/**
 * Status page view of the older screens; their click listeners are reload listeners.
 */
public class StatusPageView extends StatusLayout {

    /**
     * Neither interface declares a method of its own, so an implementation of either is simply an
     * Extra.OnReloadListener and can be passed wherever one is taken.
     */
    public interface StatusPageListener extends Extra.OnReloadListener {
    }

    public interface OnStatusClickListener extends Extra.OnReloadListener {
    }

    public StatusPageView(Context context) {
        super(context);
    }

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

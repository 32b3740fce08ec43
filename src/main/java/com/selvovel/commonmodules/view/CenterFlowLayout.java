package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout whose rows are centred (labels of the order appraisal page).
 */
public class CenterFlowLayout extends FlowLayout {

    public CenterFlowLayout(Context context) {
        this(context, null);
    }

    public CenterFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gravity = 0;
    }
}

/*
 * Image view whose height follows its width: with an exact height spec that height is used,
 * otherwise the width divided by the aspect ratio, which defaults to 1.5. E.g. width 300 at ratio
 * 1.5 gives height 200. The superclass measure is not called, so the drawable's size has no
 * effect.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrino.usedcar.R;

public class FixedRatioImageView extends ImageView {

    private float aspectRatio;

    public FixedRatioImageView(Context context) {
        super(context);
        aspectRatio = 1.5f;
    }

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedRatio);
        aspectRatio = a.getFloat(0, 1.5f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int fixedHeight = modeHeight == MeasureSpec.EXACTLY ? heightSize : (int) (widthSize / aspectRatio);

        setMeasuredDimension(widthSize, fixedHeight);
    }
}

/*
 * ImageView whose height follows its width by a set ratio, read from the FixedRatio_ratio
 * attribute. Unless the height spec is EXACTLY, onMeasure sets the height to the width divided by
 * the ratio, e.g. 300 px wide at 1.5 gives 200 px.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selvovel.commonmodules.R;

/**
 * Fixed Ratio Imagview
 */

public class FixedRatioImageView extends ImageView {

    /**
     * Width divided by height, with a default of 1.5.
     */
    public float ratio;

    public FixedRatioImageView(Context context) {
        super(context);
        ratio = 1.5f;
    }

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.FixedRatio);
        // The default ratio is 1.5, and it also applies when the view is built with only a
        // context.
        ratio = attributeArray.getFloat(R.styleable.FixedRatio_ratio, 1.5f);
        attributeArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come straight from the specs and are set directly, so the drawable's own size
        // plays no part.
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (View.MeasureSpec.EXACTLY != heightMode) {
            height = (int) (width / ratio);
        }

        setMeasuredDimension(width, height);
    }
}

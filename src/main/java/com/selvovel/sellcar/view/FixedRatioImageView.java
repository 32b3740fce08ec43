/*
 * An ImageView whose measured height is its width divided by a ratio, unless the parent fixes the
 * height exactly.
 */
package com.selvovel.sellcar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvovel.sellcar.R;

public class FixedRatioImageView extends ImageView {

    /**
     * Width divided by height; it is set once in a constructor and read on each measure pass.
     */
    private float ratio;

    public FixedRatioImageView(Context context) {

        super(context);
        ratio = 1.5f;
    }

    /**
     * Only this constructor reads the ratio attribute, defaulting to 1.5; the one-argument
     * constructor uses 1.5.
     */
    public FixedRatioImageView(Context context,AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedRatio);
        ratio=typedArray.getFloat(R.styleable.FixedRatio_ratio, 1.5f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.EXACTLY == heightMode) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // Float division then truncation: width 300 with ratio 1.5 gives 200, width 100 gives
            // 66.
            setMeasuredDimension(widthSize, (int) (widthSize / ratio));
        }
    }
}

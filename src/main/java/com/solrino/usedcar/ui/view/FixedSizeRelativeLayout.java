/*
 * Relative layout sized to one third of the screen width, after subtracting two c1 and two c3
 * dimensions, with height set by the aspect ratio; the incoming specs are ignored. E.g. a 1080 px
 * screen with c1 20 and c3 10 gives (1080 - 40 - 20) / 3 = 340 wide and 226 high at 1.5.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.ScreenUtils;

public class FixedSizeRelativeLayout extends RelativeLayout {

    private float aspectRatio;

    public FixedSizeRelativeLayout(Context context) {
        super(context);
    }

    public FixedSizeRelativeLayout(Context context, AttributeSet attrs) {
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

        //TODO 先写死宽度
        int w = (ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.c1) * 2 -
                getResources().getDimensionPixelSize(R.dimen.c3) * 2) / 3;
        int h = (int) (w / aspectRatio);

        setMeasuredDimension(w, h);
        // Measuring the superclass with exact specs lays out the children within w by h and
        // records those sizes again as the measured dimension.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}

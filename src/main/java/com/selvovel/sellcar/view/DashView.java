/*
 * Draws one dashed grey line through the view's centre, vertical when the view is at least as tall
 * as it is wide and horizontal otherwise.
 */
package com.selvovel.sellcar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line along the view's longer side: the line between two nodes of the sell progress.
 */
public class DashView extends View {

    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes scale with density, so the line is 1 dp thick with dashes of 3 dp on and 3 dp off;
        // at density 3.0 that is a 3 px stroke with 9 px dashes and 9 px gaps.
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(0xFFCCCCCC);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A square view counts as vertical because the test uses >=.
        if (getHeight() >= getWidth()) {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), mPaint);
        } else {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, mPaint);
        }
    }
}

/*
 * Draws an endlessly animated arc spinner: each onDraw derives the arc's start angle and sweep
 * from the current time and ends with invalidate, so the view is redrawn every frame.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.AppConstants;

@SuppressWarnings("SuspiciousNameCombination")
public class CircleProgress extends View {
    private int arcColor = 0xffececec;
    private int fillColor = Color.WHITE;
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    public CircleProgress(Context context) {
        super(context);
        initPaint();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        paint.setShadowLayer(AppConstants.shadowRadius, 0, 0, Color.GRAY);// 阴影
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int length = Math.min(width, height);
        //填充
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        // The arc's circle has a radius of 30% of the shorter side, centred in the view, and its
        // stroke is 10% of that side.
        int radius = (int) (length * 0.3f);
        int left = width / 2 - radius;
        int right = width / 2 + radius;
        int top = height / 2 - radius;
        int bottom = height / 2 + radius;
        long time = System.currentTimeMillis() % 1500;
        // Long arithmetic over a 1500 ms cycle: the sweep grows from 20° toward 350°, then folds
        // back three times faster, e.g. time 1200 gives 440*1200/1500 + 20 = 372, folded to (440 -
        // 372) * 3 + 20 = 224°.
        float sweepAngle = 440 * time / 1500 + 20;
        if (sweepAngle > 350)
            sweepAngle = (440 - sweepAngle) * 3 + 20;
        //旋转起始角度
        long mtime = System.currentTimeMillis() % (360 * 10 / 3);
        // One full turn every 360*10/3 = 1200 ms, in integer steps, e.g. 600 ms gives 180°.
        float startAngle = mtime * 360 / (360 * 10 / 3);
        arcBounds.set(left, top, right, bottom);
        paint.setColor(arcColor);
        paint.setStrokeWidth(length * 0.1f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        invalidate();
    }

}

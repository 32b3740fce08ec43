/*
 * Shows an image clipped to a rounded rectangle. onLayout stores the current size, onDraw rebuilds
 * the clip path from it before ImageView draws, and setRoundSize changes the corner radius and
 * redraws.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public float width;
    public float height;
    public float round = 8.0f;

    public Path path;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Before API 18, canvas clipPath is not supported with hardware acceleration, so older
        // devices draw this view in a software layer.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        path = new Path();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Views 12 pixels or less on either side skip the clip and draw square. Each corner is a
        // quadratic curve with the corner as its control point. With width 100 and round 8, the
        // top edge runs from x 8 to 92 and then curves to (100, 8).
        if(width > 12 && height > 12){
            path.reset();
            path.moveTo(round, 0);
            path.lineTo(width - round, 0);
            path.quadTo(width, 0, width, round);
            path.lineTo(width, height - round);
            path.quadTo(width, height, width - round, height);
            path.lineTo(round, height);
            path.quadTo(0, height, 0, height - round);
            path.lineTo(0, round);
            path.quadTo(0, 0, round, 0);
            canvas.clipPath(path);
        }


        super.onDraw(canvas);
    }

    /**
     * 设置圆角大小
     */
    public void setRoundSize(float round){
        this.round = round;
        invalidate();
    }

}

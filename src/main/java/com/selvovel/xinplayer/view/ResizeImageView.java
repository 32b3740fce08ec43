/*
 * An ImageView whose measured size comes from a MeasureHelper fed with a video size and rotation,
 * not from the image itself, and which draws its image stretched with FIT_XY. setVideoSize and
 * setRotation pass new values to the helper and request layout, and onMeasure takes the helper's
 * result as the view size.
 */
package com.selvovel.xinplayer.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.selvovel.xinplayer.utils.MeasureHelper;

/**
 * 可调尺寸的ImageView
 */
public class ResizeImageView extends AppCompatImageView {

    public Point mVideoSize;
    public MeasureHelper measureHelper;

    public ResizeImageView(Context context) {
        super(context);
        init();
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void init() {
        mVideoSize = new Point(0, 0);
        setScaleType(ImageView.ScaleType.FIT_XY);
        measureHelper = new MeasureHelper(this);
    }

    /**
     * A null point, or one with the same x and y as the current size, is ignored, so a repeated
     * size causes no relayout.
     */
    public void setVideoSize(Point point) {
        if (point == null || mVideoSize.equals(point)) {
            return;
        }
        mVideoSize = point;
        measureHelper.setVideoSize(mVideoSize.x, mVideoSize.y);
        requestLayout();
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation == getRotation()) {
            return;
        }
        super.setRotation(rotation);
        // The cast drops any fraction, so a rotation of 90.7 degrees reaches the helper as 90.
        measureHelper.setVideoRotation((int) rotation);
        requestLayout();
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }
}

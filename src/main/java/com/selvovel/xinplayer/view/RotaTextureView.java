/*
 * A TextureView sized like ResizeImageView through a MeasureHelper that is given the video size,
 * aspect ratio and rotation. Its getBitmap variants return null until setHasUpdated has been
 * called. Once the flag is set, snapshots pass straight through to TextureView, and nothing here
 * clears the flag again.
 */
package com.selvovel.xinplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

import com.selvovel.xinplayer.utils.MeasureHelper;

/**
 * 可调尺寸的TextureView
 */
public class RotaTextureView extends TextureView {
    public Point mVideoSize;
    public MeasureHelper measureHelper;
    /** 是否更新过纹理 */
    public boolean hasUpdated;

    public RotaTextureView(Context context) {
        super(context);
        init();
    }

    public RotaTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public Bitmap getBitmap() {
        // Until setHasUpdated has run, each of the three getBitmap overloads returns null instead
        // of reading the texture, so callers must check for null.
        if (hasUpdated) {
            return super.getBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getBitmap(int width, int height) {
        if (hasUpdated) {
            return super.getBitmap(width, height);
        }
        return null;
    }

    @Override
    public Bitmap getBitmap(Bitmap bitmap) {
        if (hasUpdated) {
            return super.getBitmap(bitmap);
        }
        return null;
    }

    public final void init() {
        mVideoSize = new Point(0, 0);
        measureHelper = new MeasureHelper(this);
    }

    public void setVideoSize(Point point) {
        if (point == null || mVideoSize.equals(point)) {
            return;
        }
        mVideoSize = point;
        measureHelper.setVideoSize(mVideoSize.x, mVideoSize.y);
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        // A new ratio triggers requestLayout so the next onMeasure applies it.
        if (measureHelper != null) {
            measureHelper.setAspectRatio(aspectRatio);
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation == getRotation()) {
            return;
        }
        super.setRotation(rotation);
        measureHelper.setVideoRotation((int) rotation);
        requestLayout();
    }

    public void setHasUpdated() {
        hasUpdated = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper decides both dimensions, and the measure specs go to it instead of to
        // TextureView's own measuring.
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }
}

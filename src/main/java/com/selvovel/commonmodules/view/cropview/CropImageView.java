/*
 * Crop view with a fixed, centred frame and a drawable that the user pans and pinches beneath it.
 * setDrawable and onSizeChanged both go through layoutImage, which places the frame and fits the
 * picture to cover it. Drags go to moveImage and pinch steps to scaleImage, and both end in
 * keepFrameCovered. mFrame and mImageRect are the shared state that onDraw and getCropImage draw
 * from.
 */
package com.selvovel.commonmodules.view.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crops a picture to a frame: the frame (at most the view's size, centred) stays put and the
 * picture, scaled at first to cover it, is moved and pinch-zoomed under it; outside the frame the
 * picture is dimmed. getCropImage returns what lies inside the frame.
 */
public class CropImageView extends View {

    private Drawable mDrawable;
    /**
     * Requested frame size in pixels; layoutImage shrinks it to the view's size when it is larger.
     */
    private int mCropWidth;
    private int mCropHeight;
    /** Where the picture is drawn, in view coordinates. */
    final RectF mImageRect = new RectF();
    final RectF mFrame = new RectF();
    /**
     * Last pointer position, so each move becomes a delta instead of a jump from the first touch.
     */
    private float mLastX;
    private float mLastY;
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mDimPath = new Path();
    private final ScaleGestureDetector mScaleDetector;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimPaint.setColor(0x99000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        // Each pinch step scales about the fingers' focus point; returning true makes the next
        // factor relative to this step instead of accumulating.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Any earlier pan or zoom is discarded because the picture is fitted again; before the view
     * has a size, the fit waits for onSizeChanged.
     */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        mDrawable = drawable;
        mCropWidth = cropWidth;
        mCropHeight = cropHeight;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Centres the frame and scales the picture so that it just covers it. */
    private void layoutImage() {
        if (mDrawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float frameW = Math.min(mCropWidth, getWidth());
        float frameH = Math.min(mCropHeight, getHeight());
        mFrame.set((getWidth() - frameW) / 2f, (getHeight() - frameH) / 2f, (getWidth() + frameW) / 2f, (getHeight() + frameH) / 2f);
        // Some drawables report -1 or 0 as their intrinsic size; clamping to 1 avoids a zero
        // divisor or a negative scale below.
        float imageW = Math.max(1, mDrawable.getIntrinsicWidth());
        float imageH = Math.max(1, mDrawable.getIntrinsicHeight());
        // The larger ratio covers the frame both ways. For a 1080x1920 view, an 800x600 crop and a
        // 4000x2000 picture, the frame is (140,660)-(940,1260), scale = max(0.2, 0.3) = 0.3, and
        // the 1200x600 picture spans x -60..1140, y 660..1260.
        float scale = Math.max(frameW / imageW, frameH / imageH);
        float w = imageW * scale;
        float h = imageH * scale;
        mImageRect.set(mFrame.centerX() - w / 2f, mFrame.centerY() - h / 2f, mFrame.centerX() + w / 2f, mFrame.centerY() + h / 2f);
    }

    void moveImage(float dx, float dy) {
        mImageRect.offset(dx, dy);
        keepFrameCovered();
        invalidate();
    }

    void scaleImage(float factor, float focusX, float focusY) {
        float newW = mImageRect.width() * factor;
        float newH = mImageRect.height() * factor;
        // Zoom has no upper bound, but a shrink that would leave the picture smaller than the
        // frame is replaced by the just-covering factor: 1200x600 over an 800x600 frame with
        // factor 0.5 becomes max(800/1200, 600/600) = 1.
        if (newW < mFrame.width() || newH < mFrame.height()) {
            factor = Math.max(mFrame.width() / mImageRect.width(), mFrame.height() / mImageRect.height());
        }
        // Each edge's distance from the focus is multiplied by the factor, so the point under the
        // fingers stays put.
        mImageRect.set(focusX - (focusX - mImageRect.left) * factor, focusY - (focusY - mImageRect.top) * factor,
                focusX + (mImageRect.right - focusX) * factor, focusY + (mImageRect.bottom - focusY) * factor);
        keepFrameCovered();
        invalidate();
    }

    /** The picture never leaves a gap inside the frame. */
    private void keepFrameCovered() {
        float dx = 0;
        float dy = 0;
        // While the picture is at least frame-sized, at most one check per axis holds, and the
        // offset snaps the exposed edge back onto the frame edge.
        if (mImageRect.left > mFrame.left) dx = mFrame.left - mImageRect.left;
        if (mImageRect.right < mFrame.right) dx = mFrame.right - mImageRect.right;
        if (mImageRect.top > mFrame.top) dy = mFrame.top - mImageRect.top;
        if (mImageRect.bottom < mFrame.bottom) dy = mFrame.bottom - mImageRect.bottom;
        mImageRect.offset(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable, touches are not consumed and reach the views behind.
        if (mDrawable == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch running; the last point is still updated
                // so the next pan doesn't jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    moveImage(event.getX() - mLastX, event.getY() - mLastY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to the other of the first two pointers, so a
                // pan with the finger still down continues smoothly.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        mDrawable.setBounds((int) mImageRect.left, (int) mImageRect.top, (int) mImageRect.right, (int) mImageRect.bottom);
        mDrawable.draw(canvas);
        mDimPath.reset();
        // With even-odd filling, the frame cuts a hole in the full-view rectangle, so only the
        // area outside the frame is dimmed.
        mDimPath.setFillType(Path.FillType.EVEN_ODD);
        mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mDimPath.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(mDimPath, mDimPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    /**
     * The part of the picture inside the frame, at the frame's size on screen.
     */
    public Bitmap getCropImage() {
        // The result has the frame's on-screen pixel size, not the source resolution, and is at
        // least 1x1 even before layout.
        int w = Math.max(1, Math.round(mFrame.width()));
        int h = Math.max(1, Math.round(mFrame.height()));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (mDrawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the frame's top-left makes the frame the bitmap's origin, so drawing
            // with onDraw's bounds copies what the frame shows, without the dimming or outline;
            // with no drawable the bitmap stays blank.
            canvas.translate(-mFrame.left, -mFrame.top);
            mDrawable.setBounds((int) mImageRect.left, (int) mImageRect.top, (int) mImageRect.right, (int) mImageRect.bottom);
            mDrawable.draw(canvas);
        }
        return bitmap;
    }
}

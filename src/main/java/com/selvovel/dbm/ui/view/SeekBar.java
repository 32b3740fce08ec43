/*
 * A horizontal progress bar drawn by hand: a rounded track, a filled part proportional to
 * progress/max, and a circular thumb at the end of the filled part. A touch maps its x position
 * linearly onto 0..max, clamps it, redraws and reports to the listener. setProgress stores the
 * value and reports it the same way, but without mapping or clamping. Sizes come from the view's
 * current size and padding at draw and touch time, so no setup call is needed before the first
 * draw.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 进度条
 */
public class SeekBar extends View {
    public SeekBar(Context context) {
        super(context);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept within 0..max only after a touch; setProgress stores whatever it is given.
     */
    private int progress;
    private ProgressChangeListener progressListener;
    private boolean enabled = true;
    private int progressColor = 0xFF05A1F2;
    private int trackColor = Color.WHITE;
    private int thumbColor = Color.WHITE;
    private Paint paint = new Paint();
    private RectF trackRect = new RectF();
    private int max = 100;
    /**
     * Fraction of the thumb radius cut from the top and bottom of the track. With 0.9 the track is
     * 0.2 × radius tall and its corners are rounded by 0.1 × radius.
     */
    private float radiusRatio = 0.9f;
    private int thumbStrokeColor = Color.BLACK;

    public void setOnSeekBarChangeListener(ProgressChangeListener listener) {
        progressListener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (progressListener != null) {
            // Programmatic changes are also reported with fromUser set to true.
            progressListener.onProgressChanged(SeekBar.this, progress, true);
        }
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            float rawX = event.getX();

            int paddingLeft = getPaddingLeft();
            int width = getWidth() - paddingLeft - getPaddingRight();
            // Example: paddingLeft 10, content width 200, max 100, touch at x = 110 gives (100 ×
            // 100) / 200 = 50. Touches left or right of the content fall outside 0..max and are
            // clamped below.
            progress = (int) (((rawX - paddingLeft) * max) / width);
            if (progress < 0) {
                progress = 0;
            } else if (progress > max) {
                progress = max;
            }
            invalidate();
            if (progressListener != null) {
                progressListener.onProgressChanged(SeekBar.this, progress, true);
            }
            // Consuming the touch keeps later move events coming, so dragging updates progress
            // continuously.
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int paddingBottom = getPaddingBottom();
        int top = getPaddingTop();
        // The thumb radius is half the padded content height; a height of 40 with no padding gives
        // 20.
        int radius = (height - paddingBottom - top) / 2;
        // Both ends are inset by the radius so the thumb circle stays inside the view at 0 and at
        // max.
        int right = getPaddingRight() + radius;
        int left = getPaddingLeft() + radius;

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        trackRect.set(left, top + (radius * radiusRatio), width - right, height - paddingBottom - (radius * radiusRatio));
        canvas.drawRoundRect(trackRect, radius - (radius * radiusRatio), radius - (radius * radiusRatio), paint);

        // Example: width 240 with radius 20 and no padding leaves a 200 px span; progress 30 of
        // max 100 fills 60 px.
        int progressWidth = (((width - left) - right) * progress) / max;

        // The same rectangle is reused with only its right edge moved, so the filled part keeps
        // the track's top, bottom and corners.
        trackRect.right = left + progressWidth;
        paint.setColor(progressColor);
        canvas.drawRoundRect(trackRect, radius - (radius * radiusRatio), radius - (radius * radiusRatio), paint);

        paint.setColor(thumbColor);
        // The thumb centre is the view's vertical middle, not the middle of the padded area.
        canvas.drawCircle(trackRect.right, height / 2, radius, paint);

        // The outline is drawn over the filled circle. The paint is left in stroke style, and the
        // next draw sets fill style again before drawing the track.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(thumbStrokeColor);
        paint.setStrokeWidth(1);
        canvas.drawCircle(trackRect.right, height / 2, radius, paint);
    }

    public interface ProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}

/*
 * Draws a circular progress indicator: a full-circle track and, on top, an arc covering a
 * percentage of it, both styled from XML attributes. The constructor reads stroke widths, colors,
 * optional gradient end colors and the initial progress. onMeasure computes the square arc bounds
 * centered in the padded area and installs the gradient shader, and onDraw relies on those bounds,
 * so drawing follows a measure pass. setProgress stores the new value and triggers a redraw.
 */
package com.ab.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;

public class CircularProgressView extends View {
    public Paint trackPaint;
    public Paint progressPaint;
    public RectF arcBounds;
    /**
     * Stays null unless both gradient colors are set to something other than white.
     */
    public int[] gradientColors; // 渐变颜色
    /**
     * Percentage of the circle covered by the progress arc.
     */
    public int progress; 

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AB_CircularProgressView);
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND); // 圆形端点
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.AB_CircularProgressView_ab_backWidth, 5));
        trackPaint.setColor(typedArray.getColor(R.styleable.AB_CircularProgressView_ab_backColor, Color.LTGRAY));
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 圆形端点
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(typedArray.getDimension(R.styleable.AB_CircularProgressView_ab_progWidth, 10));
        progressPaint.setColor(typedArray.getColor(R.styleable.AB_CircularProgressView_ab_progColor, Color.BLUE));
        int startColor = typedArray.getColor(R.styleable.AB_CircularProgressView_ab_progFirstColor, Color.WHITE);
        int endColor = typedArray.getColor(R.styleable.AB_CircularProgressView_ab_progEndColor, Color.WHITE);
        // White is the default for both attributes, so an explicit white endpoint also leaves the
        // arc a solid color.
        if (startColor != Color.WHITE && endColor != Color.WHITE) {
            gradientColors = new int[]{startColor, endColor};
        } else {
            gradientColors = null;
        }

        // 读取进度属性
        progress = typedArray.getInteger(R.styleable.AB_CircularProgressView_ab_progress, 0);

        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        // arcRadius is really the side of the arc's square: the smaller padded side minus the
        // thicker stroke, so the stroke stays inside the view. Example: 200x200 with strokes 5 and
        // 10 gives a side of 190 and bounds 5 to 195, and the 10px stroke spans 0 to 200.
        int arcRadius = (int) (size - Math.max(trackPaint.getStrokeWidth(), progressPaint.getStrokeWidth()));
        int arcLeft = getPaddingLeft() + (width - arcRadius) / 2;
        int arcTop = getPaddingTop() + (height - arcRadius) / 2;
        arcBounds = new RectF(arcLeft, arcTop, arcLeft + arcRadius, arcTop + arcRadius);
        if (gradientColors != null && gradientColors.length > 1) {
            // A vertical gradient from the top to the measured width, mirrored beyond that length.
            progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // Starts 5 degrees clockwise of 12 o'clock; progress 25 sweeps 90 degrees, with integer
        // math truncating the angle.
        canvas.drawArc(arcBounds, 275, progress * 360 / 100, false, progressPaint);
    }

    /**
     * The value is not clamped; invalidate schedules onDraw with the new sweep.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}

/*
 * Draws a TextView as a circular countdown badge: a filled disc in a state-dependent color, an
 * outline ring, centered text and a progress arc. progress runs from 100 down to 0; the timer
 * runnable, once posted on the view, lowers it by one every timeMillis/100 ms and writes the
 * remaining whole seconds as text. onMeasure turns the text size into a padded square, and
 * drawableStateChanged redraws when the state color changes.
 */
package com.ab.ads.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.R;

public class CircleTextProgressbar extends AppCompatTextView {

    public int circleColor = Color.BLACK;
    public int strokeWidth = 2;
    /**
     * Resolved against the current drawable state on each draw, so pressed or focused states can
     * change the fill.
     */
    public ColorStateList backgroundColor=ColorStateList.valueOf(Color.TRANSPARENT);
    public int progressColor = 0xFF0000FF;
    public int progressWidth = 8;

    /**
     * Last resolved fill color; drawableStateChanged compares against it to redraw only on an
     * actual change.
     */
    public int currentColor;
    public Paint circlePaint = new Paint();
    public RectF arcRect = new RectF();
    /**
     * Percentage of the arc to draw, from 0 to 100; starts full.
     */
    public int progress = 100;
    public int countType=CountType.COUNT_BACK;

    /**
     * Total countdown length in ms; with 3000 each tick waits 30 ms.
     */
    public long timeMillis=3000;

    public CircleTextProgressbar(Context context) {
        this(context,null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context,attrs,0);

    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        circlePaint.setAntiAlias(true);
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.AB_CircleTextProgressbar);
        if(a.hasValue(R.styleable.AB_CircleTextProgressbar_ab_in_circle_color)){
            backgroundColor= a.getColorStateList(R.styleable.AB_CircleTextProgressbar_ab_in_circle_color);
        }else{
            backgroundColor= ColorStateList.valueOf(Color.TRANSPARENT);
        }
        currentColor=backgroundColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);
        // Half of the shorter side, so the circle fits inside the drawing rect.
        float radius = drawingRect.height() > drawingRect.width() ?
                drawingRect.width()/2 : drawingRect.height()/2;
        int tempStrokeWidth = strokeWidth; // 臨時保存
        int drawColor=backgroundColor.getColorForState(getDrawableState(),Color.TRANSPARENT);

        // 繪製填充的底色
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(drawColor);
        // The fill uses radius minus the full stroke width and the ring uses radius minus half of
        // it, so the ring's outer edge touches the bounds. Example: a 100px view with stroke 2
        // gives a fill radius of 48 and a ring centered at 49 covering 48 to 50.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(),
                radius - tempStrokeWidth, circlePaint);

        // 繪製圓圈
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(tempStrokeWidth);
        circlePaint.setColor(circleColor);
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(),
                radius - tempStrokeWidth /2, circlePaint);

        // 繪製文字
        Paint p = getPaint();
        p.setColor(getCurrentTextColor());
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        // Offsets the baseline by the mean of ascent and descent so the text is centered
        // vertically on the circle.
        float textY = drawingRect.centerY() - (p.descent() + p.ascent()) / 2.0f;
        canvas.drawText(getText().toString(), drawingRect.centerX(), textY, p);

        // 繪製進度
        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(progressWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        tempStrokeWidth += progressWidth; // 累加
        // Insets the arc by half of stroke plus progress width: 5px per side with the defaults 2
        // and 8.
        arcRect.set(drawingRect.left + tempStrokeWidth/ 2, drawingRect.top + tempStrokeWidth/2,
                drawingRect.right - tempStrokeWidth/2, drawingRect.bottom - tempStrokeWidth/2);
        // The sweep starts at 3 o'clock and runs clockwise; progress 50 gives 180 degrees.
        canvas.drawArc(arcRect, 0, progress*360/100, false, circlePaint);
    }

    public Rect drawingRect = new Rect();

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds 4*(2+8)=40px to the larger text side with the defaults, so 60x30 text measures as a
        // 100x100 square.
        int r = strokeWidth + progressWidth; // bounds
        r *= 4; // diameter extra bounds
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int size = (w > h ? w : h) + r;

        setMeasuredDimension(size, size);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The super constructor may call this before field initializers run, when backgroundColor
        // is still null.
        if (backgroundColor == null) {
            return;
        }
        int drawColor=backgroundColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        if (currentColor!=drawColor){
            currentColor=drawColor;
            invalidate();
        }
    }

    public static final class CountType{
        public static final int COUNT=1;
        public static final int COUNT_BACK=2;
    }

    public Runnable timer=new Runnable() {
        @Override
        public void run() {
            // At 0 the runnable removes itself and stops reposting, ending the countdown.
            if(progress ==0){
                removeCallbacks(this);
                return;
            }
            int temp = progress-(1);
            progress =clampProgress(temp);
            postInvalidate();
            // Long integer math truncates before Math.round. Example with 3000: progress 99 gives
            // 99*3000/1000/100 = 2, and progress 33 gives 0.
            setText((Math.round(progress*timeMillis/1000/100))+"");
            postDelayed(this, timeMillis/100);
        }
    };

    /**
     * Keeps progress within 0 to 100 however the step is changed.
     */
    private int clampProgress(int progress){
        if(progress > 100) {
            progress = 100;
        } else if(progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public interface ProgressListener{
    }
}

/*
 * Draws starCount star bitmaps side by side and uses clipping to split them at a fractional
 * rating. The rating is held in star units and converted to and from the maxRating scale by
 * setRating and getRate. When editable, a touch maps its x position to a rating, clamps it, rounds
 * it to stepSize and reports it to the RatingListener.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RatingBar extends View {
    /**
     * Platform star drawables, used as the bitmaps when onDraw finds fullStar unset.
     */
    private final int resOn;
    private final int resOff;
    private Bitmap fullStar;
    private Bitmap emptyStar;
    private float rating; //  the current rating between 0 and starCount   当前的评价额  starCount分星数 5星 4星。。
    private boolean isEditable;
    private RatingListener listener;
    private final RectF rect;
    private int starCount;
    private int maxRating; //最大评分
    private float minRating;//默认五分星 最小评分
    private float stepSize; //步长


    public RatingBar(Context context) {
        super(context);
        resOn = android.R.drawable.btn_star_big_on;
        resOff = android.R.drawable.btn_star_big_off;
        starCount = 5;
        rating = -1;
        rect = new RectF();
        maxRating = starCount;
        minRating = 1;
        stepSize = 0.1f;
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resOn = android.R.drawable.btn_star_big_on;
        resOff = android.R.drawable.btn_star_big_off;
        starCount = 5;
        rating = -1;
        rect = new RectF();
        maxRating = starCount;
        minRating = 1;
        stepSize = 0.1f;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        resOn = android.R.drawable.btn_star_big_on;
        resOff = android.R.drawable.btn_star_big_off;
        starCount = 5;
        rating = -1;
        rect = new RectF();
        maxRating = starCount;
        minRating = 1;
        stepSize = 0.1f;

        // Only this constructor decodes a bitmap up front; onMeasure sizes from emptyStar and
        // falls back to View measuring while it is null.
        emptyStar = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resOn);
    }

    public void setMinRate(float minRate) {
        this.minRating = minRate;
    }

    /**
     * A non-positive step becomes 0.01, so the rounding in onTouchEvent never divides by zero.
     */
    public void setMinStep(float minStep) {
        if(minStep <= 0){
            minStep = 0.01f;
        }
        this.stepSize = minStep;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is starCount bitmaps plus padding; AT_MOST caps it at the spec size,
        // UNSPECIFIED uses it as is and EXACTLY takes the spec size. Example: 48 px bitmaps, 5
        // stars and 8 px side padding give 256 px.
        if (emptyStar != null) {
            // Try for a width based on our minimum
            int w;
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);

            if (wMode == MeasureSpec.AT_MOST) {
                w = emptyStar.getWidth() * starCount + getPaddingLeft() + getPaddingRight();
                if (wSize < w) {
                    w = wSize;
                }
            } else if (wMode == MeasureSpec.UNSPECIFIED) {
                w = emptyStar.getWidth() * starCount + getPaddingLeft() + getPaddingRight();
            } else {
                w = MeasureSpec.getSize(widthMeasureSpec);
            }

            // Try for a height based on our minimum
            int h;
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);

            if (hMode == MeasureSpec.AT_MOST) {
                h = emptyStar.getHeight() + getPaddingBottom() + getPaddingTop();
                if (hSize < h) {
                    h = hSize;
                }
            } else if (hMode == MeasureSpec.UNSPECIFIED) {
                h = emptyStar.getHeight() + getPaddingBottom() + getPaddingTop();
            } else {
                h = MeasureSpec.getSize(heightMeasureSpec);
            }
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setRating(float rate) {
        // Converts from the maxRating scale to star units; with the defaults (5 stars, max 5), a
        // rate of 3.2 stays 3.2, and the listener gets action -1 with ceil(3.2) = 4.
        rating = starCount * rate / maxRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(-1, (int) Math.ceil((maxRating * rate / starCount)), this);
        }
    }

    /**
     * 获取评分
     */
    public float getRate() {
        // Inverse of setRating's conversion; it gives -1 with the default scales before any rating
        // is set.
        return rating * maxRating / starCount;
    }


    /**
     * Decodes thres into fullStar and val into emptyStar; on failure, any field not yet assigned
     * keeps its old value.
     */
    public void loadStarBitmaps(int val, int thres) {
        try {
            fullStar = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), thres);
            emptyStar = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), val);
        } catch (Throwable throwable) {
            // we don't need to crash the program just because the image can't be loaded
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float deltaX;
        float deltaY;

        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();
        int vW = getWidth() - pl - pr;
        // Each star gets an equal slot of the content width; integer division drops any remainder.
        int fW = vW / starCount;
        int vH = getHeight() - pt - pb;

        if (fullStar == null) {
            // Loads the default drawables on the first draw.
            loadStarBitmaps(resOn, resOff);
        }

        int bW = emptyStar.getWidth();
        int bH = emptyStar.getHeight();

        // Scales the bitmap to the content height while keeping its aspect ratio, then shrinks it
        // to the slot width if wider. Example: a 48x48 bitmap with vH 40 and fW 60 gives a 40x40
        // image, centred 10 px into each slot.
        int iW = (vH * bW) / bH;
        int iH = vH;

        if (iW > fW) {
            iH = (bH * fW) / bW;
            iW = fW;
        }

        deltaX = pl + (fW - iW) * .5f;
        deltaY = pt + (vH - iH) * .5f;

        rect.top = deltaY;
        rect.bottom = deltaY + iH;

        for (int i = 0; i < starCount; i++) {
            rect.left = i * fW + deltaX;
            rect.right = i * fW + deltaX + iW;
            canvas.drawBitmap(emptyStar, null, rect, null);
        }

        // x where the rating ends: whole stars cover full slots, and the fraction covers part of
        // one image. Example: rating 2.5, fW 60 and iW 48 give 120 + 24 + deltaX.
        float clipWidth = (int) rating * fW + (rating % 1) * iW + deltaX;
        // Limits the second pass to the right of that x, so fullStar is drawn only beyond the
        // rating and the emptyStar pass stays visible to its left.
        canvas.clipRect(clipWidth, rect.top, pl + vW, rect.bottom);

        for (int i = 0; i < starCount; i++) {
            rect.left = i * fW + deltaX;
            rect.right = i * fW + deltaX + iW;
            canvas.drawBitmap(fullStar, null, rect, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEditable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    requestFocus();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    // Divides the touch x by the slot width to get star units. Example: 300 px
                    // wide with no padding, x 130 gives 130 / 60 = 2.17, which rounds with step
                    // 0.1 to 2.2.
                    rating = (event.getX() - getPaddingLeft()) / ((getWidth() - getPaddingLeft() - getPaddingRight()) / starCount);
                    if (rating < minRating) {
                        rating = minRating;
                    }
                    if (rating > maxRating) {
                        rating = maxRating;
                    }

                    //根据步长调整
                    rating = Math.round(rating/stepSize) * stepSize;

                    if (listener != null) {
                        // The listener gets the raw action and the value on the maxRating scale.
                        listener.onRatingChanged(event.getAction(), rating * maxRating / starCount, this);
                    }
                    invalidate();
                    break;
                default:
                    // Other actions are not consumed.
                    return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 评分监听器
     */
    public static interface RatingListener {
        public void onRatingChanged(int action, float step, RatingBar view);
    }
}

/*
 * onStart lazily builds one repeating ValueAnimator; each frame stores its value in fraction and
 * redraws. onDraw uses fraction to grow and fade the ring, and a fraction of 0 draws only the
 * core. onStop cancels the animator and resets fraction, and detaching calls onStop so the
 * animation does not outlive the view. The setters invalidate the view and return it for chaining.
 */
package com.selvovel.u2market.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A numbered flaw spot on the car body picture: a core circle with the spot's number, and, while
 * started (the selected spot), a diffusion ring breathing out to 1.5 times the core radius.
 */
public class BreatheView extends View {
    private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint diffusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int coreRadius;
    private String textNumber;
    private float fraction;
    private ValueAnimator animator;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 7 dp in pixels, so a density of 3 gives 21 px.
        coreRadius = (int) (7 * context.getResources().getDisplayMetrics().density);
        corePaint.setColor(Color.parseColor("#f4d333"));
        diffusPaint.setColor(Color.parseColor("#FFFC9C19"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BreatheView setCoreRadius(int coreRadius) {
        this.coreRadius = coreRadius;
        invalidate();
        return this;
    }

    public BreatheView setTextNumber(String textNumber) {
        this.textNumber = textNumber;
        invalidate();
        return this;
    }

    public BreatheView setDiffusColor(int color) {
        diffusPaint.setColor(color);
        invalidate();
        return this;
    }

    public BreatheView setCoreColor(int color) {
        corePaint.setColor(color);
        invalidate();
        return this;
    }

    /** Starts the breathing ring. */
    public void onStart() {
        // Created once and reused by later onStart calls.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            // Runs 0→1 over 1000 ms and then back to 1→0, so one full breath takes 2 s.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }

    /** Stops the ring; only the core stays. */
    public void onStop() {
        if (animator != null) {
            animator.cancel();
        }
        // cancel() leaves the last animated value, and any fraction above 0 would still draw the
        // ring, so it is reset here.
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        onStop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Caps the core at a third of the smaller dimension, so the ring at its largest, 1.5 ×
        // core, still fits. Example: in a 30×30 view the cap is 15/1.5 = 10, so a coreRadius of 21
        // draws at 10 and the ring reaches 15.
        float core = Math.min(coreRadius, Math.min(cx, cy) / 1.5f);
        if (fraction > 0f) {
            // The alpha falls from 255 at fraction 0 to 255 × 0.4 = 102 at fraction 1; it replaces
            // the alpha of any color given through setDiffusColor.
            diffusPaint.setAlpha((int) (255 * (1f - fraction * 0.6f)));
            canvas.drawCircle(cx, cy, core * (1f + 0.5f * fraction), diffusPaint);
        }
        canvas.drawCircle(cx, cy, core, corePaint);
        if (!TextUtils.isEmpty(textNumber)) {
            // The text size equals the core radius.
            textPaint.setTextSize(core);
            // ascent is negative, so subtracting half of (descent + ascent) centres the glyphs
            // vertically: with ascent −9 and descent 3 the baseline sits at cy + 3.
            canvas.drawText(textNumber, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}

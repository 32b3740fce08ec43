/*
 * Draws a two-sided vote control: an up icon centred in the left half and a down icon centred in
 * the right half. A tap on either icon passes a one-second debounce and an optional CanClickGuard
 * check, then notifies OnZanClickListener and plays a ripple. The result display runs in a fixed
 * order: updateTextPositions parses percentText into ratio, startSlideAnimation moves both icons
 * out to the edges, and its end starts startFillAnimation, which grows two bars split by ratio and
 * fades in three labels. resetLayout jumps straight to that final state without animating. All
 * geometry depends on viewWidth, which is set only on the first onMeasure.
 */
package com.selvovel.dbm.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.dbmlist.R;

/**
 * 描述：点赞/点踩效果
 */
@NBSInstrumented
public class ZanView extends View {
    //计算相关
    private float density;
    /**
     * Set on the first onMeasure only, so a later width change does not move the icons, bars or
     * labels.
     */
    private int viewWidth;
    private int viewHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Current icon x positions, which start at the base positions and move outward during the
     * slide; touch hit-testing reads them too.
     */
    private int leftX;
    private int rightX;
    private int baseLeftX;
    private int baseRightX;
    private Paint dividerPaint;
    private Paint leftFillPaint;
    private Paint rightFillPaint;
    private Paint leftRipplePaint;
    private Paint rightRipplePaint;

    //两边的大拇指静态效果
    private Bitmap upBitmap;
    private Bitmap upPressedBitmap;
    private Bitmap downBitmap;
    private Bitmap downPressedBitmap;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private Paint bitmapPaint;

    //进度条区域
    private Path leftPath = new Path();
    private Path rightPath = new Path();

    //文字描述
    private TextPaint percentPaint;
    private TextPaint centerPaint;
    private TextPaint rightPaint;

    //中间的动态变化文字
    private String percentText = "";
    /**
     * Null until updateTextPositions copies pendingCenterText into it; onDraw reads it only once
     * textAlpha is above zero, and every path that raises textAlpha runs that copy first.
     */
    private String centerText;
    private String rightText = "";

    //左右两边文字所分占的百分比
    private float ratio;

    //左右两个文字的坐标
    private float leftTextX;
    private float rightTextX;
    private float centerTextX;

    //文字文字透明度
    private float textAlpha = 0;

    //文字基线
    private float textBaseline;

    //水波动画相关
    private float circleRadius;
    /**
     * 0 draws no ripple, 1 draws it around the left icon and 2 around the right; the ripple
     * animation sets it back to 0 when it ends.
     */
    int rippleSide = 0;
    private boolean showDivider;
    /**
     * When true at the first measure, onMeasure calls resetLayout so the final result appears
     * without animation.
     */
    private boolean layoutPending;
    private boolean measured;

    //触摸相关
    private int touchSlop;
    /**
     * Touch-down point, compared with the lift point against touchSlop to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    private CanClickGuard clickGuard;
    private OnZanClickListener listener;

    private int clickedSide = 0;
    /**
     * Shared by both sides, so a left click also blocks a right click for one second.
     */
    private double lastClickTime = 0;

    boolean clickEnabled;

    /**
     * Takes effect only when updateTextPositions next copies it into centerText.
     */
    private String pendingCenterText = "";

    public ZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZanView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        density = getResources().getDisplayMetrics().density;

        upBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.up);
        upPressedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.up_2);
        downBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.down);
        downPressedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.down_2);

        leftBitmap = upBitmap;
        rightBitmap = downBitmap;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Both hit boxes and both draw offsets use the up icon's size.
        bitmapWidth = upBitmap.getWidth();
        bitmapHeight = upBitmap.getHeight();

        dividerPaint = new Paint();
        bitmapPaint = new Paint();
        leftFillPaint = new Paint();
        rightFillPaint = new Paint();
        leftRipplePaint = new Paint();
        rightRipplePaint = new Paint();

        percentPaint = new TextPaint();
        centerPaint = new TextPaint();
        rightPaint = new TextPaint();

        dividerPaint.setStrokeWidth(0.5f * density);
        dividerPaint.setColor(0xffE8EBEC);

        leftFillPaint.setColor(0xffE73C52);
        rightFillPaint.setColor(0xff2987FB);

        leftRipplePaint.setColor(0x33E73C52);
        rightRipplePaint.setColor(0x332987FB);

        percentPaint.setColor(0xffE73C52);
        centerPaint.setColor(0xff8A8F98);
        rightPaint.setColor(0xff2987FB);

        percentPaint.setTextSize(12 * density);
        centerPaint.setTextSize(12 * density);
        rightPaint.setTextSize(12 * density);

        percentPaint.setAntiAlias(true);
        centerPaint.setAntiAlias(true);
        rightPaint.setAntiAlias(true);

        clickEnabled = true;
        showDivider = true;
        layoutPending = false;
        measured = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only the first pass fixes width, height and icon positions; later passes report the
        // given width with the stored height.
        if (!measured) {
            measured = true;
            viewWidth = widthSize;
            //计算高度：图片高度的一半+5dp边距+两行12dp文字高度
            viewHeight = (int) (bitmapHeight / 2 + 5 * density + 12 * density + 12 * density);
            leftX = baseLeftX = getLeftX();
            rightX = baseRightX = getRightX();
            if (layoutPending) {
                resetLayout();
            }
        }
        setMeasuredDimension(widthSize, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything below is drawn 6dp lower than its local coordinates.
        canvas.translate(0, density * 6);
        //画图标
        canvas.drawBitmap(leftBitmap, leftX, 0, bitmapPaint);
        canvas.drawBitmap(rightBitmap, rightX, 0, bitmapPaint);
        //画分割线
        if (showDivider) {
            // The divider ends 12dp above the view height locally, which is 6dp above the bottom
            // edge once the shift is added.
            float y = viewHeight - 2 * density * 6;
            canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, y, dividerPaint);
        }
        //画进度条
        canvas.drawPath(leftPath, leftFillPaint);
        canvas.drawPath(rightPath, rightFillPaint);

        //画文字
        if (textAlpha > 0) {
            percentPaint.setAlpha((int) (textAlpha * 255));
            centerPaint.setAlpha((int) (textAlpha * 255));
            rightPaint.setAlpha((int) (textAlpha * 255));
            canvas.drawText(percentText, leftTextX, textBaseline, percentPaint);
            canvas.drawText(centerText, centerTextX, textBaseline, centerPaint);
            canvas.drawText(rightText, rightTextX, textBaseline, rightPaint);
        }
        //画圆
        if (rippleSide == 1) {
            // The ripple centres on the icon's current position, so it follows the icon while the
            // slide runs.
            canvas.drawCircle(leftX + bitmapWidth / 2, bitmapHeight / 2, circleRadius, leftRipplePaint);
        } else if (rippleSide == 2) {
            canvas.drawCircle(rightX + bitmapWidth / 2, bitmapHeight / 2, circleRadius, rightRipplePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickEnabled) {
            // Returning false for a down outside both icons gives up the rest of the gesture, so
            // only presses that start on an icon are tracked.
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    Rect rectLeft = new Rect(leftX, 0, leftX + bitmapWidth, bitmapHeight);
                    Rect rectRight = new Rect(rightX, 0, rightX + bitmapWidth, bitmapHeight);
                    if (!rectLeft.contains((int) downX, (int) downY) && !rectRight.contains((int) downX, (int) downY)) {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();
                    // A tap counts only if the finger moved less than touchSlop on both axes; the
                    // side is chosen by where it lifts.
                    if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                        Rect rectLeftUp = new Rect(leftX, 0, leftX + bitmapWidth, bitmapHeight);
                        Rect rectRightUp = new Rect(rightX, 0, rightX + bitmapWidth, bitmapHeight);
                        if (rectLeftUp.contains((int) upX, (int) upY)) {
                            clickLeft();
                        } else if (rectRightUp.contains((int) upX, (int) upY)) {
                            clickRight();
                        }
                    }
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 启动水波动画
     */
    private void startRippleAnimation() {
        // The radius grows linearly from 20% of half the view height to the full half; for
        // viewHeight 88 that is 8.8 to 44 px over 330 ms.
        ValueAnimator rippleAnimator = ValueAnimator.ofFloat(viewHeight / 2 * 0.2f, viewHeight / 2);
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator.setDuration(330);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleRadius = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        rippleAnimator.addListener(new ZanAnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleSide = 0;
            }
        });
        rippleAnimator.start();
    }

    /**
     * No-op listener, so the animations override only onAnimationEnd.
     */
    abstract class ZanAnimatorAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    final void startFillAnimation() {
        // The inset is icon width plus 5dp, just inside the icons once they reach the edges. With
        // viewWidth 400, bitmapWidth 40 and density 2 the inset is 50 and the track 300; ratio 0.6
        // gives bars of 180 and 120 px that meet at x 230.
        final float inset = bitmapWidth + 5f * density;
        final float top = bitmapHeight / 2;
        final float bottom = top + 4 * density;
        final float leftLen = (viewWidth - 2 * inset) * ratio;
        final float rightLen = (viewWidth - 2 * inset) * (1 - ratio);
        //向两边扩展的进度条动画
        ValueAnimator fillAnimator = ValueAnimator.ofFloat(0, 1);
        fillAnimator.setDuration(800);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                leftPath.reset();
                // The left bar grows rightward from its inset and the right bar leftward from the
                // opposite inset at the same progress, so they meet at the end.
                leftPath.addRect(inset, top, inset + leftLen * percent, bottom, Path.Direction.CCW);
                rightPath.reset();
                rightPath.addRect(viewWidth - inset - rightLen * percent, top, viewWidth - inset, bottom, Path.Direction.CCW);
                // Alpha jumps to just over 0.5 at the first frame past halfway and reaches 1 at
                // the end.
                if (percent > 0.5f) {
                    textAlpha = percent;
                }
                invalidate();
            }
        });
        fillAnimator.start();
    }

    /**
     * 更新文字位置和左右两边比率
     */
    private void updateTextPositions() {
        // Strips the percent sign and divides by 100, so "60%" gives 0.6; text that fails to parse
        // falls back to an even 0.5 split, and values outside 0 to 100 are used as they are.
        String left = percentText.replace("%", "");
        try {
            ratio = Float.valueOf(left) / 100;
        } catch (Exception e) {
            ratio = 0.5f;
            e.printStackTrace();
        }
        centerText = pendingCenterText;
        float inset = bitmapWidth + 5f * density;
        // The baseline sits 12dp below the bar's bottom edge, which is half the icon height plus
        // 4dp.
        textBaseline = bitmapHeight / 2 + 4 * density + 12 * density;
        // The left label starts where the left bar starts, the right label ends where the right
        // bar ends, and the centre label is centred on the view.
        leftTextX = inset;
        float centerTextWidth = centerPaint.measureText(centerText);
        centerTextX = (viewWidth - centerTextWidth) / 2;
        float rightTextWidth = rightPaint.measureText(rightText);
        rightTextX = viewWidth - inset - rightTextWidth;
    }

    /***
     * 左右两边大拇指向两侧滑开的动画
     */
    final void startSlideAnimation() {
        // Runs first so the fill started at the end of the slide reads the current ratio.
        updateTextPositions();
        // The distance equals the initial left x, so the left icon ends at 0 and the right at
        // viewWidth minus icon width: for 400 and 40, from 80 and 280 to 0 and 360.
        ValueAnimator slideAnimator = ValueAnimator.ofInt(0, getLeftX());//从0到滑开的距离
        slideAnimator.setDuration(300);//动画时间ms
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int v = (int) animator.getAnimatedValue();
                leftX = baseLeftX - v;
                rightX = baseRightX + v;
                invalidate();
            }
        });
        slideAnimator.addListener(new ZanAnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                startFillAnimation();//开始进度条填充动画
            }
        });
        slideAnimator.start();
    }

    //左拇指的初始x坐标，也是两边拇指滑开的距离
    private int getLeftX() {
        // Centres the icon in the left half: (400/2 − 40)/2 = 80 for a 400 px view and a 40 px
        // icon.
        return (viewWidth / 2 - bitmapWidth) / 2;
    }

    //右拇指的初始x坐标
    private int getRightX() {
        // Centres the icon at three quarters of the width: 200 + 100 − 20 = 280.
        return viewWidth / 2 + viewWidth / 4 - bitmapWidth / 2;
    }

    /**
     * 左边点击事件
     */
    public void clickLeft() {
        if (clickEnabled) {
            // The time is stored before the guard runs, so a click the guard refuses still blocks
            // clicks for a second.
            double time = System.currentTimeMillis();
            if (time - lastClickTime < 1000) {//1秒内只能点一次
                return;
            }
            lastClickTime = time;
            if (clickGuard != null && !clickGuard.canClick()) return;
            if (listener != null) listener.onLeftClick();
            rippleSide = 1;
            clickedSide = 1;
            startRippleAnimation();
        }
    }

    /**
     * 右边点击事件
     */
    public void clickRight() {
        // Mirrors clickLeft with the right callback and ripple side 2.
        if (clickEnabled) {
            double time = System.currentTimeMillis();
            if (time - lastClickTime < 1000) {
                return;
            }
            lastClickTime = time;
            if (clickGuard != null && !clickGuard.canClick()) return;
            if (listener != null) listener.onRightClick();
            rippleSide = 2;
            clickedSide = 2;
            startRippleAnimation();
        }
    }

    /**
     * Starts the slide-then-fill sequence and turns clicking off, so touches and click calls do
     * nothing afterwards.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            startSlideAnimation();
            clickEnabled = false;
        }
    };

    /**
     * Applies the end state of slide and fill at once, with icons at the edges, full bars and
     * opaque labels; it needs viewWidth, so onMeasure calls it when layoutPending is set.
     */
    private void resetLayout() {
        updateTextPositions();
        textAlpha = 1;
        int offset = getLeftX();
        leftX = baseLeftX - offset;
        rightX = baseRightX + offset;
        float inset = bitmapWidth + 5f * density;
        float top = bitmapHeight / 2;
        float bottom = top + 4 * density;
        float leftLen = (viewWidth - 2 * inset) * ratio;
        float rightLen = (viewWidth - 2 * inset) * (1 - ratio);
        leftPath.reset();
        leftPath.addRect(inset, top, inset + leftLen, bottom, Path.Direction.CCW);
        rightPath.reset();
        rightPath.addRect(viewWidth - inset - rightLen, top, viewWidth - inset, bottom, Path.Direction.CCW);
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.listener = listener;
    }

    /**
     * Checked on every click that passes the debounce; false cancels both the listener call and
     * the ripple.
     */
    public void setCanClickOption(CanClickGuard option) {
        this.clickGuard = option;
    }

    public interface OnZanClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface CanClickGuard {
        boolean canClick();
    }
}

/*
 * Plays a three-stage add-to-cart animation. A 42dp oval image loaded from imgUrl is placed in a
 * new transparent full-screen layer over the activity's decor view. Three AnimatorSets, chained
 * through their end listeners, move, scale and fade it. Stage one (300 ms) fades it in and grows
 * it from 0 to 1.31 while moving it from startLocation to centerLocation. Stage two (400 ms)
 * shrinks it back to 1. Stage three (400 ms) fades it to 0.1 and shrinks it to 0.1 while curving
 * to endLocation, after which the image is removed and the listener is called.
 */
package com.selvovel.commonmodules.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.view.OvalImageView;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

/**
 * 商城加入购物车抛入商家车库动画
 */

public class AddtoCartAnim {
    /**
     * @desc : 开始动画
     */
    public static void startToMarketAnim(Context context, String imgUrl, int[] startLocation, int[] centerLocation, int[] endLocation, AddToCartAnimEndListener addToCartAnimEndListener) {
        Context appContext = context.getApplicationContext();
        // size is the view's width and height (42dp). Subtracting
        // size/2 below shifts a point so the view's centre lands on it.
        final int size = ScreenUtils.dip2px(appContext, 42);
        final OvalImageView image = new OvalImageView(appContext);
        image.setBackgroundColor(Color.TRANSPARENT);
        image.setStrokeWidth(ScreenUtils.dip2px(appContext, 1));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        // The margins only give the first layout position; from the first frame on, setX/setY
        // place the view's top-left corner at the curve point within the layer.
        lp.leftMargin = startLocation[0];
        lp.topMargin = startLocation[1];
        // Casts context to Activity, so callers must pass an Activity; each call adds another
        // layer to the decor view.
        final ViewGroup animLayout = getAnimLayout(context);
        animLayout.addView(image, lp);
        //加载图片
        ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(appContext).load(imgUrl);
        imageOptions.placeholder(R.drawable.market_icon_car_home);
        imageOptions.into(image);
        //第一个动画（渐显+z轴）
        ObjectAnimator first_alpha = ObjectAnimator.ofFloat(image, "alpha", 0f, 1f);
        ObjectAnimator second_alpha = ObjectAnimator.ofFloat(image, "alpha", 1f, 0.1f);
        ObjectAnimator first_scalex = ObjectAnimator.ofFloat(image, "scaleX", 0f, 1.31f);
        ObjectAnimator first_scaley = ObjectAnimator.ofFloat(image, "scaleY", 0f, 1.31f);
        ObjectAnimator second_scalex = ObjectAnimator.ofFloat(image, "scaleX", 1.31f, 1f);
        ObjectAnimator second_scaley = ObjectAnimator.ofFloat(image, "scaleY", 1.31f, 1f);
        ObjectAnimator third_scalex = ObjectAnimator.ofFloat(image, "scaleX", 1f, 0.1f);
        ObjectAnimator third_scaley = ObjectAnimator.ofFloat(image, "scaleY", 1f, 0.1f);
        Point startP = new Point(startLocation[0] - size/2, startLocation[1] - size/2);//起点
        Point endP = new Point(centerLocation[0] - size/2, centerLocation[1] - size/2);//终点
        Point center = new Point(centerLocation[0] - size/2, centerLocation[1] - size/2);//控制点
        // The control point equals the end point, so this Bezier is a straight line from start to
        // centre, covered t(2 - t) of the way at time t: half the duration covers 75 percent, so
        // the image slows as it arrives.
        ValueAnimator bizierAnimator = ValueAnimator.ofObject(new BizierEvaluator2(center), startP, endP);
        bizierAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pp = (Point) animation.getAnimatedValue();
                image.setX(pp.x);
                image.setY(pp.y);
            }
        });
        //第二个动画（贝塞尔曲线）、
        Point end = new Point(endLocation[0] - size/2, centerLocation[1] - size/2);
        // When the end lies less than 100dp below the centre, the control point moves 30dp left
        // and 300dp up for a higher arc. At density 3, size is 126px (half 63): a centre y of 800
        // gives 737, and an end y of 820 gives 83 < 300, so the control point becomes (endX - 63 -
        // 90, 737 - 900 = -163).
        if ((endLocation[1] - (centerLocation[1] - size/2)) < ScreenUtils.dip2px(context, 100)){//距离太近
            end = new Point(endLocation[0] - size/2 - ScreenUtils.dip2px(context, 30), (centerLocation[1] - size/2) - ScreenUtils.dip2px(context, 300));
        }
        startP = new Point(centerLocation[0] - size/2, centerLocation[1] - size/2);//起点
        endP = new Point(endLocation[0] - size/2, endLocation[1] - size/2);//终点
        ValueAnimator bizierAnimator2 = ValueAnimator.ofObject(new BizierEvaluator2(end), startP, endP);
        bizierAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pp = (Point) animation.getAnimatedValue();
                image.setX(pp.x);
                image.setY(pp.y);
            }
        });
        // Only this set is started directly; the others start from the end listeners, so the
        // stages run back to back. The listeners are added after start() and still fire, because a
        // 300 ms set cannot end before this method returns.
        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.play(first_alpha).with(bizierAnimator).with(first_scalex).with(first_scaley);
        animatorSet1.setDuration(300);
        animatorSet1.start();
        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(second_scalex).with(second_scaley);
        animatorSet2.setDuration(400);
        final AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.play(second_alpha).with(bizierAnimator2).with(third_scalex).with(third_scaley);
        animatorSet3.setDuration(400);
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet3.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is called without a null check, so it must be non-null.
                animLayout.removeView(image);
                //动画结束回调
                addToCartAnimEndListener.AddToCartAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Quadratic Bezier with a control point fixed at construction, fed the fraction t by
     * ValueAnimator. For start x 0, control x 100, end x 200 and t 0.5: 0.25*0 + 0.5*100 +
     * 0.25*200 = 100. The int cast truncates toward zero.
     */
    public static class BizierEvaluator2 implements TypeEvaluator<Point> {
        public Point controllPoint;

        public BizierEvaluator2(Point controllPoint) {
            this.controllPoint = controllPoint;
        }

        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            int x = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controllPoint.x + t * t * endValue.x);
            int y = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controllPoint.y + t * t * endValue.y);
            return new Point(x, y);
        }
    }

    /**
     * Adds a full-screen transparent LinearLayout to the window's decor view, so the image can
     * move over all screen content. It throws ClassCastException if context is not an Activity.
     */
    public static ViewGroup getAnimLayout(Context context) {
        final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @desc :动画事件监听
     */
    public interface AddToCartAnimEndListener {
        void AddToCartAnimEnd();

    }

    /**
     * Mutable int pair for curve points; evaluate returns a new instance each frame rather than
     * changing its inputs.
     */
    public static class Point {
        public int x;
        public int y;

        public Point() {
        }

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}

/*
 * Reparents an activity's content into this FrameLayout and stacks a full-size shadow image above
 * it, which fades in and out on request. attachToActivity must run first, because it stores the
 * activity whose context both fade methods use to load their animations. While the shadow is
 * visible it consumes every touch, so the content beneath cannot be touched.
 */
package com.selvovel.modules.dependence.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrino.usedcar.R;

/**
 * 窗口阴影View  使用注意:设置窗口背景
 */

public class ShadowView extends FrameLayout {
    public ImageView shadowView;
    public Activity mActivity;

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowView = new ImageView(context);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        shadowView.setLayoutParams(p);
        shadowView.setImageResource(R.drawable.window_shadow);
        shadowView.setVisibility(GONE);
        // Returning true consumes each touch, so the visible shadow blocks input to the content;
        // when GONE it receives no touches.
        shadowView.setOnTouchListener(new OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                //拦截事件
                return true;
            }
        });
        init();
    }

    public final void init() {} /** 作为FrameLayout,两个子视图: 阴影视图和真正的Content */

    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme()
                .obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
        // Yields 0 when the theme defines no window background, and setBackgroundResource(0) then
        // clears the content's background.
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // Removal must come first because a view that still has a parent cannot be added to
        // another.
        decor.removeView(decorChild);
        addView(decorChild);
        // Added after the content so the FrameLayout draws the shadow on top.
        addView(shadowView);
        // This layout now fills the decor slot that held the content.
        decor.addView(this);
    }

    /**
     * 渐变出现ShadowView
     */
    public void showShadowView() {
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in_quick);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // A GONE view draws nothing, so it is made visible for the fade to show;
                // onAnimationEnd keeps it VISIBLE afterwards.
                if (shadowView.getVisibility() == GONE) {
                    shadowView.setVisibility(VISIBLE);
                }
            }

            @Override public void onAnimationEnd(Animation animation) {
                shadowView.setVisibility(VISIBLE);
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });
        // Cancels any running fade so this one starts from its first frame.
        shadowView.clearAnimation();
        shadowView.startAnimation(anim);
    }

    /**
     * 渐变消失ShadowView
     */
    public void dismissShadowView() {
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out_quick);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                if (shadowView.getVisibility() == GONE) {
                    shadowView.setVisibility(VISIBLE);
                }
            }

            @Override public void onAnimationEnd(Animation animation) {
                // Setting GONE at the end stops the shadow drawing and stops it intercepting
                // touches.
                shadowView.setVisibility(GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });
        shadowView.startAnimation(anim);
    }

}

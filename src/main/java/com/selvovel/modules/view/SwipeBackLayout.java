/*
 * Lets the user close an Activity by dragging its content rightward from the left screen edge.
 * attachToActivity must run first: it moves the window's content into this layout, stacks a
 * touch-swallowing overlay above it, and puts this layout into the decor view.
 * onInterceptTouchEvent claims a gesture only when it starts near the edge and moves mostly
 * sideways; onTouchEvent then scrolls the layout. On release a Scroller animates it back to 0 or
 * off to the right, and computeScroll finishes the Activity when a closing scroll ends.
 */
package com.selvovel.modules.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.solrino.usedcar.commonlibraries.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 右滑动返回 帧布局
 */
public class SwipeBackLayout extends FrameLayout {
    private static final String TAG = SwipeBackLayout.class.getSimpleName();
    private View contentParent;
    private Activity activity;
    private Scroller scroller;
    private final float touchSlop;
    private float downX, downY, lastX;
    /**
     * isClosing tells computeScroll whether the running animation should end by finishing the
     * Activity.
     */
    private boolean isDragging, isClosing;
    private int viewWidth;
    /**
     * Milliseconds of animation per pixel still to travel, so a 400 px scroll takes 300 ms.
     */
    private final double scrollRatio =0.75;
    private Drawable shadowDrawable;
    private ImageView shadowView;

    /**
     * Width in raw screen pixels, not dp, of the left-edge strip where a swipe may start, compared
     * with getRawX; 0 or less means no gesture is ever claimed.
     */
    private int backTriggerWidth = 48;

    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();

    //横向滚动的View
    private List<View> scrollableViews = new LinkedList<>();

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
        shadowView = new ImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shadowView.setLayoutParams(params);
        shadowView.setImageResource(R.drawable.bg_shadow);
        shadowView.setVisibility(View.GONE);
        // Swallows every touch that lands on the overlay, so while it is visible nothing reaches
        // the content beneath it.
        shadowView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        resetTouchState();
    }


    private void resetTouchState() {
        downX = 0;
        downY = 0;
        lastX = 0;
        isDragging = false;
        isClosing = false;
    }

    /**
     * 将Activity的内容视图移入本布局
     *
     * @param activity
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Copies the theme's windowBackground onto the content view so the background moves with
        // it when scrolled; a theme without one gives 0, which clears it.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.windowBackground
        });
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The content must leave the decor before addView, since a view that already has a parent
        // cannot be added elsewhere; the overlay goes in second so it draws above the content.
        decor.removeView(decorChild);
        addView(decorChild);
        addView(shadowView);
        // Runs after addView, so contentParent is this layout itself, and scrolling it moves the
        // content and the overlay together.
        setContentView(decorChild);
        decor.addView(this);
    }

    private void setContentView(View decorChild) {
        contentParent = (View) decorChild.getParent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point only for edge touches; other touches move the start
                // point out of reach, so the move checks never see a rightward drag.
                if (ev.getRawX() < backTriggerWidth) {
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    lastX = downX;
                } else {
                    downX = Float.MAX_VALUE;
                    return super.onInterceptTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) ev.getRawX();
                // Example with touchSlop 8: down at (20, 300), then a move to (30, 304) gives 10 >
                // 8 and 4 < 8, so the gesture is taken from the children and later events go to
                // onTouchEvent.
                if (rawX - downX > touchSlop) {
                    if (Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }

    public SwipeListener swipeListener;
    public SwipeFinishListener swipeFinishListener;

    public void setOnSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setOnSwipeFinishListener(SwipeFinishListener listener) {
        this.swipeFinishListener = listener;
    }

    public interface SwipeListener {
        //滑动时回调
        void onSwipe();
    }

    public interface SwipeFinishListener {
        //滑动结束，走销毁流程
        void onSwipeFinish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (backTriggerWidth <= 0)
            return true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getRawX();
                // Dragging right gives a negative delta: lastX 100 and curX 130 yield -30, and
                // scrollBy(-30) shifts the content 30 px right. Intercept leaves lastX at the down
                // point, so the first step here covers all movement since down.
                float deltaX = lastX - curX;
                lastX = curX;
                // Once set, isDragging stays true until release or cancel, even if the finger
                // later drifts vertically.
                if (curX - downX > touchSlop) {
                    if (Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                        isDragging = true;
                    }
                }
                if (isDragging) {
                    if (null != swipeListener) {
                        swipeListener.onSwipe();
                    }
                    contentParent.scrollBy((int) deltaX, 0);
                    // Keeps scrollX at 0 or below, so the content can move right of its start but
                    // never left of it.
                    if (contentParent.getScrollX() > 0)
                        contentParent.scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollBackToOrigin();
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // A release at a quarter of the width or more closes: with viewWidth 1080, scrollX
                // must be -270 or lower. The finish listener runs as the closing animation starts,
                // not when it ends.
                if (contentParent.getScrollX() <= -viewWidth / 4) {
                    scrollToFinish();
                    if (null != swipeFinishListener) {
                        swipeFinishListener.onSwipeFinish();
                    }
                } else {
                    scrollBackToOrigin();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            if (changed) {
                viewWidth = getWidth();
                Log.i(TAG, "ViewPager size = " + viewPagers.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the shadow lies on top of them; because the canvas carries
        // the scroll offset, the strip trails the content's left edge.
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && contentParent != null) {
            int left = contentParent.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = contentParent.getLeft();
            int top = contentParent.getTop();
            int bottom = contentParent.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    private void scrollToFinish() {
        isClosing = true;
        // dx is the distance left to the right edge: viewWidth 1080 and scrollX -300 give 780, so
        // the scroll runs to -1080 minus the shadow width over 585 ms, pushing the shadow off
        // screen too.
        int dx = viewWidth + contentParent.getScrollX();
        scroller.startScroll(contentParent.getScrollX(), 0, -dx - shadowDrawable.getIntrinsicWidth(), 0, (int) (Math.abs(dx) * scrollRatio));
        postInvalidate();
    }

    private void scrollBackToOrigin() {
        resetTouchState();
        isClosing = false;
        // Scrolls from the current offset back to 0: a scrollX of -200 returns over 150 ms, and at
        // 0 the duration is 0.
        int dx = contentParent.getScrollX();
        scroller.startScroll(contentParent.getScrollX(), 0, -dx, 0, (int) (Math.abs(dx) * scrollRatio));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw, and postInvalidate requests the next frame. computeScrollOffset
        // still returns true on the step that reaches the end, which is when isFinished turns true
        // and a closing scroll finishes the Activity.
        if (scroller.computeScrollOffset()) {
            contentParent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (isClosing) {
                    System.out.println("finish");
                    activity.finish();
                }
            }
        }
    }

    public void setBackTriggerWidth(int backTriggerWidth) {
        this.backTriggerWidth = backTriggerWidth;
    }

    /**
     * 遮罩层渐隐动画
     */
    public void hideShadow() {
        // Uses the Activity stored by attachToActivity as context, so it must be called after
        // that; the overlay is shown for the fade and set GONE when the fade ends.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (shadowView.getVisibility() == View.GONE) {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shadowView.setVisibility(View.GONE);
            }
        });
        shadowView.startAnimation(anim);
    }

    /**
     * 遮罩层显示动画
     */
    public void showShadow() {
        // Also needs attachToActivity first; the overlay stays VISIBLE afterwards and keeps
        // swallowing touches until hideShadow runs.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (shadowView.getVisibility() == View.GONE) {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shadowView.setVisibility(View.VISIBLE);
            }
        });
        shadowView.startAnimation(anim);
    }
}

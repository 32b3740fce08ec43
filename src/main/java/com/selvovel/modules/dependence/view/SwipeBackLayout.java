/*
 * Wraps an activity's window content so that a rightward swipe starting near the left screen edge
 * drags the content aside, and a release past a quarter of the width finishes the activity.
 * attachToActivity moves the decor view's first child into this layout and puts this layout into
 * the decor view in its place. onInterceptTouchEvent decides when to take a gesture, onTouchEvent
 * scrolls contentParent and picks finish or spring-back, and computeScroll applies the Scroller's
 * animation, calling finish when a finishing scroll ends. Touch handling and the shadow animations
 * rely on contentParent and hostActivity, which only attachToActivity sets.
 */
package com.selvovel.modules.dependence.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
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

import androidx.viewpager.widget.ViewPager;

import com.solrino.usedcar.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    /**
     * Set only by attachToActivity; contentParent turns out to be this layout itself, because it
     * is read as decorChild's parent right after decorChild is added here.
     */
    private Activity hostActivity;
    private View contentParent;
    /**
     * Full-size overlay added above the content; its touch listener returns true, so while visible
     * it swallows every touch meant for the views beneath.
     */
    private ImageView shadowView;

    public interface OnSwipeDragListener {
        public void onDrag();
    }

    public interface OnSwipeCancelListener {
        public void onCancel();
    }

    private static final String logTag = SwipeBackLayout.class.getSimpleName();
    private List<OnSwipeDragListener> dragListeners;
    private List<OnSwipeCancelListener> cancelListeners;
    private Scroller scroller;
    /**
     * Raw screen coordinates; a press outside the edge zone sets downX to 0, and the intercept
     * check treats 0 as no swipe armed.
     */
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean finishing;
    /**
     * Animation milliseconds per pixel still to travel, so 400 px takes 300 ms.
     */
    private final double scrollFactor = 0.75;
    private int layoutWidth;
    /**
     * Edge zone width in pixels, 48 dp by default; 0 or less turns swiping off.
     */
    private int backTriggerWidth;
    private final float touchSlop;

    private List<ViewPager> viewPagers = new LinkedList<>();
    private List<View> childViews = new LinkedList<View>();

    private Drawable shadowDrawable;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backTriggerWidth = dpToPx(context, 48);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(2131232273);

        shadowView = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        shadowView.setLayoutParams(lp);
        shadowView.setImageResource(2131230980);
        shadowView.setVisibility(View.GONE);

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
        dragging = false;
        finishing = false;
    }

    /**
     * The decor view must already have a child. That child gets the theme's windowBackground so it
     * paints its own background once moved, goes under this layout with the shadow overlay stacked
     * above it, and this layout takes its place in the decor view.
     */
    public void attachToActivity(Activity activity) {
        this.hostActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.windowBackground });
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decorView.removeView(decorChild);
        addView(decorChild);
        addView(shadowView);
        setContentView(decorChild);
        decorView.addView(this);
    }

    private void setContentView(View view) {
        contentParent = (View) view.getParent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // Only a press within backTriggerWidth of the screen's left edge arms a swipe; at
            // density 3 that means raw x below 144.
            if (ev.getRawX() < backTriggerWidth) {
                downX = lastX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
            } else {
                downX = lastX = 0;
                downY = 0;
                return super.onInterceptTouchEvent(ev);
            }

        }
            break;
        case MotionEvent.ACTION_MOVE: {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            // Takes the gesture from the children once the finger has moved right by more than
            // touchSlop while drifting vertically by less than touchSlop; returning true sends the
            // rest of the gesture to onTouchEvent.
            if (downX > 0 && x - downX > touchSlop
                    && Math.abs(y - downY) < touchSlop) {
                return true;
            }
        }
            break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    public void addOnSwipeDragListener(OnSwipeDragListener listener) {
        if (dragListeners == null) {
            dragListeners = new ArrayList<OnSwipeDragListener>();
        }
        dragListeners.add(listener);
    }

    public void addOnSwipeCancelListener(OnSwipeCancelListener listener) {
        if (cancelListeners == null) {
            cancelListeners = new ArrayList<OnSwipeCancelListener>();
        }
        cancelListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the edge zone disabled, touches that reach this layout are consumed without moving
        // anything.
        if (backTriggerWidth <= 0) {
            return true;
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE: {
            float x = ev.getRawX();
            // A finger moving right gives a negative delta: lastX 100 and x 130 scroll by -30,
            // shifting the content 30 px right.
            float deltaX = lastX - x;
            lastX = x;
            if (x - downX > touchSlop
                    && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                dragging = true;
            }
            if (dragging) {
                // Drag listeners fire on every move event while dragging, not once per gesture.
                if (dragListeners != null) {
                    for (OnSwipeDragListener listener : dragListeners) {
                        listener.onDrag();
                    }
                }
                contentParent.scrollBy((int) deltaX, 0);
                // Clamps the scroll so the content never slides left of its resting place.
                if (contentParent.getScrollX() > 0) {
                    contentParent.scrollTo(0, 0);
                }
            }
        }
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture springs back without notifying the cancel listeners.
            scrollBack();
            break;
        case MotionEvent.ACTION_UP: {
            dragging = false;
            // With width 1080 the threshold is -270, so a release at scrollX -300 finishes and one
            // at -200 springs back.
            if (contentParent.getScrollX() <= -layoutWidth / 4) {
                scrollToFinish();
            } else {
                scrollBack();
                if (cancelListeners != null) {
                    for (OnSwipeCancelListener listener : cancelListeners) {
                        listener.onCancel();
                    }
                }
            }
        }
            break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        try {
            super.onLayout(changed, left, top, right, bottom);

            // layoutWidth stays 0 until the first layout, and with 0 any release counts as past
            // the threshold.
            if (changed) {
                layoutWidth = getWidth();
                Log.i(logTag, "ViewPager size = " + viewPagers.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The canvas is already offset by the scroll, so the shadow drawn just left of the content
        // edge moves with the content as it slides right.
        if (shadowDrawable != null && contentParent != null) {
            int left = contentParent.getLeft()
                    - shadowDrawable.getIntrinsicWidth();
            int right = contentParent.getLeft();
            int top = contentParent.getTop();
            int bottom = contentParent.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    private void scrollToFinish() {
        finishing = true;
        // Travels the remaining width plus the shadow's width: from scrollX -300 with width 1080,
        // dx is 780, so the scroll ends at -1080 minus the shadow width after 585 ms.
        int dx = layoutWidth + contentParent.getScrollX();
        scroller.startScroll(contentParent.getScrollX(), 0, -dx
                - shadowDrawable.getIntrinsicWidth(), 0, (int) (Math.abs(dx)
                * scrollFactor)); // 卷动过去
        postInvalidate();
    }

    private void scrollBack() {
        resetTouchState();
        finishing = false;
        // Scrolls back to 0 over |scrollX| × 0.75 ms, so from -200 that takes 150 ms.
        int dx = contentParent.getScrollX();
        scroller.startScroll(contentParent.getScrollX(), 0, -dx, 0,
                (int) (Math.abs(dx) * scrollFactor)); // 卷动回去
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs and on the step where it ends; on
        // that last step, if finishing is set, the activity is finished once.
        if (scroller.computeScrollOffset()) {
            contentParent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && finishing) {
                System.out.println("finish");
                hostActivity.finish();
            }
        }
    }

    public void setBackTriggerWidth(int width) {
        backTriggerWidth = width;
    }

    /**
     * Shows the overlay for the length of the fade-out animation and hides it again when the
     * animation ends.
     */
    public void playShadowFadeOut() {
        Animation anim = AnimationUtils.loadAnimation(hostActivity,
                R.anim.af);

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
     * Unlike the fade-out, this leaves the overlay visible afterwards, so it keeps swallowing
     * touches until playShadowFadeOut hides it.
     */
    public void playShadowFadeIn() {
        Animation anim = AnimationUtils.loadAnimation(hostActivity,
                R.anim.ac);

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
        shadowView.clearAnimation();
        shadowView.startAnimation(anim);



    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating in order to round: 7 dp at density 1.5 is 10.5, which becomes
        // 11.
        return (int) (dpValue * scale + 0.5f);
    }
}

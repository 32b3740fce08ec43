/*
 * Two-pane horizontal scroller: its LinearLayout child holds a left pane one screen wide and a
 * right pane the screen width minus a margin, and scrolling from 0 to scrollRange slides the right
 * pane in as a menu. onScrollChanged shifts the left pane by the scroll amount so it stays fixed
 * on screen under the sliding menu. Touches are intercepted only while the menu is open and the
 * move is clearly horizontal; onTouchEvent feeds a GestureDetector whose drags only move toward
 * closed and whose flings open or close, and a lift that was not such a fling closes the menu.
 * openMenu and closeMenu keep menuOpen in step and notify the listener.
 */
package com.selvovel.dbm.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selvovel.AppConstants;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbmbase.R;

@SuppressLint("ClickableViewAccessibility")
public class ClickRightMenu extends HorizontalScrollView {

    /**
     * Field initializers run after the super constructor, so getContext() is already set when
     * margin is read.
     */
    private final int paneWidth = AppConstants.screenWidth;
    private final int margin = getContext().getResources().getDimensionPixelSize(R.dimen.activity_rightMenu_margin);

    private ViewGroup contentPane;
    private ViewGroup leftPane;
    private ViewGroup rightPane;
    private boolean laidOut;
    private int scrollRange;
    private int downX;
    private int downY;
    private GestureDetector gestureDetector;
    /**
     * Set only after the smooth scroll starts; it gates interception and decides which end
     * onVisibilityChanged jumps to.
     */
    public boolean menuOpen = false;
    public OnMenuOpenListener menuListener;
    private boolean flinged;
    /**
     * Both start false, so flings neither open nor close until setEnabledDirections is called.
     */
    private boolean closeEnabled, openEnabled;

    public ClickRightMenu(Context context) {
        this(context, null);
    }

    public ClickRightMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public void setOnMenuOpenListener(OnMenuOpenListener listener) {
        menuListener = listener;
    }

    private void initGesture() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, negative when the finger
                // moves right; only those moves scroll, toward 0, e.g. a 12 px rightward move
                // calls scrollBy(-12), so dragging can close the menu but never open it.
                if (distanceX < 0)
                    scrollBy((int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a fling that opens or closes the menu keeps the lift from closing it.
                flinged = velocityX > 0 ? closeEnabled : velocityX < 0 && openEnabled;
                LogUtil.log("zx", "--velocityx:" + velocityX);
                // Velocity is positive for a rightward fling, which closes, and negative for a
                // leftward one, which opens; a fling in a disabled direction leaves flinged false,
                // so the lift closes the menu anyway.
                if (velocityX > 0 && closeEnabled) {
                    closeMenu();
                } else if (velocityX < 0 && openEnabled)
                    openMenu();
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    public void setEnabledDirections(boolean openEnabled, boolean closeEnabled) {
        this.openEnabled = openEnabled;
        this.closeEnabled = closeEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pane widths are set only until the first size-changing layout; the child must be a
        // LinearLayout whose first two children are ViewGroups, or the casts throw.
        if (!laidOut) {
            contentPane = (LinearLayout) getChildAt(0);
            leftPane = (ViewGroup) contentPane.getChildAt(0);
            rightPane = (ViewGroup) contentPane.getChildAt(1);
            scrollRange = paneWidth - margin;
            leftPane.getLayoutParams().width = paneWidth;
            rightPane.getLayoutParams().width = scrollRange;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Any size change snaps back to the closed position and laidOut stops further width
            // setup; menuOpen is not reset here.
            scrollTo(0, 0);
            laidOut = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // All touches are consumed, and lifting or cancelling closes an open menu unless the
        // gesture was a fling that opened or closed it.
        gestureDetector.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                flinged = false;
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                LogUtil.log("zx--", " isFling:--" + flinged);
                LogUtil.log("zx--", " 关闭");
                if (!flinged)
                    closeMenu();
            }
            break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scale × scrollRange equals l, so the left pane is translated by exactly the scroll
        // amount, e.g. l = 150 gives translationX 150.
        float scale = l * 1.f / scrollRange;
        leftPane.setTranslationX(scrollRange * scale);
        LogUtil.log("zx", "l-- " + l + " oldl " + oldl + " scale " + scale + " getScrollX " + getScrollX());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean shouldIntercept = false;
        // While closed nothing is intercepted, so children receive touches first.
        if (menuOpen) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    flinged = false;
                    // The detector needs the DOWN; once interception starts, later events go to
                    // onTouchEvent, which feeds it the rest of the gesture.
                    gestureDetector.onTouchEvent(ev);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    int xDiff = (int) Math.abs(downX - ev.getX());
                    int yDiff = (int) Math.abs(downY - ev.getY());
                    // Intercepts a move that is mostly horizontal and over 10 px, e.g. dx 15 and
                    // dy 5, leaving vertical moves to children.
                    if (xDiff > yDiff && xDiff > 10) {
                        shouldIntercept = true;
                    }
                }
                break;
                default:
                    break;
            }
        }
        return shouldIntercept;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible jumps straight to the end matching menuOpen, without animation, and
        // reports that state to the listener if one is set.
        if (visibility == View.VISIBLE) {
            if (menuOpen) {
                scrollTo(scrollRange, 0);
                if (menuListener != null) menuListener.onMenuOpened();
            } else {
                scrollTo(0, 0);
                if (menuListener != null) menuListener.onMenuClosed();
            }
        }
    }

    public void openMenu() {
        this.smoothScrollTo(scrollRange, 0);
        // The listener is called without a null check, so setOnMenuOpenListener must come first.
        menuListener.onMenuOpened();
        menuOpen = true;
    }

    public void closeMenu() {
        // Does nothing when already closed, so the lift after a gesture on a closed menu changes
        // nothing.
        if (menuOpen) {
            this.smoothScrollTo(0, 0);
            menuListener.onMenuClosed();
            menuOpen = false;
            LogUtil.log("zx--", " closeMenu");
        }
    }

    public interface OnMenuOpenListener {
        public void onMenuOpened();

        public void onMenuClosed();
    }

}

/*
 * Horizontal scroll view holding a content pane and a right-hand menu, where the menu slides in
 * over content that stays in place. onMeasure sets the content to screen width and the menu to
 * screen width minus a margin; onScrollChanged translates the content by the scroll offset so it
 * stays fixed on screen. Horizontal drags are intercepted, fed to a GestureDetector, and any
 * release closes the menu; openMenu and closeMenu animate the scroll and notify the listener.
 */
package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.ScreenUtils;

/**
 * 右侧菜单的滚动布局
 * <p/>
 */
public class ClickRightMenu extends HorizontalScrollView {
    /**
     * The first child must be a LinearLayout whose children 0 and 1 are the content and the menu,
     * both ViewGroups, or the casts in onMeasure fail.
     */
    private ViewGroup containerLayout;
    private ViewGroup contentView;
    private ViewGroup menuView;
    private int downX;
    private int downY;
    /**
     * Scroll offset at which the menu is fully shown; it equals the menu width.
     */
    private int scrollDistance;
    private final int screenWidth;
    private Scroller scroller;
    private boolean flinged;
    private GestureDetector gestureDetector;
    private boolean layoutDone;
    public boolean menuOpen;
    private int menuMargin;
    public OnMenuOpenListener menuListener;

    public void setOnMenuOpenListener(OnMenuOpenListener listener) {
        this.menuListener = listener;
    }

    public ClickRightMenu(Context context) {
        this(context, null);
    }

    public ClickRightMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(context);
        int defaultMargin = getContext()
                .getResources().getDimensionPixelSize(R.dimen.activity_rightMenu_margin);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickRightMenuMargin);
        // Reads the single margin attribute of the styleable, falling back to the dimension
        // resource.
        menuMargin = a.getLayoutDimension(0, defaultMargin);
        a.recycle();
        initViews();
    }

    private void initViews() {
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                System.out.println("distanceX:" + distanceX);
                // distanceX is the previous x minus the current x, so it is negative when the
                // finger moves right; only those drags are followed, which scroll back toward the
                // content.
                if (distanceX < 0) {
                    scrollBy((int) distanceX, 0);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinged = true;
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are forced only until the first layout that reports a change.
        if (!layoutDone) {
            containerLayout = (LinearLayout) getChildAt(0);
            contentView = (ViewGroup) containerLayout.getChildAt(0);
            menuView = (ViewGroup) containerLayout.getChildAt(1);
            scrollDistance = screenWidth - menuMargin;
            contentView.getLayoutParams().width = screenWidth;
            menuView.getLayoutParams().width = scrollDistance;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //布局变化时滚回起点，只显示内容区
        if (changed) {
            // A changed layout returns to offset 0, showing only the content.
            scrollTo(0, 0);
            layoutDone = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector first so onScroll can follow the drag.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                flinged = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int upX = (int) ev.getX();
                int deltaX = downX - upX;

                closeMenu();
                break;
        }
        // Consumes every event so the superclass never scrolls by itself.
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scale * scrollDistance equals l, so the content moves right as far as the view scrolls
        // left; e.g. l = 300 with scrollDistance 600 gives scale 0.5 and translation 300.
        float scale = l * 1.0f / scrollDistance;
        com.nineoldandroids.view.ViewHelper.setTranslationX(contentView, scale * scrollDistance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                flinged = false;
                // The down is also fed to the detector here, since onTouchEvent may not see it if
                // a child takes it.
                gestureDetector.onTouchEvent(ev);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float moveX = ev.getX();
                float moveY = ev.getY();
                int deltaX = (int) Math.abs(downX - moveX);
                int deltaY = (int) Math.abs(downY - moveY);
                // Taking over only once the horizontal move is past the touch slop and larger than
                // the vertical move leaves taps and vertical scrolls to the children.
                if (deltaX > deltaY && deltaX > ViewConfiguration.getTouchSlop()) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public void openMenu() {
        // The scroll is posted so it runs after pending layout, while the flag and the listener
        // are updated at once, before the menu has moved.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(scrollDistance, 0);
            }
        });
        menuOpen = true;
        if (menuListener != null) {
            menuListener.onMenuOpened();
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        menuOpen = false;
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
    }

    public interface OnMenuOpenListener {
        void onMenuOpened();

        void onMenuClosed();
    }

}

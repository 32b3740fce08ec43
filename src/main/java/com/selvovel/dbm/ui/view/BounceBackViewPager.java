/*
 * Turns a ViewPager into either an auto-advancing carousel or, when looping is off, a pager that
 * can be dragged past its edge page and then springs back. Auto-advance runs on message 1 of
 * loopHandler: the constructors queue it, attaching queues it if none is pending, detaching and
 * each touch-down remove it, and each touch-up queues it again. The drag path starts in
 * onInterceptTouchEvent, which records the down x and the current page. On MOVE, onTouchEvent
 * calls stretch, which saves the untouched bounds once and shifts the layout; on UP, onRelease
 * restores those bounds and empties them, so empty bounds mean the pager is not displaced.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

/**
 * 支持 viewpager 循环滚动切换和 图片回弹的viewpager.
 *
 */
public class BounceBackViewPager extends ViewPager {
    // 当前所在的页
    private int currentPage = 0;
    // 最初默认的位置
    private Rect originalBounds = new Rect();
    // 判断动画是否结束或开始
    private boolean atRest = true;
    // 触碰点的x坐标
    private float lastX = 0;

    /**
     * When true, onTouchEvent skips all bounce handling and handler ticks advance pages; when
     * false, ticks do nothing and are not re-queued.
     */
    private boolean loopEnabled = false;
    /**
     * Milliseconds between auto-advances; a new value applies only to messages sent after the
     * change, not to one already queued.
     */
    private int loopInterval = 3000;


    /**
     * Field initializers run before this body, so the first tick is queued 2 × 3000 = 6000 ms out,
     * whatever setLooptime later sets.
     */
    public BounceBackViewPager(Context context) {
        super(context);
        // 触发定时器
        loopHandler.sendEmptyMessageDelayed(1, 2 * loopInterval);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 触发定时器
        loopHandler.sendEmptyMessageDelayed(1, 2 * loopInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second pending tick while the constructor's message is still queued;
        // after a detach removed it, this re-arms the timer.
        if (!loopHandler.hasMessages(1)) {
            loopHandler.sendEmptyMessageDelayed(1, loopInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are removed before detaching so the handler does not page a view that has
        // left its window.
        loopHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down x and page are recorded only in non-loop mode because only the bounce logic
        // reads them; currentPage decides whether page 0, the last page or neither may stretch.
        if (!loopEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = ev.getX();
                currentPage = this.getCurrentItem();
            }
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // ViewPager 抛出 IllegalArgumentException 时不拦截事件
            ex.printStackTrace();
        }
        return false;
    }

    public void setLoop(boolean enable) {
        loopEnabled = enable;
    }

    public void setLooptime(int looptime) {
        loopInterval = looptime;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child sees the event, so a finger held anywhere on the pager pauses
        // auto-advance and lifting restarts it with a full interval.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                //开始定时器
                loopHandler.sendEmptyMessageDelayed(1, loopInterval);
                break;
            case MotionEvent.ACTION_DOWN:
                //清除所有消息
                loopHandler.removeMessages(1);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an adapter the event is reported unhandled and neither bouncing nor paging
        // happens.
        if (getAdapter() == null) {
            return false;
        }
        if (loopEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // With a single page both directions stretch; a displaced pager then follows small
                // moves at one fifth of their size, e.g. a 7 px move shifts it (int) 1.4 = 1 px,
                // unless that lands exactly on the saved left edge.
                if (getAdapter().getCount() == 1) {
                    float curX = ev.getX();
                    // lastX is overwritten on every handled MOVE, so each offset is the delta
                    // since the previous event, not since the touch began.
                    float offsetX = curX - lastX;
                    lastX = curX;

                    if (offsetX > 10) {
                        stretch(offsetX);
                    } else if (offsetX < -10) {
                        stretch(offsetX);
                    } else if (!atRest
                            && this.getLeft() + (int) (offsetX * 0.2f) != originalBounds.left) {
                        layout(this.getLeft() + (int) (offsetX * 0.2f),
                                this.getTop(),
                                this.getRight() + (int) (offsetX * 0.2f),
                                this.getBottom());
                    }
                } else {
                    // Only edge pages bounce; on a middle page atRest is forced true so the MOVE
                    // falls through to normal paging.
                    if (currentPage == 0 || currentPage == getAdapter().getCount() - 1) {
                        float curX = ev.getX();
                        float offsetX = curX - lastX;
                        lastX = curX;
                        if (currentPage == 0) {
                            // Page 0 stretches only on rightward moves over 10 px; smaller moves
                            // keep shifting it but never left of the saved edge, e.g. left 30,
                            // saved left 0, offset -8 gives 30 + (int) -1.6 = 29, still allowed.
                            if (offsetX > 10) {
                                stretch(offsetX);
                            } else if (!atRest
                                    && this.getLeft() + (int) (offsetX * 0.2f) >= originalBounds.left) {
                                layout(this.getLeft() + (int) (offsetX * 0.2f),
                                        this.getTop(),
                                        this.getRight() + (int) (offsetX * 0.2f),
                                        this.getBottom());
                            }
                        } else {
                            // Mirror of the page-0 case: the last page stretches only on leftward
                            // moves over 10 px, and small moves may not push its right edge past
                            // the saved right edge.
                            if (offsetX < -10) {
                                stretch(offsetX);
                            } else if (!atRest
                                    && this.getRight() + (int) (offsetX * 0.2f) <= originalBounds.right) {
                                layout(this.getLeft() + (int) (offsetX * 0.2f),
                                        this.getTop(),
                                        this.getRight() + (int) (offsetX * 0.2f),
                                        this.getBottom());
                            }
                        }
                    } else {
                        atRest = true;
                    }
                }
                if (!atRest) {
                    //防止滑动时，其子视图可以响应事件
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting hands off to onRelease, which does nothing unless a stretch saved
                // bounds.
                onRelease();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 动画拉伸
     *
     * @param offsetX
     */
    private void stretch(float offsetX) {
        // Bounds are saved only on the first stretch of a drag, so later stretches still spring
        // back to the untouched position.
        if (originalBounds.isEmpty()) {
            originalBounds.set(this.getLeft(), this.getTop(), this.getRight(),
                    this.getBottom());
        }

        // atRest stays false until springBack, and while false MOVE events are consumed here; each
        // call shifts by one fifth of the offset, e.g. a 50 px move moves the pager 10 px.
        atRest = false;
        this.layout(this.getLeft() + (int) (offsetX * 0.2f), this.getTop(),
                this.getRight()
                        + (int) (offsetX * 0.2f), this.getBottom());
    }

    /**
     * 重置位置
     */
    private void onRelease() {
        // Empty bounds mean no stretch happened, so there is nothing to restore.
        if (!originalBounds.isEmpty()) {
            springBack();
        }
    }

    /**
     * 重置位置和动画
     */
    private void springBack() {
        // Starts a 300 ms translate animation, then lays the view out at the saved bounds at once
        // and empties them so the next drag captures fresh bounds.
        TranslateAnimation ani = new TranslateAnimation(this.getLeft(),
                originalBounds.left, 0, 0);
        ani.setDuration(300);
        this.startAnimation(ani);
        this.layout(originalBounds.left, originalBounds.top,
                originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
        atRest = true;
    }

    //处理轮播
    Handler loopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Ticks with looping off, no adapter or a single page are dropped without
                // re-queuing, so the timer stays idle until a touch-up or an attach queues it
                // again.
                if (loopEnabled && getAdapter() != null && getAdapter().getCount() > 1) {
                    int nextVal = getCurrentItem();
                    // The last item index restarts from the middle, e.g. count 10
                    // gives index 4 and the call below moves to 5.
                    if (getCurrentItem() >= getAdapter().getCount() - 1) {
                        nextVal = getAdapter().getCount() / 2 - 1;
                    }
                    setCurrentItem(nextVal + 1);
                    // Clearing pending ticks first leaves a single queued tick even if a touch-up
                    // also sent one.
                    removeMessages(1);
                    loopHandler.sendEmptyMessageDelayed(1, loopInterval);
                }
            }
        }
    };
}

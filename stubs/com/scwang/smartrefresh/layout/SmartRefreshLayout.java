// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a layout
// around one content view with a refresh header above it and a load-more footer below it. Pulling the
// content down past the header's trigger point refreshes, pulling it up past the footer's (or, with
// auto load-more, scrolling to the end) loads more; finishRefresh()/finishLoadMore() spring back.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int mTouchSlop;
    private int mHeaderHeight;
    private int mFooterHeight;
    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private float mHeaderTriggerRate = 1f;
    private float mFooterMaxDragRate = 2f;
    private float mFooterTriggerRate = 1f;
    private int mReboundDuration = 300;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: down (> 0) for the header, up (< 0) for the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private boolean mDragging;
    private boolean mDraggingHeader;
    private float mDownX, mDownY, mInitialY;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    autoLoadMoreIfAtEnd();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
        setClipChildren(false);
    }

    // ---- settings ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            addView(header.getView(), header.getSpinnerStyle() == SpinnerStyle.FixedFront ? -1 : 0,
                    new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        if (footer != null) {
            footer.setNoMoreData(mNoMoreData);
            addView(footer.getView(), footer.getSpinnerStyle() == SpinnerStyle.FixedFront ? -1 : 0,
                    new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    /** The share of the finger's way that the content follows. */
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** The farthest pull, in header heights. */
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    /** The pull that starts a refresh on release, in header heights. */
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    public RefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Any listener turns load-more on in this stub, even after setEnableLoadMore(false);
        // SmartRefreshLayout keeps an explicit setEnableLoadMore choice and lets the listener
        // switch it on only when none was made.
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- refresh and load-more ----

    @Override
    public boolean autoRefresh() {
        return startRefresh(true);
    }

    /** Shows the refreshing header without calling the listener. */
    @Override
    public boolean autoRefreshAnimationOnly() {
        return startRefresh(false);
    }

    private boolean startRefresh(boolean notify) {
        if ((mState != RefreshState.None && mState != RefreshState.ReleaseToRefresh) || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        // Only the refresh listener is told here; SmartRefreshLayout also calls onRefresh on the
        // multi-purpose listener, and onLoadMore likewise when loading starts.
        if (notify && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    finish(RefreshState.RefreshFinish);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    finish(RefreshState.LoadFinish);
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setNoMoreData(true);
        }
        return finishLoadMore();
    }

    /**
     * Header and footer hear only onStateChanged and onMoving in this stub; SmartRefreshLayout
     * also calls their onFinish and waits the delay it returns before springing back.
     */
    private void finish(RefreshState finishState) {
        setState(finishState);
        animateSpinner(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setState(RefreshState.None);
            }
        });
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (state == RefreshState.Refreshing && mNoMoreData) {
            // A refresh starts the list over, so there may be more to load again.
            mNoMoreData = false;
            if (mFooter != null) {
                mFooter.setNoMoreData(false);
            }
        }
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private void autoLoadMoreIfAtEnd() {
        if (mEnableAutoLoadMore && mEnableLoadMore && !mNoMoreData && mState == RefreshState.None
                && mContent != null && !mContent.canScrollVertically(1) && mContent.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    // ---- moving the content, header and footer ----

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        boolean contentMoves = true;
        if (mHeader != null) {
            View header = mHeader.getView();
            SpinnerStyle style = mHeader.getSpinnerStyle();
            int shown = Math.max(spinner, 0);
            header.setTranslationY(style == SpinnerStyle.Translate || style == SpinnerStyle.Scale
                    ? shown - header.getHeight() : 0);
            header.setVisibility(shown > 0 ? VISIBLE : INVISIBLE);
            contentMoves = spinner <= 0 || (style != SpinnerStyle.FixedFront && style != SpinnerStyle.MatchLayout);
            int max = Math.round(mHeaderHeight * mHeaderMaxDragRate);
            mHeader.onMoving(dragging, (float) shown / mHeaderHeight, shown, mHeaderHeight, max);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderMoving(mHeader, dragging, (float) shown / mHeaderHeight, shown,
                        mHeaderHeight, max);
            }
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            SpinnerStyle style = mFooter.getSpinnerStyle();
            int shown = Math.max(-spinner, 0);
            footer.setTranslationY(style == SpinnerStyle.Translate || style == SpinnerStyle.Scale
                    ? footer.getHeight() - shown : 0);
            footer.setVisibility(shown > 0 ? VISIBLE : INVISIBLE);
            if (spinner < 0 && (style == SpinnerStyle.FixedFront || style == SpinnerStyle.MatchLayout)) {
                contentMoves = false;
            }
            // The multi-purpose listener gets no onFooterMoving call in this stub, unlike
            // SmartRefreshLayout.
            mFooter.onMoving(dragging, (float) shown / mFooterHeight, shown, mFooterHeight,
                    Math.round(mFooterHeight * mFooterMaxDragRate));
        }
        if (mContent != null) {
            mContent.setTranslationY(contentMoves ? spinner : 0);
        }
    }

    private void animateSpinner(int target, Animator.AnimatorListener endListener) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        if (endListener != null) {
            mAnimator.addListener(endListener);
        }
        mAnimator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkForDragStart(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        autoLoadMoreIfAtEnd();
                    }
                });
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void checkForDragStart(MotionEvent event) {
        float dy = event.getY() - mDownY;
        if (mState != RefreshState.None || mContent == null || Math.abs(dy) <= mTouchSlop
                || Math.abs(dy) <= Math.abs(event.getX() - mDownX)) {
            return;
        }
        if (dy > 0 && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDraggingHeader = true;
        } else if (dy < 0 && mEnableLoadMore && !mNoMoreData && !mContent.canScrollVertically(1)) {
            mDraggingHeader = false;
        } else {
            return;
        }
        mDragging = true;
        mInitialY = event.getY();
        setState(mDraggingHeader ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return mContent != null && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkForDragStart(event);
                    return mDragging;
                }
                int pull = Math.round((event.getY() - mInitialY) * mDragRate);
                if (mDraggingHeader) {
                    int spinner = Math.max(0, Math.min(pull, Math.round(mHeaderHeight * mHeaderMaxDragRate)));
                    moveSpinner(spinner, true);
                    setState(spinner >= mHeaderHeight * mHeaderTriggerRate
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    int spinner = Math.min(0, Math.max(pull, -Math.round(mFooterHeight * mFooterMaxDragRate)));
                    moveSpinner(spinner, true);
                    setState(-spinner >= mFooterHeight * mFooterTriggerRate
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh(true);
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    animateSpinner(0, null);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return mDragging;
        }
    }

    // ---- children and layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mHeader == null && child instanceof RefreshHeader) {
            mHeader = (RefreshHeader) child;
        } else if (mFooter == null && child instanceof RefreshFooter) {
            mFooter = (RefreshFooter) child;
        } else if (mContent == null && !isInternal(child)) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    private boolean isInternal(View child) {
        return (mHeader != null && mHeader.getView() == child) || (mFooter != null && mFooter.getView() == child);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = Math.min(height, mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            }
        }
        measureInternal(mHeader, mHeaderHeight, widthMeasureSpec, height);
        measureInternal(mFooter, mFooterHeight, widthMeasureSpec, height);
        setMeasuredDimension(width, height);
    }

    private void measureInternal(RefreshInternal internal, int size, int widthMeasureSpec, int layoutHeight) {
        if (internal == null) {
            return;
        }
        int h = internal.getSpinnerStyle() == SpinnerStyle.MatchLayout ? layoutHeight : size;
        internal.getView().measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(0, height - footer.getMeasuredHeight(), footer.getMeasuredWidth(), height);
        }
        moveSpinner(mSpinner, false);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}

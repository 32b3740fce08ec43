// Stand-in for PullToRefreshBase of the PullToRefresh library fork (com.handmark.pulltorefresh), which
// no registry serves: a vertical layout holding the refreshable view between a header and a footer
// indicator. Dragging past the edge of the content pulls an indicator in; releasing it beyond the
// indicator's height starts a refresh and calls the listener, onRefreshComplete() ends it. The mode
// decides which edges may be pulled.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges of the content may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** A pull moves the indicator by half the finger's way. */
    static final float FRICTION = 2.0f;
    static final int SCROLL_DURATION = 200;

    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    private final T mRefreshableView;
    private final TextView mHeaderIndicator;
    private final TextView mFooterIndicator;
    private final int mIndicatorHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    /** The edge of the pull or refresh in progress: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentPull = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    private boolean mOverScrollEnabled = true;
    private boolean mShownInContent;

    private boolean mBeingDragged;
    private boolean mReadyAtDown;
    private float mDownX, mDownY, mInitialY;

    private ValueAnimator mScrollAnimator;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.ptr_indicator_height);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            mMode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
            a.recycle();
        }

        mHeaderIndicator = createIndicator(context);
        mFooterIndicator = createIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        // The content takes the layout's attributes (divider, padding...), not its id.
        mRefreshableView.setId(View.NO_ID);
        addView(mHeaderIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        // The indicators sit just outside the visible area until a pull scrolls them in.
        setPadding(0, -mIndicatorHeight, 0, -mIndicatorHeight);
        updateIndicatorLabels();
    }

    /** Creates the content view; the variants make a ListView, GridView, RecyclerView... */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content shows its first item at its top edge, so a pull from the start may begin. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** Whether the content shows its last item at its bottom edge, so a pull from the end may begin. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /**
     * Lets a variant show the refreshing indicator inside its content (the list variants use their
     * header row) instead of keeping the layout scrolled. Returns whether it did.
     */
    protected boolean showRefreshingInContent(boolean fromStart, boolean show, CharSequence label) {
        return false;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != mMode) {
            mMode = mode;
            if (!isRefreshing()) {
                resetState();
            }
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * With over-scroll pulling on (the default) a drag that starts inside the content turns into a
     * pull once the content reaches its edge; off, only a drag that starts at the edge pulls.
     */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mOverScrollEnabled = enabled;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** Shows the refreshing indicator without calling the listener (the caller is already loading). */
    public final void setRefreshing() {
        // Only shows the indicator here. The handmark library's setRefreshing() also calls the
        // refresh listener once the indicator has scrolled into view, and this stub never calls
        // it.
        if (!isRefreshing()) {
            mCurrentPull = mMode.permitsPullFromEnd() && !mMode.permitsPullFromStart()
                    ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            startRefreshing(false);
        }
    }

    /** Ends the refresh: the indicator goes back out of sight. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            resetState();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(event);
        } else if (action == MotionEvent.ACTION_MOVE && !mBeingDragged) {
            checkForPullStart(event);
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return mReadyAtDown;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkForPullStart(event);
                }
                if (mBeingDragged) {
                    pullTo(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                if (mState == STATE_RELEASE_TO_REFRESH
                        && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                    startRefreshing(true);
                } else {
                    resetState();
                }
                return true;
            default:
                return mBeingDragged;
        }
    }

    private void onDown(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mBeingDragged = false;
        mReadyAtDown = !isRefreshing() && ((mMode.permitsPullFromStart() && isReadyForPullStart())
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd()));
    }

    private void checkForPullStart(MotionEvent event) {
        if (isRefreshing() || (!mOverScrollEnabled && !mReadyAtDown)) {
            return;
        }
        float dy = event.getY() - mDownY;
        float dx = event.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mCurrentPull = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mCurrentPull = Mode.PULL_FROM_END;
        } else {
            return;
        }
        mInitialY = event.getY();
        mBeingDragged = true;
        cancelScrollAnimation();
    }

    private void pullTo(float y) {
        float travel = mInitialY - y;
        int scroll = mCurrentPull == Mode.PULL_FROM_START
                ? Math.round(Math.min(travel, 0f) / FRICTION)
                : Math.round(Math.max(travel, 0f) / FRICTION);
        scrollTo(0, scroll);
        setState(Math.abs(scroll) >= mIndicatorHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
    }

    private void startRefreshing(boolean notifyListener) {
        setState(STATE_REFRESHING);
        boolean fromStart = mCurrentPull == Mode.PULL_FROM_START;
        mShownInContent = showRefreshingInContent(fromStart, true, refreshingLabel(fromStart));
        if (mShownInContent) {
            smoothScrollTo(0);
        } else {
            smoothScrollTo(fromStart ? -mIndicatorHeight : mIndicatorHeight);
        }
        if (notifyListener) {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(this);
            } else if (mOnRefreshListener2 != null) {
                if (fromStart) {
                    mOnRefreshListener2.onPullDownToRefresh(this);
                } else {
                    mOnRefreshListener2.onPullUpToRefresh(this);
                }
            }
        }
    }

    private void resetState() {
        if (mShownInContent) {
            showRefreshingInContent(mCurrentPull == Mode.PULL_FROM_START, false, null);
            mShownInContent = false;
        }
        setState(STATE_RESET);
        smoothScrollTo(0);
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            updateIndicatorLabels();
        }
    }

    private void updateIndicatorLabels() {
        boolean release = mState == STATE_RELEASE_TO_REFRESH;
        if (mState == STATE_REFRESHING) {
            (mCurrentPull == Mode.PULL_FROM_START ? mHeaderIndicator : mFooterIndicator)
                    .setText(refreshingLabel(mCurrentPull == Mode.PULL_FROM_START));
            return;
        }
        mHeaderIndicator.setText(release ? R.string.ptr_release_label : R.string.ptr_pull_label);
        mFooterIndicator.setText(release ? R.string.ptr_from_bottom_release_label : R.string.ptr_from_bottom_pull_label);
    }

    private CharSequence refreshingLabel(boolean fromStart) {
        return getResources().getText(fromStart ? R.string.ptr_refreshing_label : R.string.ptr_from_bottom_refreshing_label);
    }

    private void smoothScrollTo(int y) {
        cancelScrollAnimation();
        if (getScrollY() == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private void cancelScrollAnimation() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private static TextView createIndicator(Context context) {
        // Each indicator is a single TextView holding a label. The library's indicators are
        // loading layouts that also show an arrow or a spinning image beside their labels.
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextSize(14f);
        indicator.setTextColor(context.getResources().getColor(R.color.ptr_indicator_text));
        return indicator;
    }

    /** A new indicator for a variant's content (the list header row), styled like the layout's. */
    protected TextView createContentIndicator() {
        TextView indicator = createIndicator(getContext());
        indicator.setHeight(mIndicatorHeight);
        return indicator;
    }
}

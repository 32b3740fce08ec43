package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows stay pinned at the top while the rows of their section scroll
 * under them; the next section row pushes the pinned one up and out. The adapter says which view
 * types are sections. A tap on the pinned row clicks that section's row.
 */
public class PinnedSectionListView extends ListView {

    /**
     * The adapter of a PinnedSectionListView: rows whose view type is pinned are section rows.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /** Position (in the list, headers included) of the pinned section row, or -1. */
    int mPinnedPosition = -1;
    View mPinnedView;
    /** How far the next section row has pushed the pinned row up (0 or negative). */
    int mPinnedOffset;

    private OnScrollListener mDelegateOnScrollListener;
    private boolean mShadowVisible = true;
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x33000000, 0x00000000});
    private final int mShadowHeight;
    private boolean mTouchOnPinned;

    private final OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedSection(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mShadowHeight = (int) (8 * context.getResources().getDisplayMetrics().density);
        super.setOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mDelegateOnScrollListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    /**
     * Pins the section row at or above the first visible row, and moves it up when the next
     * section row reaches it.
     */
    void updatePinnedSection(int firstVisibleItem, int visibleItemCount) {
        PinnedSectionListAdapter adapter = getPinnedAdapter();
        if (adapter == null || visibleItemCount == 0) {
            clearPinnedSection();
            return;
        }
        int section = findSectionAtOrAbove(adapter, firstVisibleItem);
        if (section < 0) {
            clearPinnedSection();
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            createPinnedView(section);
        }
        mPinnedOffset = 0;
        int pinnedHeight = mPinnedView.getMeasuredHeight();
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (isSection(adapter, position)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedHeight + getPaddingTop()) {
                    mPinnedOffset = next.getTop() - pinnedHeight - getPaddingTop();
                }
                break;
            }
        }
        invalidate();
    }

    private void createPinnedView(int position) {
        View recycled = mPinnedView;
        mPinnedView = getAdapter().getView(position, recycled, this);
        mPinnedPosition = position;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = mPinnedView.getLayoutParams();
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        mPinnedView.measure(widthSpec, heightSpec);
        mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
    }

    private void clearPinnedSection() {
        mPinnedPosition = -1;
        mPinnedView = null;
        mPinnedOffset = 0;
    }

    private int findSectionAtOrAbove(PinnedSectionListAdapter adapter, int position) {
        for (int i = Math.min(position, getAdapter().getCount() - 1); i >= 0; i--) {
            if (isSection(adapter, i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isSection(PinnedSectionListAdapter adapter, int position) {
        int headers = getHeaderViewsCount();
        int index = position - headers;
        if (index < 0 || index >= adapter.getCount()) {
            return false;
        }
        return adapter.isItemViewTypePinned(adapter.getItemViewType(index));
    }

    private PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPinnedView != null && w != oldw) {
            createPinnedView(mPinnedPosition);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop() + mPinnedOffset;
        canvas.save();
        canvas.clipRect(left, getPaddingTop(), left + mPinnedView.getWidth(), getHeight());
        canvas.translate(left, top);
        drawChild(canvas, mPinnedView, getDrawingTime());
        if (mShadowVisible) {
            mShadow.setBounds(0, mPinnedView.getHeight(), mPinnedView.getWidth(), mPinnedView.getHeight() + mShadowHeight);
            mShadow.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPinnedView != null) {
            boolean inside = ev.getY() >= getPaddingTop()
                    && ev.getY() < getPaddingTop() + mPinnedOffset + mPinnedView.getHeight();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchOnPinned = inside;
                    if (inside) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mTouchOnPinned) {
                        mTouchOnPinned = false;
                        if (inside) {
                            performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mTouchOnPinned) {
                        mTouchOnPinned = false;
                        return true;
                    }
                    break;
                default:
                    if (mTouchOnPinned) {
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

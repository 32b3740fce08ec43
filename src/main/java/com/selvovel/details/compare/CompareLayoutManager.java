/*
 * Keeps one horizontal offset, mScrollOffset, and rebuilds the visible cards from it through fill
 * on every layout and every scroll step. onLayoutChildren measures card 0 once to set mItemStep,
 * which all position math uses; until then snapping and settleTo do nothing. Scrolling clamps the
 * offset to the range 0 to getMaxOffset(). When a scroll stops, onScrollStateChanged rounds the
 * offset to a card and smooth-scrolls the remainder, and it calls select only once no distance is
 * left, so the listener fires after the snap.
 */
package com.selvovel.details.compare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the compare cards out in one row, config.space apart, and scrolls them sideways. When a
 * scroll comes to rest it settles on the nearest card, so that a card starts at the left edge;
 * that card and the next one form the pair being compared, and the listener hears its position.
 * A manager linked through setLayoutManager settles on the same card.
 */
public class CompareLayoutManager extends RecyclerView.LayoutManager {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * mConfig must be set before the first layout, since its space is read there and in fill.
     */
    public Config mConfig;
    public Context mContext;
    public OnItemSelectListener mListener;
    /**
     * settleTo is called on this manager every time this row goes idle.
     */
    public CompareLayoutManager mLinkedManager;
    /**
     * Set on attach; while it is null the snap scroll is skipped and select runs without snapping.
     */
    public RecyclerView mRecyclerView;
    /**
     * Horizontal scroll in pixels: 0 shows the first card at the left.
     */
    public int mScrollOffset;
    /**
     * Width of one card plus the space after it, taken from the first card measured.
     */
    public int mItemStep;
    /**
     * The page selects the first pair itself when its data arrive.
     */
    public int mSelectedPosition = 0;

    /**
     * The listener may be null; select checks it before calling.
     */
    public CompareLayoutManager(Config config, Context context, OnItemSelectListener listener) {
        this.mConfig = config;
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Links the manager of the other row: when this row settles, the other one settles on the same
     * card.
     */
    public void setLayoutManager(CompareLayoutManager linkedManager) {
        this.mLinkedManager = linkedManager;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Only horizontal scrolling is offered; vertical gestures are left to the parent.
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped first so that fill can place them again from the current offset.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            // With no items the offset resets, so a later data set starts at the first card.
            mScrollOffset = 0;
            return;
        }
        // The step is measured once from card 0 and kept; cards of other widths still advance by
        // this step, and a later width change of card 0 is not picked up.
        if (mItemStep == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            // Example: a 300 px card with space 20 gives a step of 320.
            mItemStep = getDecoratedMeasuredWidth(first) + mConfig.space;
            // The measuring view goes back to the recycler so that fill can reuse it.
            recycler.recycleView(first);
        }
        // Clamping here keeps the last pair in view after the item count drops: 5 cards at step
        // 320 allow at most 960.
        mScrollOffset = Math.min(mScrollOffset, getMaxOffset());
        fill(recycler);
    }

    public final void fill(RecyclerView.Recycler recycler) {
        // Runs on every scroll step: all views are detached and only the visible cards are added
        // again.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        for (int i = 0; i < getItemCount(); i++) {
            // Card i starts at padding + space + i * step - offset: with step 320, space 20, no
            // padding and offset 640, card 2 starts at 20 and card 1 at -300.
            int left = getPaddingLeft() + mConfig.space + i * mItemStep - mScrollOffset;
            // A card is skipped when its step, gap included, ends left of 0 or it starts past the
            // width; skipped positions get no view.
            if (left + mItemStep < 0 || left > width) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // Every card sits at the top padding; the row never scrolls vertically.
            int top = getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
        }
    }

    /**
     * The last card that can start a pair is the one before the last.
     */
    public final int getMaxOffset() {
        // With two cards or fewer this is 0 and the row doesn't scroll; with 4 cards at step 320
        // it is 640, which puts card 2 first.
        return Math.max(0, (getItemCount() - 2) * mItemStep);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped to 0..max and only the distance actually used is returned, so
        // RecyclerView can tell it reached an edge: at offset 900 of 960, a dx of 100 uses 60.
        int target = Math.max(0, Math.min(getMaxOffset(), mScrollOffset + dx));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation and without telling the listener; a position past the last pair
        // is clamped, and before mItemStep is known the offset becomes 0.
        mScrollOffset = Math.max(0, Math.min(getMaxOffset(), position * mItemStep));
        // The new offset is applied on the next layout pass, through onLayoutChildren and fill.
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only a scroll that has come to rest snaps; it is also skipped before the step is known,
        // since there is no card width to round to.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mItemStep == 0) {
            return;
        }
        // Rounds to the nearest card: offset 500 at step 320 gives 1.5625, so card 2, and settle
        // is 640 - 500 = 140 px.
        int position = Math.round((float) mScrollOffset / mItemStep);
        int settle = position * mItemStep - mScrollOffset;
        if (settle != 0 && mRecyclerView != null) {
            // The smooth scroll ends in another idle state where settle is 0, and select runs
            // there.
            mRecyclerView.smoothScrollBy(settle, 0);
        } else {
            // Also reached with a remaining distance when no RecyclerView is attached, selecting
            // without snapping.
            select(position);
        }
        if (mLinkedManager != null) {
            // The linked row follows on every idle state of this row, including the first one
            // before this row's snap has finished, and jumps straight to the target card.
            mLinkedManager.settleTo(position);
        }
    }

    /**
     * Moves this row so that the card at position starts at the left edge.
     */
    public final void settleTo(int position) {
        if (mRecyclerView != null && mItemStep != 0) {
            // scrollBy goes through scrollHorizontallyBy, so the same clamping applies; the move
            // is immediate, and this method never calls select itself.
            mRecyclerView.scrollBy(position * mItemStep - mScrollOffset, 0);
        }
    }

    public final void select(int position) {
        // A settle on the card that is already selected is silent, so the listener hears only
        // changes.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onItemSelect(position);
            }
        }
    }
}

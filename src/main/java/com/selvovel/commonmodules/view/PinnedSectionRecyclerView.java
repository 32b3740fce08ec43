package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical RecyclerView whose section items stay pinned at the top while the items of their
 * section scroll under them; the next section item pushes the pinned one up. The adapter says
 * which positions are sections.
 */
public class PinnedSectionRecyclerView extends RecyclerView {

    /**
     * Implemented by the adapter of a PinnedSectionRecyclerView.
     */
    public interface Adapter {
        boolean isPinnedSectionItem(int position);

        /** The section item the item at position belongs to. */
        int findSectionPosition(int position);

        /** The first section item after the section of the item at position. */
        int findNextSectionPosition(int position);
    }

    int mPinnedPosition = -1;
    ViewHolder mPinnedHolder;
    int mPinnedOffset;

    public PinnedSectionRecyclerView(Context context) {
        super(context);
    }

    public PinnedSectionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        RecyclerView.Adapter adapter = getAdapter();
        if (!(adapter instanceof Adapter) || !(getLayoutManager() instanceof LinearLayoutManager) || getChildCount() == 0) {
            mPinnedPosition = -1;
            return;
        }
        Adapter sections = (Adapter) adapter;
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (first == NO_POSITION) {
            mPinnedPosition = -1;
            return;
        }
        int section = sections.findSectionPosition(first);
        if (section < 0 || !sections.isPinnedSectionItem(section)) {
            mPinnedPosition = -1;
            return;
        }
        View pinned = bindPinned(adapter, section);
        mPinnedOffset = 0;
        int next = sections.findNextSectionPosition(first);
        if (next > section) {
            ViewHolder nextHolder = findViewHolderForAdapterPosition(next);
            if (nextHolder != null && nextHolder.itemView.getTop() < pinned.getHeight()) {
                mPinnedOffset = nextHolder.itemView.getTop() - pinned.getHeight();
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), mPinnedOffset);
        pinned.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindPinned(RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (mPinnedHolder == null || mPinnedHolder.getItemViewType() != viewType) {
            mPinnedHolder = adapter.createViewHolder(this, viewType);
        }
        adapter.bindViewHolder(mPinnedHolder, position);
        mPinnedPosition = position;
        View view = mPinnedHolder.itemView;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}

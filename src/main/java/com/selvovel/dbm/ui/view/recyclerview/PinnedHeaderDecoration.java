/*
 * On each frame, finds the nearest header row at or above the first visible row and binds a
 * private copy of it through the adapter's own createViewHolder and bindViewHolder. It draws that
 * copy at the top, shifted up when the next header's top reaches it. The copy is cached by view
 * type and position, and an adapter observer drops the cached position on any data change, so the
 * next frame rebinds. Drawing is clipped to the left and right bounds and, with shadow on, adds a
 * fading strip under the header.
 */
package com.selvovel.dbm.ui.view.recyclerview;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the section header of the first visible row over the top of a vertical list, pushed up by
 * the next header as it arrives. The list's adapter marks its header rows by implementing
 * PinnedSectionRecycleView.Pinable. A PinnedSectionRecycleView pins with its own decoration, so one
 * added from outside draws nothing there.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    private static final int SHADOW_HEIGHT = 8;
    /**
     * Fades from translucent black at the top to transparent over SHADOW_HEIGHT pixels.
     */
    private final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x33000000, 0x00000000});
    /**
     * True only for the instance made by PinnedSectionRecycleView. onDrawOver skips a
     * PinnedSectionRecycleView unless this is set, so its headers are never drawn twice.
     */
    private final boolean owned;
    private boolean shadow;
    private PinnedSectionRecycleView.Pinable pinable;
    private int left;
    /**
     * MAX_VALUE means there is no right bound, so onDrawOver uses the list's width instead.
     */
    private int right = Integer.MAX_VALUE;
    private RecyclerView.ViewHolder holder;
    /**
     * The position the cached holder last showed. NO_POSITION forces a rebind on the next draw.
     */
    private int boundPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter observed;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            boundPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public PinnedHeaderDecoration(RecyclerView list, boolean shadow) {
        this(shadow, false);
    }

    /**
     * The decoration a PinnedSectionRecycleView pins its own headers with.
     */
    PinnedHeaderDecoration(boolean shadow, boolean owned) {
        this.owned = owned;
        this.shadow = shadow;
    }

    void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    void setPinable(PinnedSectionRecycleView.Pinable pinable) {
        this.pinable = pinable;
        holder = null;
        boundPosition = RecyclerView.NO_POSITION;
    }

    void setBounds(int left, int right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A Pinable given through setPinable takes precedence over the adapter's own.
        PinnedSectionRecycleView.Pinable pins = pinable != null ? pinable
                : adapter instanceof PinnedSectionRecycleView.Pinable ? (PinnedSectionRecycleView.Pinable) adapter : null;
        if ((parent instanceof PinnedSectionRecycleView && !owned) || pins == null || adapter == null
                || parent.getChildCount() == 0 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int header = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Walks back from the first visible row to its header. For example, a first visible row of
        // 3 under a header at 0 gives 0. With no header above, header ends at -1 and nothing is
        // drawn.
        while (header >= 0 && header < adapter.getItemCount() && !pins.isPinnedViewType(adapter.getItemViewType(header))) {
            header--;
        }
        if (header < 0 || header >= adapter.getItemCount()) {
            return;
        }
        // For example, setBounds(100, 600) on a 1080-pixel list gives a width of 500, and the
        // default bounds give the list's width.
        int width = (int) Math.min((long) right, (long) parent.getWidth()) - left;
        View pinned = bind(parent, adapter, header, Math.max(width, 0));
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Children being removed report NO_POSITION, which the test position > header excludes
            // because header is at least 0.
            int position = parent.getChildAdapterPosition(child);
            if (position > header && pins.isPinnedViewType(adapter.getItemViewType(position))) {
                // For example, a 60-pixel pinned header with the next header's top at 40 gets an
                // offset of -20, so it slides up as the next one arrives.
                if (child.getTop() < pinned.getHeight()) {
                    offset = child.getTop() - pinned.getHeight();
                }
                break;
            }
        }
        int save = canvas.save();
        // The clip ends where the shifted header and its shadow end, so nothing of the copy bleeds
        // past them.
        canvas.clipRect(left, 0, left + width, pinned.getHeight() + offset + (shadow ? SHADOW_HEIGHT : 0));
        canvas.translate(left, offset);
        pinned.draw(canvas);
        if (shadow) {
            shadowDrawable.setBounds(0, pinned.getHeight(), pinned.getWidth(), pinned.getHeight() + SHADOW_HEIGHT);
            shadowDrawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    @SuppressWarnings("unchecked")
    private View bind(RecyclerView parent, RecyclerView.Adapter adapter, int position, int width) {
        int viewType = adapter.getItemViewType(position);
        if (observed != adapter) {
            if (observed != null) {
                observed.unregisterAdapterDataObserver(observer);
            }
            adapter.registerAdapterDataObserver(observer);
            observed = adapter;
            boundPosition = RecyclerView.NO_POSITION;
        }
        if (holder == null || holder.getItemViewType() != viewType) {
            holder = adapter.createViewHolder(parent, viewType);
            boundPosition = RecyclerView.NO_POSITION;
        }
        if (boundPosition != position) {
            adapter.bindViewHolder(holder, position);
            boundPosition = position;
        }
        View view = holder.itemView;
        // The width is exact and the height free, so the copy takes its natural height at the
        // pinned width.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}

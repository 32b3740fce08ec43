/*
 * A RecyclerView that sets up a LinearLayoutManager and its own PinnedHeaderDecoration made with
 * owned set. It forwards the pinning settings to that decoration and invalidates, so each change
 * shows on the next draw. The shadow is on by default.
 */
package com.selvovel.dbm.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list whose section header stays at the top while its section scrolls under it (see
 * PinnedHeaderDecoration). The adapter given to setPinable says which of its view types are
 * headers.
 */
public class PinnedSectionRecycleView extends RecyclerView {

    /**
     * Implemented by an adapter whose list has pinned section headers.
     */
    public interface Pinable {
        boolean isPinnedViewType(int viewType);
    }

    /**
     * The only decoration that pins on this list; one added from outside returns early here.
     */
    private final PinnedHeaderDecoration pinnedHeader = new PinnedHeaderDecoration(true, true);

    public PinnedSectionRecycleView(Context context) {
        this(context, null);
    }

    public PinnedSectionRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(pinnedHeader);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // This casts, so replacing the layout manager with one that is not a LinearLayoutManager
        // makes this method throw ClassCastException.
        return (LinearLayoutManager) super.getLayoutManager();
    }

    public void setPinable(Pinable pinable) {
        pinnedHeader.setPinable(pinable);
        invalidate();
    }

    public void setShadowVisible(boolean visible) {
        pinnedHeader.setShadow(visible);
        invalidate();
    }

    /**
     * The horizontal span, in pixels, that the pinned header is drawn in.
     */
    public void setPinnedHeaderBounds(int left, int right) {
        pinnedHeader.setBounds(left, right);
        invalidate();
    }
}

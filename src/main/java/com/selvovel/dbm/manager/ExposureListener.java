/*
 * Shows or hides a fixed container on every scroll event, depending on whether the watched row has
 * moved above the list.
 */
package com.selvovel.dbm.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a list row in view: while the row is scrolled above the list's top, the fixed copy of it
 * (the container) shows instead.
 */
public class ExposureListener extends RecyclerView.OnScrollListener {
    private final ViewGroup fixedContainer;
    private final View listItem;

    public ExposureListener(ViewGroup fixedContainer, View listItem) {
        this.fixedContainer = fixedContainer;
        this.listItem = listItem;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A recycled or detached row is no longer a child of the list, so its top is not used.
        boolean inList = listItem.getParent() == recyclerView;
        // While the row is in the list, a negative top means it has moved past the list's top
        // edge; out of the list, any scroll from the start counts as above. Example: top -10 shows
        // the container, and top 5 hides it.
        boolean above = !inList ? recyclerView.computeVerticalScrollOffset() > 0 : listItem.getTop() < 0;
        fixedContainer.setVisibility(above ? View.VISIBLE : View.GONE);
    }
}

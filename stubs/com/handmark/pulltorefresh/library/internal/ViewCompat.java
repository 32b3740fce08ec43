// Stand-in for internal.ViewCompat of the PullToRefresh library fork: the two helpers the app calls.
package com.handmark.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;

public class ViewCompat {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * The width of one column of the grid: its width less the left padding given, its right padding
     * and the spacing between columns, shared by the columns (by the items when the grid fits its
     * columns automatically and has not been laid out).
     */
    public static int getGridViewColumnWidth(GridView gridView, int itemCount, int listPaddingLeft) {
        if (gridView.getColumnWidth() > 0) {
            return gridView.getColumnWidth();
        }
        int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : Math.max(1, itemCount);
        int space = gridView.getWidth() - listPaddingLeft - gridView.getListPaddingRight()
                - (columns - 1) * gridView.getHorizontalSpacing();
        return Math.max(0, space / columns);
    }
}

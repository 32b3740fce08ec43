// Stand-in for extras.SBListView of the PullToRefresh library fork: the pull-to-refresh layout around
// a SwipeDismissListView.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

public class SBListView extends PullToRefreshAdapterViewBase<SwipeDismissListView> {

    public SBListView(Context context) {
        super(context);
    }

    public SBListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeDismissListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeDismissListView(context, attrs);
    }

    /** Puts back a row that a swipe left half out, before the list is reloaded. */
    public void restore() {
        getRefreshableView().restore();
    }
}

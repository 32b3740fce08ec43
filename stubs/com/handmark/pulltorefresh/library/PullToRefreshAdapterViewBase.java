// Stand-in for PullToRefreshAdapterViewBase of the PullToRefresh library fork: the list and grid
// variants. It passes the adapter and item clicks on to the AbsListView, calls the last-item listener
// when a scroll comes to rest with the last item in view, and gives a ListView one header row, the
// row that shows the refreshing indicator (so list positions count one header, as callers expect).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;
    private TextView mListHeaderIndicator;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        T view = getRefreshableView();
        view.setOnScrollListener(this);
        if (view instanceof ListView) {
            FrameLayout headerRow = new FrameLayout(context);
            mListHeaderIndicator = createContentIndicator();
            mListHeaderIndicator.setVisibility(View.GONE);
            headerRow.addView(mListHeaderIndicator, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            ((ListView) view).addHeaderView(headerRow, null, false);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    @Override
    protected boolean showRefreshingInContent(boolean fromStart, boolean show, CharSequence label) {
        if (mListHeaderIndicator == null || !fromStart) {
            return false;
        }
        mListHeaderIndicator.setText(label);
        mListHeaderIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
    }
}

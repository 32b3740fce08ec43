/*
 * Checks the end of the list on each downward scroll and calls the listener when the last adapter
 * item is visible. The call is made only while paging is enabled, automatic loading is on, hasMore
 * is true, no request is pending and a listener is set. Setting hasMore to false stops requests
 * until it is set to true again.
 */
package com.selvovel.dbm.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that asks for the next page when it is scrolled to its last item, once per page: the page
 * owner answers with notifyLoadMoreFinish (or setHasMore) before the next request.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMore = true;
    private boolean hasMore = true;
    /**
     * True from a request until the owner answers. Without this flag, every scroll step at the end
     * of the list would fire onLoadMore again.
     */
    private boolean loading;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check, so scrolling back up or sideways never requests a
                // page.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Turns paging on or off; either way a pending request no longer blocks the next one.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        this.loading = false;
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        this.autoLoadMore = enable;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.loading = false;
    }

    /**
     * The requested page has arrived; hasMore says whether another one may follow.
     */
    public void notifyLoadMoreFinish(boolean hasMore) {
        setHasMore(hasMore);
    }

    public void jumpTo(int position) {
        scrollToPosition(position);
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || !autoLoadMore || !hasMore || loading || onLoadMoreListener == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        // Any other layout manager, or a missing adapter, means no request is ever made.
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // For example, with 20 items the request fires once item 19 is visible.
        if (last >= adapter.getItemCount() - 1) {
            // Set before the callback, so scrolls that arrive while the request runs are ignored.
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}

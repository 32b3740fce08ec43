// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below the content when more
// is loaded.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Told whether the list has no more data; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}

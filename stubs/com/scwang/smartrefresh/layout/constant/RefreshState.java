// Stand-in for SmartRefreshLayout 1.x's RefreshState: the states a refresh layout goes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has canceled, released and two-level states.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading,
    RefreshFinish, LoadFinish
}

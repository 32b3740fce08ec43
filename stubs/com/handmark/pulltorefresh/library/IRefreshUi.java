// Stand-in for IRefreshUi of the PullToRefresh library fork: what a screen does when a pull shows or
// hides the refresh indicator (MarketFragment implements it).
package com.handmark.pulltorefresh.library;

public interface IRefreshUi {
    void pullToRefreshShowUi();

    void pullToRefreshHideUi();
}

/*
 * Declares the callback a browsed-cars row uses to ask for its car to be deleted. The row passes
 * its data and its position.
 */
package com.selvovel.u2market.record;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * The browsed-cars list; its rows (SingleViewHolder) report a swipe-delete through
 * IGlanceItemStateListener.
 */
public class SeeCarHistoryListAdapter {

    public interface IGlanceItemStateListener {
        /** The row's delete button was pressed on a swiped-open row. */
        void slideDeleteCar(SearchViewListData item, int position);
    }
}

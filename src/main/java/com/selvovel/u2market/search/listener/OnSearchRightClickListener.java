/*
 * Callback reporting a click on the right-hand control of the row at a given position.
 */
package com.selvovel.u2market.search.listener;

public interface OnSearchRightClickListener {
    void onRightClick(int position);
}

/*
 * Receives each content row from ExcelAdapter.linkRow, before that row is moved to the header's
 * scroll position.
 */
package com.selvovel.dbm.ui.view.excelpanel;

import android.support.v7.widget.RecyclerView;

/**
 * Takes the horizontal rows of a table so they scroll together with its header row.
 */
public interface ExcelLinkable {
    void linkRecyclerView(RecyclerView recyclerView);
}

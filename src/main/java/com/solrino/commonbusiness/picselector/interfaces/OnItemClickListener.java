/*
 * Callback that reports which list position the user clicked.
 */
package com.solrino.commonbusiness.picselector.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);
}

/*
 * One callback that passes the stored history fields as strings, with the filter still as unparsed
 * JSON.
 */
package com.selvovel.u2market.listener;

/**
 * A word chosen from the search history, with its stored query, type and filter (JSON).
 */
public interface OnChooseHistoryListener {
    void onChooseNotCongfigWord(String word, String query, String title, String type, String enterType, String filteUIBean);
}

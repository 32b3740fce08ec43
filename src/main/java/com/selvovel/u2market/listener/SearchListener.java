/*
 * One callback in which all seven values, hasFilter included, travel as strings, with the filter
 * still as JSON text.
 */
package com.selvovel.u2market.listener;

/**
 * Starts a search for a history word; hasFilter is "1" when filterJson holds the stored filter.
 */
public interface SearchListener {
    void onSearch(String keyword, String query, String title, String type, String enterType, String hasFilter, String filterJson);
}

/*
 * Static holder of how the current search began and its tracking text. The values persist across
 * screens until something reassigns them.
 */
package com.selvovel.u2market.search;

/**
 * How the current search was started (typed word, suggestion, history, hot keyword) and its
 * tracking info; the market list reports the search once and clears both.
 */
public class SearchConstant {
    public static final String INPUTSEARCH = "input_search";
    public static final String ISSUGGESTITEM = "suggest_item";
    public static final String ISCHOOSEHISTORYITEM = "history_item";
    public static final String ISHOTKEYWORD = "hot_keyword";

    /**
     * Starts empty. SearchActivity sets it to ISCHOOSEHISTORYITEM or to the source a hot keyword
     * reports.
     */
    public static String SEARCHTYPE = "";
    public static String SS_SEARCHINFO = "";
}

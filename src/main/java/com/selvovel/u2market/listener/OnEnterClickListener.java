/*
 * One callback; searchType is an int code, unlike the string type used by the history listeners.
 */
package com.selvovel.u2market.listener;

/**
 * The search keyboard's enter key, with the typed word and the search type (0 cars, 2 questions).
 */
public interface OnEnterClickListener {
    void onEnterClick(String keyword, int searchType);
}

/*
 * Immutable event holding the requested tab index, where -1 means the car market list, together
 * with the page's JSON data.
 */
package com.selvovel.bridge.event;

import org.json.JSONObject;

/**
 * A React Native page asks the main screen for a tab (index), or for the car market list (-1), with its data.
 */
public class TabChangeEvent {
    public final int index;
    public final JSONObject data;

    public TabChangeEvent(int index, JSONObject data) {
        this.index = index;
        this.data = data;
    }
}

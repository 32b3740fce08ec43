/*
 * Immutable event carrying a React Native page's JSON data for a city change.
 */
package com.selvovel.bridge.event;

import org.json.JSONObject;

/**
 * A React Native page asks the app to change the location city to the one in its data.
 */
public class ChangeCityEvent {
    public final JSONObject data;

    public ChangeCityEvent(JSONObject data) {
        this.data = data;
    }
}

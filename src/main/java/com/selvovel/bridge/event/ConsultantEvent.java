/*
 * Immutable event carrying the JSON data of a consultant request from a React Native page.
 */
package com.selvovel.bridge.event;

import org.json.JSONObject;

/**
 * A React Native page asks for the car purchasing consultant, with its data.
 */
public class ConsultantEvent {
    public final JSONObject data;

    public ConsultantEvent(JSONObject data) {
        this.data = data;
    }
}

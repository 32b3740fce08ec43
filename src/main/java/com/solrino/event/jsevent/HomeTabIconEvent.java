/*
 * Carries an isBottom flag, set directly or parsed from the home_tab_state key of a JSON params
 * string; a missing key or unparseable JSON leaves it false.
 */
package com.solrino.event.jsevent;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabIconEvent extends BaseJSEvent {
    public boolean isBottom;

    public HomeTabIconEvent(boolean isBottom) {
        this.isBottom = isBottom;
    }

    public HomeTabIconEvent(String params) {
        super(params);
        try {
            JSONObject object = new JSONObject(params);
            isBottom = object.optBoolean("home_tab_state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
